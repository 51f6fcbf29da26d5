/*
 * Holds one mission order: its coordinates, ids, category, order type, pick-up or delivery state,
 * minutes left, status and delivery address.
 */
package com.ixrara.runfast.driver.common.data.bean;

public class MissionMapOrderBean {
    public double addresslat;
    public double addresslng;
    //订单id
    public String id;
    public int orderCategory;
    //订单子类型：0外卖，1跑腿，其他为代送
    public int orderType;
    //取件单id
    public String quSongNum;
    //1待取 2待送
    public int quSongStatus;
    //剩余配送时间，超时为负数
    public int returnTime;
    //订单状态
    public String status;
    //收货地址
    public String useraddress;
}
