package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for JPush's JPushInterface: keeps the alias it is given and answers the callback on the
 * main thread, 0 for a stored alias, 6003 for one JPush would refuse (more than 40 bytes or
 * characters outside letters, digits, Chinese and _!@#$&*+=.|).
 */
public class JPushInterface {
    public static String alias;

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        boolean valid = alias == null || (alias.getBytes(StandardCharsets.UTF_8).length <= 40
                && alias.matches("[\\u4E00-\\u9FA50-9a-zA-Z_!@#$&*+=.|]*"));
        if (valid && alias != null) {
            JPushInterface.alias = alias;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(valid ? 0 : 6003, alias, null));
        }
    }
}
