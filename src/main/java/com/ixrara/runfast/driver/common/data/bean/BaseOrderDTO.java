/*
 * Holds one OrderDataDto, which getOrderDto returns unchanged.
 */
package com.ixrara.runfast.driver.common.data.bean;

public class BaseOrderDTO {
  public OrderDataDto orderDataDto;

  public OrderDataDto getOrderDto() {
    return orderDataDto;

  }

}
