/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.ixrara.runfast.driver.module;

public class BaseOrderInfo {
}
