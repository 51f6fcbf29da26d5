/*
 * Delivery list reply: Gson fills data from "order", along with worked, type from "pagtui" and an
 * untyped transOrder list.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.common.api.network.Mapper;
import com.ixrara.runfast.driver.module.DeliveryOrderInfo;

import java.util.ArrayList;
import java.util.List;

public class DeliveryDataBean extends BaseRes implements Mapper<List<DeliveryOrderInfo>>{
    @SerializedName("order")
    public List<DeliveryDTO> data;

    @SerializedName("worked")
    public String worked;

    @SerializedName("pagtui")
    public String type;

    @SerializedName("transOrder")
    public List transOrder;

  /**
   * Builds a fresh list with one DeliveryOrderInfo per DTO, in order. A missing or empty "order"
   * gives an empty list, never null, unlike OrderDataBean.map().
   */
  @Override
  public List<DeliveryOrderInfo> map() {
      List<DeliveryOrderInfo> list = new ArrayList<>();
      if (data != null && !data.isEmpty()) {
        for (DeliveryDTO deliveryDTO : data) {
          list.add(deliveryDTO.map());
        }
      }
      return list;
  }
}
