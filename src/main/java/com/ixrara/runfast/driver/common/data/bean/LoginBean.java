/*
 * Login reply: "appuser" is parsed straight into LoginResponse and "token" into token, alongside
 * the BaseRes fields.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.module.LoginResponse;

public class LoginBean extends BaseRes {
    @SerializedName("appuser")
    public LoginResponse loginResponse;

    @SerializedName("token")
    public String token;
}
