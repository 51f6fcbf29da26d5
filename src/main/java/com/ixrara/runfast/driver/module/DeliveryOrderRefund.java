package com.ixrara.runfast.driver.module;

public class DeliveryOrderRefund {
    /**
     * Kept as a String so a 20-digit id does not overflow.
     */
    public String id;// INT20 共有
    public int status;// 申请状态
    public String createTime;// YYYY-MM-DD HH:MM:SS共有
}
