package org.android.agoo.oppo;

import android.content.Context;

/** Stand-in for Umeng's OPPO push channel: keeps the app key and secret it is registered with. */
public class OppoRegister {
    public static String appKey;
    public static String appSecret;

    public static void register(Context context, String appKey, String appSecret) {
        OppoRegister.appKey = appKey;
        OppoRegister.appSecret = appSecret;
    }
}
