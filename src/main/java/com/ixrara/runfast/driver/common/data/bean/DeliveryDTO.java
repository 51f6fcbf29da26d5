/*
 * One delivery order as Gson reads it from the "order" array of DeliveryDataBean. With no
 * @SerializedName here, each JSON key must equal a field name exactly, case included. map() then
 * copies every field one to one, in declaration order, into a new DeliveryOrderInfo, sharing
 * references rather than copying objects. A field added here reaches the model only if map()
 * assigns it too.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.ixrara.runfast.driver.common.api.network.Mapper;
import com.ixrara.runfast.driver.module.DeliveryOrderInfo;

import java.math.BigDecimal;

public class DeliveryDTO implements Mapper<DeliveryOrderInfo>{
  public String id;
  public String createTime;
  public String updateTime;
  public String overTime;
  /**
   * Money fields use BigDecimal, so Gson keeps the exact decimal text: 12.50 stays 12.50 with
   * scale 2. A missing or null key leaves null.
   */
  public BigDecimal amountPaid;
  public BigDecimal amountPayable;
  public BigDecimal deliveryCost;
  public String fromAddress;
  public String fromPhone;
  public String fromName;
  /**
   * Integer rather than int, so an absent gender stays null instead of 0.
   */
  public Integer fromgender;
  /**
   * Primitive coordinates: an absent or null key leaves 0.0, which cannot be told apart from a
   * real zero.
   */
  public double fromLat;
  public double fromLng;
  public String fromType;
  public String goodsDescription;
  /**
   * Object fields take whatever JSON shape arrives, since Gson yields String, Double, Boolean, a
   * map, a list or null. A number such as 2 comes back as the Double 2.0.
   */
  public Object goodsType;
  public Object goodsWeight;
  public Object insurance;
  public String orderNo;
  public String status;
  public Object pickTime;
  public String remark;
  public BigDecimal suggestionCost;
  public BigDecimal tip;
  /**
   * If an int field gets a fractional value such as 1.5, Gson fails the whole parse.
   */
  public int cuserId;
  public Object driverId;
  public Object fromId;
  public int toId;
  public String type;
  public String distance;
  public int deliveryDuration;
  /**
   * driverIncome is a BigDecimal while plateformIncome is a String.
   */
  public BigDecimal driverIncome;
  public String plateformIncome;
  public Object agentIncome;
  public double userLng;
  public double userLat;
  public int agentId;
  public String returnTime;
  public Object amountRefunded;
  public Object refunded;
  public Object paid;
  public String canceled;
  public Object taken;
  public Object completed;
  public Object timePaid;
  public Object timeCanceled;
  public Object timeTaken;
  public Object timeCompleted;
  public String channel;
  /**
   * An absent key leaves false.
   */
  public boolean deleted;
  public String toAddress;
  public String toName;
  public String toMobile;
  public Integer gender;
  public Integer isCancel;
  public String level;
  public String worked;

  /**
   * A straight field-by-field copy with no conversion or null checks. BigDecimal and Object values
   * are shared with this DTO, not cloned.
   */
  @Override
  public DeliveryOrderInfo map() {
    DeliveryOrderInfo deliveryOrderInfo = new DeliveryOrderInfo();
    deliveryOrderInfo.id = id;
    deliveryOrderInfo.createTime = createTime;
    deliveryOrderInfo.updateTime = updateTime;
    deliveryOrderInfo.overTime = overTime;
    deliveryOrderInfo.amountPaid = amountPaid;
    deliveryOrderInfo.amountPayable = amountPayable;
    deliveryOrderInfo.deliveryCost = deliveryCost;
    deliveryOrderInfo.fromAddress = fromAddress;
    deliveryOrderInfo.fromPhone = fromPhone;
    deliveryOrderInfo.fromName = fromName;
    deliveryOrderInfo.fromgender = fromgender;
    deliveryOrderInfo.fromLat = fromLat;
    deliveryOrderInfo.fromLng = fromLng;
    deliveryOrderInfo.fromType = fromType;
    deliveryOrderInfo.goodsDescription = goodsDescription;
    deliveryOrderInfo.goodsType = goodsType;
    deliveryOrderInfo.goodsWeight = goodsWeight;
    deliveryOrderInfo.insurance = insurance;
    deliveryOrderInfo.orderNo = orderNo;
    deliveryOrderInfo.status = status;
    deliveryOrderInfo.pickTime = pickTime;
    deliveryOrderInfo.remark = remark;
    deliveryOrderInfo.suggestionCost = suggestionCost;
    deliveryOrderInfo.tip = tip;
    deliveryOrderInfo.cuserId = cuserId;
    deliveryOrderInfo.driverId = driverId;
    deliveryOrderInfo.fromId = fromId;
    deliveryOrderInfo.toId = toId;
    deliveryOrderInfo.type = type;
    deliveryOrderInfo.distance = distance;
    deliveryOrderInfo.deliveryDuration = deliveryDuration;
    deliveryOrderInfo.driverIncome = driverIncome;
    deliveryOrderInfo.plateformIncome = plateformIncome;
    deliveryOrderInfo.agentIncome = agentIncome;
    deliveryOrderInfo.userLng = userLng;
    deliveryOrderInfo.userLat = userLat;
    deliveryOrderInfo.agentId = agentId;
    deliveryOrderInfo.returnTime = returnTime;
    deliveryOrderInfo.amountRefunded = amountRefunded;
    deliveryOrderInfo.refunded = refunded;
    deliveryOrderInfo.paid = paid;
    deliveryOrderInfo.canceled = canceled;
    deliveryOrderInfo.taken = taken;
    deliveryOrderInfo.completed = completed;
    deliveryOrderInfo.timePaid = timePaid;
    deliveryOrderInfo.timeCanceled = timeCanceled;
    deliveryOrderInfo.timeTaken = timeTaken;
    deliveryOrderInfo.timeCompleted = timeCompleted;
    deliveryOrderInfo.channel = channel;
    deliveryOrderInfo.deleted = deleted;
    deliveryOrderInfo.toAddress = toAddress;
    deliveryOrderInfo.toName = toName;
    deliveryOrderInfo.toMobile = toMobile;
    deliveryOrderInfo.gender = gender;
    deliveryOrderInfo.isCancel = isCancel;
    deliveryOrderInfo.level = level;
    deliveryOrderInfo.worked = worked;
    return deliveryOrderInfo;
  }
}
