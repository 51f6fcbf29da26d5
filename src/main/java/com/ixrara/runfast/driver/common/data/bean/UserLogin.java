/*
 * Collects the account credentials and device details for a login behind plain getters and
 * setters. No setter checks or trims its value.
 */
package com.ixrara.runfast.driver.common.data.bean;

public class UserLogin {
    /**
     * 微信或支付宝
     */
    private String bptype;
    /**
     * 用户名，默认使用手机号码
     */
    private String userName;
    /**
     * 密码
     */
    private String password;
    /**
     * 配送员别名，如果版本是2.0
     */
    private String alias;
    /**
     * 设备唯一ID
     */
    private String device_token;
    /**
     * 版本号，如果没有则为1.0
     */
    private int vercode;
    /**
     * 设备品牌，如果没有为None
     */
    private String pushType;
    /*主动登录或退出*/
    private String loginOn;

    public String getBptype() {
        return bptype;
    }

    public void setBptype(String bptype) {
        this.bptype = bptype;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * The accessor name keeps the underscore of the field; if Gson writes this bean, the JSON key
     * is device_token as well.
     */
    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    /**
     * vercode is a primitive, so a bean whose setter never ran returns 0 here, while every String
     * getter returns null.
     */
    public int getVercode() {
        return vercode;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    /**
     * loginOn is a free String; the code sets no allowed values for it.
     */
    public String getLoginOn() {
        return loginOn;
    }

    public void setLoginOn(String loginOn) {
        this.loginOn = loginOn;
    }
}
