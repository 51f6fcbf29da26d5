package org.android.agoo.vivo;

import android.content.Context;

/** Stand-in for Umeng's vivo push channel (its keys come from the manifest): records that it was registered. */
public class VivoRegister {
    public static Context context;

    public static void register(Context context) {
        VivoRegister.context = context;
    }
}
