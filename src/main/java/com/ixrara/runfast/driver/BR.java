/*
 * Holds one data-binding constant, _all, fixed at zero.
 */
package com.ixrara.runfast.driver;

public class BR {
  public static final int _all = 0;
}
