/*
 * Describes a driver by id, number, name, distances and order count. Serializable lets Java
 * serialization write it, for example into an Intent extra.
 */
package com.ixrara.runfast.driver.module;

import java.io.Serializable;

public class DriverInfo implements Serializable {
    /**
     * id : 200
     * orderCount : 9
     * disMine : 0
     * disUser : 3.7
     * disShop : 3.6
     */
    public String id;
    public String number;
    public String name;
    public String add;
    public String disMine;
    public String disUser;
    public String disShop;
    public int orderCount;
}
