package com.ixrara.runfast.driver.module;

public class InsuranceAmountInfo {
    public int insuranceConfigId;// 骑手保险配置ID INT11 共有
    public String protocolName;// 协议名称 VARCHAR255 共有
    /**
     * Amounts are strings to keep the server's two-decimal form.
     */
    public String premium;// 保费 DOUBLE15,2 共有
    public String amount;// 保额 DOUBLE15,2 共有
}
