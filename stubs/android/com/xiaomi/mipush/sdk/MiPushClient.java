package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for MiPush's client: keeps the app id/key it registers with and the aliases it sets. */
public class MiPushClient {
    public static String appId;
    public static String appKey;
    public static final Set<String> aliases = new LinkedHashSet<>();

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
        MiPushClient.appKey = appKey;
    }

    public static void setAlias(Context context, String alias, String category) {
        if (alias != null && !alias.isEmpty()) {
            aliases.add(alias);
        }
    }
}
