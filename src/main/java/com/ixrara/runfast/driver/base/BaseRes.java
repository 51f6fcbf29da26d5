/*
 * Gson response envelope that maps the JSON keys msg, errorMsg, success, errorcode and errormsg
 * onto public fields; success stays false when the key is absent.
 */
package com.ixrara.runfast.driver.base;

import com.google.gson.annotations.SerializedName;

public class BaseRes {
    @SerializedName("msg")
    public String msg;
    @SerializedName("errorMsg")
    public String errorMsg;

    @SerializedName("success")
    public boolean success;

    @SerializedName("errorcode")
    public String errorCode;
    @SerializedName("errormsg")
    public String errormsg;
}
