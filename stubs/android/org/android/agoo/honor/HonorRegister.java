package org.android.agoo.honor;

import android.content.Context;

/** Stand-in for Umeng's Honor push channel (its keys come from the manifest): records that it was registered. */
public class HonorRegister {
    public static Context context;

    public static void register(Context context) {
        HonorRegister.context = context;
    }
}
