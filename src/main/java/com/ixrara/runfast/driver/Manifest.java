/*
 * Exposes two custom permission name strings, each prefixed with the app's package name.
 */
package com.ixrara.runfast.driver;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE = "com.ixrara.runfast.driver.permission.JPUSH_MESSAGE";

    public static final java.lang.String MIPUSH_RECEIVE = "com.ixrara.runfast.driver.permission.MIPUSH_RECEIVE";
  }
}
