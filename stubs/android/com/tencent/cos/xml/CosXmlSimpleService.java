package com.tencent.cos.xml;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for COS's service: the storage is a folder of the app, files dir + "/cos/<bucket>/<key>".
 */
public class CosXmlSimpleService {
    public final Context context;
    public final CosXmlServiceConfig config;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    /** Where an object is kept. */
    public File objectFile(String bucket, String key) {
        return new File(new File(context.getFilesDir(), "cos/" + bucket), key);
    }
}
