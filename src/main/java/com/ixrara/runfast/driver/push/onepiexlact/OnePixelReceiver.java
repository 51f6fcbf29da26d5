package com.ixrara.runfast.driver.push.onepiexlact;

/**
 * 一像素保活广播（MainActivity只持有其引用）
 */
public class OnePixelReceiver {
}
