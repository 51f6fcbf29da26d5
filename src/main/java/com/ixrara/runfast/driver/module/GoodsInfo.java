/*
 * Holds one ordered goods line as public fields: product, specification, option, price, quantity
 * and activity data. Serializable lets it be passed whole.
 */
package com.ixrara.runfast.driver.module;

import java.io.Serializable;

public class GoodsInfo implements Serializable {
    /**
     * num : 1
     */
    public int id;
    public int pid;
    public int goodssellid;
    public String goodssellname;
    public int businessid;
    public int goodssellstandardid;
    public String goodssellstandardname;
    public Object goodsselloptionid;
    public String goodsselloptionname;
    /**
     * price and totalprice are double, so sums can carry binary rounding, for example 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    public double price;

    public Object optionids;
    public double totalprice;

    /**
     * activitytype is a boxed Integer and can be null, unlike status and num, which read 0 when
     * unset.
     */
    public Integer activitytype;
    public String createtime;
    public Object activity;
    public Object errend;
    public Object goods;
    public int status;
    public Object ptype;
    public Object activityid;

    public Object disprice;

    public int num;
    public Object activityname;
    public String ordercode;
    public int userid;
    public String businessname;
    public String  standarOptionName;





}
