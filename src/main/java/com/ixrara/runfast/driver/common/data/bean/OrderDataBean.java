/*
 * Order list reply: Gson fills data from "list", along with worked, type from "pagtui" and an
 * untyped transOrder list.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.common.api.network.Mapper;
import com.ixrara.runfast.driver.module.OrderItem;

import java.util.ArrayList;
import java.util.List;

public class OrderDataBean extends BaseRes implements Mapper<List<OrderItem>>{
  @SerializedName("list")
  public List<OrderDataDto> data;

  @SerializedName("worked")
  public String worked;

  @SerializedName("pagtui")
  public String type;

  @SerializedName("transOrder")
  public List transOrder;

  /**
   * Maps each OrderDataDto in order, but returns null rather than an empty list when "list" is
   * missing or empty, so callers must check for null. For example, {"list": []} gives null.
   */
  @Override
  public List<OrderItem> map() {
    List<OrderItem> list = new ArrayList<OrderItem>();
    if (data != null && !data.isEmpty()) {
      for (OrderDataDto orderDataDto : data) {
        list.add(orderDataDto.map());
      }
    }else {
      list = null;
    }
    return list;
  }

}
