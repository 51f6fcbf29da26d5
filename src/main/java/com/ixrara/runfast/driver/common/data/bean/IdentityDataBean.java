/*
 * Holds the name, number and timelimit strings from an identity response.
 */
package com.ixrara.runfast.driver.common.data.bean;

public class IdentityDataBean {

    public String name;
    public String number;
    public String timelimit;
}
