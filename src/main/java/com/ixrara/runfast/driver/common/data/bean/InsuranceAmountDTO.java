/*
 * Holds the insurance amount returned by the server and turns itself into an InsuranceAmountInfo
 * through Mapper.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.ixrara.runfast.driver.common.api.network.Mapper;
import com.ixrara.runfast.driver.module.InsuranceAmountInfo;

public class InsuranceAmountDTO implements Mapper<InsuranceAmountInfo> {
    public String amount;//保险金
    public String premium;//保险费
    public String protocolName;//保险协议名称
    public int insuranceConfigId;//保险协议id

    @Override
    public InsuranceAmountInfo map() {
        // Copies all four fields one to one into a new InsuranceAmountInfo, so a key missing from
        // the JSON passes on as null, or 0 for the id.
        InsuranceAmountInfo insuranceInfo = new InsuranceAmountInfo();
        insuranceInfo.amount = amount;
        insuranceInfo.premium = premium;
        insuranceInfo.protocolName = protocolName;
        insuranceInfo.insuranceConfigId = insuranceConfigId;
        return insuranceInfo;
    }
}
