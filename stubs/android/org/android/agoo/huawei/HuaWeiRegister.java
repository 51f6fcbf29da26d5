package org.android.agoo.huawei;

import android.content.Context;

/** Stand-in for Umeng's Huawei push channel (its keys come from the manifest): records that it was registered. */
public class HuaWeiRegister {
    public static Context context;

    public static void register(Context context) {
        HuaWeiRegister.context = context;
    }
}
