package org.android.agoo.mezu;

import android.content.Context;

/** Stand-in for Umeng's Meizu push channel: keeps the app id and key it is registered with. */
public class MeizuRegister {
    public static String appId;
    public static String appKey;

    public static void register(Context context, String appId, String appKey) {
        MeizuRegister.appId = appId;
        MeizuRegister.appKey = appKey;
    }
}
