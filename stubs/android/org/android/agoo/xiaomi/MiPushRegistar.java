package org.android.agoo.xiaomi;

import android.content.Context;

/** Stand-in for Umeng's Xiaomi push channel: keeps the app id and key it is registered with. */
public class MiPushRegistar {
    public static String appId;
    public static String appKey;

    public static void register(Context context, String appId, String appKey) {
        MiPushRegistar.appId = appId;
        MiPushRegistar.appKey = appKey;
    }
}
