package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng common's UMConfigure (the served 9.5.6 classes fail the JVM's bytecode
 * verifier here): keeps the app key, channel, device type and push secret for the push SDK.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static String sAppkey;
    public static String sChannel;
    public static String sPushSecret;
    public static int sDeviceType;
    public static boolean isInit;

    public static void preInit(Context context, String appkey, String channel) {
        sAppkey = appkey;
        sChannel = channel;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        preInit(context, appkey, channel);
        sDeviceType = deviceType;
        sPushSecret = pushSecret;
        isInit = true;
    }
}
