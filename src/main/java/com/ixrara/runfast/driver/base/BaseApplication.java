/*
 * context() hands out the static instance recorded in onCreate, so it returns null before the app
 * object is created. The login reply is kept only in memory: it is null until setLoginResponse
 * runs and is lost when the process ends.
 */
package com.ixrara.runfast.driver.base;

import android.app.Application;

import com.ixrara.runfast.driver.common.data.repo.DataLayer;
import com.ixrara.runfast.driver.common.tool.PushHelper;
import com.ixrara.runfast.driver.common.tool.SystemUtil;
import com.ixrara.runfast.driver.push.tool.PushChannel;
import com.ixrara.runfast.driver.module.LoginResponse;

/**
 * The app: starts the network layer and push (Umeng through PushHelper, MiPush through PushChannel)
 * and keeps the logged-in driver.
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
        // Recorded before any init call, so code they run that asks for context() already gets
        // this object.
        instance = this;
        DataLayer.init(this);
        PushHelper.preInit(this);
        PushHelper.init(this);
        PushChannel.init(this, SystemUtil.getDeviceBrand());
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }
}
