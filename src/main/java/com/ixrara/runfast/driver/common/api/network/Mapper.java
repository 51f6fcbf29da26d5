/*
 * Turns a parsed object into a model value via map().
 */
package com.ixrara.runfast.driver.common.api.network;



public interface Mapper<T>{
  T map();
}
