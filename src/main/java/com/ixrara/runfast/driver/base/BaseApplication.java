package com.ixrara.runfast.driver.base;

import android.app.Application;

import com.ixrara.runfast.driver.common.data.repo.DataLayer;
import com.ixrara.runfast.driver.module.LoginResponse;

/**
 * The app: starts the network layer and keeps the logged-in driver.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private LoginResponse loginResponse;

    public static BaseApplication context() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DataLayer.init(this);
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }
}
