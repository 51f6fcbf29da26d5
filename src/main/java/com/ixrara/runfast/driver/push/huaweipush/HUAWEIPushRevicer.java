/*
 * Declares an empty class with no members in the huaweipush package.
 */
package com.ixrara.runfast.driver.push.huaweipush;

public class HUAWEIPushRevicer {
}
