/*
 * An eagerly created singleton that looks up the named preference file again on every call.
 * Missing keys give defaults of "", 0 and false. Each put uses commit, so the write is on disk
 * when the call returns, but the calling thread waits for it. Objects are stored as
 * Java-serialized bytes in NO_WRAP Base64 text, so values written by saveObject are only readable
 * through getObject.
 */
package com.ixrara.runfast.driver.common.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.ixrara.runfast.driver.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地存储：应用的 "zhongtai_info" 偏好文件（其他界面也直接读写它，如 lat、lng、password）。
 * 对象以 Java 序列化后的 Base64 文本保存。
 */
public class SharePreferenceUtil {
    private static final String NAME = "zhongtai_info";
    private static final SharePreferenceUtil INSTANCE = new SharePreferenceUtil();

    public static SharePreferenceUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call, so it always follows the current application.
     */
    private SharedPreferences sp() {
        return BaseApplication.context().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getStringValue(String key) {
        // A missing key gives an empty string, never null.
        return sp().getString(key, "");
    }

    public void putStringValue(String key, String value) {
        sp().edit().putString(key, value).commit();
    }

    public int getIntValue(String key) {
        return sp().getInt(key, 0);
    }

    public void putIntValue(String key, int value) {
        sp().edit().putInt(key, value).commit();
    }

    public boolean getBooleanValue(String key) {
        return sp().getBoolean(key, false);
    }

    public void putBooleanValue(String key, boolean value) {
        sp().edit().putBoolean(key, value).commit();
    }

    /**
     * null or an empty string (what logout saves) removes the key, so getObject then gives null.
     */
    public void saveObject(String key, Serializable object) {
        if (object == null || "".equals(object)) {
            sp().edit().remove(key).commit();
            return;
        }
        try {
            // The object graph must be fully serializable, or writeObject throws before anything
            // is stored.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // NO_WRAP keeps the Base64 on one line, and getObject decodes it with the same flag.
            sp().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            // On failure the key keeps whatever value it held before.
            e.printStackTrace();
        }
    }

    /**
     * A missing key or unreadable data gives null.
     */
    public Object getObject(String key) {
        // Uses a null default so that a missing key and an empty value both count as absent.
        String value = sp().getString(key, null);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            // Reading needs compatible classes, so data written by a class whose serialized form
            // has since changed throws here and yields null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
