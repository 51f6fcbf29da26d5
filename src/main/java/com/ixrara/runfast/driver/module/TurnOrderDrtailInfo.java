/*
 * Groups a GoodsSellRecordBean with contact text fields, coordinates kept as strings and a list of
 * GoodsInfo.
 */
package com.ixrara.runfast.driver.module;

import java.util.List;

/**
 * 订单详情
 */

public class TurnOrderDrtailInfo {

    public GoodsSellRecordBean GoodsSellRecord;
    public String name;
    public String phone;
    public String comment;
    public String takeType;
    public String latitude;
    public String longitude;
    public List<GoodsInfo> gsc;

}
