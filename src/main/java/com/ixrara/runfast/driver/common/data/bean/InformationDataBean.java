/*
 * Holds a name, an ID number and its expiry, three photo addresses and a needNotification flag.
 */
package com.ixrara.runfast.driver.common.data.bean;

public class InformationDataBean {
    public String halfPhoto;
    public String idCardImageBack;
    public String idCardImageFront;
    public String idNumber;
    public String idCardExpire;
    public String name;
    public int needNotification;
}
