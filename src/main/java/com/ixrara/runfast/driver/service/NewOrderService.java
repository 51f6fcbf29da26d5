/*
 * An empty class in the service package with no members.
 */
package com.ixrara.runfast.driver.service;

public class NewOrderService {
}
