package com.ixrara.runfast.driver.module;

//封装用户信息和商家信息的实体类
public class OrdersBean {

    /**
     * 用户信息
     */
    public OrderItem orderItem;
    /**
     * 商家信息
     */
    public DeliveryOrderInfo deliveryOrderInfo;

}
