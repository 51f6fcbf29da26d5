/*
 * Holds one activity attached to an order as public fields: ids, activity type, subsidy, threshold
 * amount and goods text. Serializable lets it be passed whole.
 */
package com.ixrara.runfast.driver.module;

import java.io.Serializable;

public class OrderActivity implements Serializable {
    /**
     * id : 1684
     * agentId : 1
     * orderId : 4480
     * user_Id : 171567
     * activityType : 5
     * subsidy : 0.5
     * fulls : 20
     * goods : /2
     */

    public int id;

    public int agentId;

    public int orderId;

    public int user_Id;

    public int activityType; //商家活动类型
    /**
     * subsidy and fulls are double; the sample above shows subsidy 0.5 with fulls 20.
     */
    public double subsidy;

    public double fulls;

    public String goods;
}
