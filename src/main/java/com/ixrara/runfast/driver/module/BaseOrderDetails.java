/*
 * Holds an agent's base delivery pricing settings as public String fields: distances, durations
 * and base costs. Each numeric value is text and must be parsed before any arithmetic.
 */
package com.ixrara.runfast.driver.module;

public class BaseOrderDetails {
    public String id;
    public String agentName;
    public String agentId;
    public String createTime;//创建时间
    public String baseDistance;//  基础配送距离
    public String basicTime;//基础配送时长
    public String overTimeTime;//	超时计算时间
    public String overTimeDistance;//超时计算距离
    public String daigouBaseCost;//代购基础价
    public String qusongjianBaseCost; //取送件基础价
    public String isDefault;//是否默认
    public String nearby_purchase;//	临近代购距离
}
