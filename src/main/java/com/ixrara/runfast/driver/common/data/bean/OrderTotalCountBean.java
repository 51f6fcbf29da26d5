/*
 * Count response whose two int fields Gson fills from the keys all and waimaicont.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;

/**
 * Description 统计Model
 */

public class OrderTotalCountBean extends BaseRes {

    /**
     * This is a primitive int, so it stays 0 when the key is missing.
     */
    @SerializedName(value = "all")
    public int deliveryTotalCount;

    @SerializedName(value = "waimaicont")
    public int orderTotalCount;
   
}
