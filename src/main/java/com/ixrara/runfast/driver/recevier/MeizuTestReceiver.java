package com.ixrara.runfast.driver.recevier;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * 魅族推送的 receiver
 */
public class MeizuTestReceiver extends MeizuPushReceiver {

}
