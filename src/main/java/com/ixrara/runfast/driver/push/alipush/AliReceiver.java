/*
 * Declares an empty class with no members in the alipush package.
 */
package com.ixrara.runfast.driver.push.alipush;

public class AliReceiver {
}
