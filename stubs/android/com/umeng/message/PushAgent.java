package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushRegisterCallback;

import java.security.SecureRandom;

/**
 * Stand-in for Umeng push's PushAgent: keeps what it is set (handlers, resource package, notification
 * number), so the platform side delivers a message through getMessageHandler(). register answers on a
 * worker thread with a device token made once on the device and kept in preferences, or a failure
 * when UMConfigure.init gave no app key or push secret.
 */
public class PushAgent {
    private static PushAgent sInstance;
    private final Context context;
    private String resourcePackageName;
    private int displayNotificationNumber;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public void register(UPushRegisterCallback callback) {
        new Thread(() -> {
            if (TextUtils.isEmpty(UMConfigure.sAppkey) || TextUtils.isEmpty(UMConfigure.sPushSecret)) {
                callback.onFailure("-1", "appkey or message secret is empty, call UMConfigure.init first");
                return;
            }
            SharedPreferences sp = context.getSharedPreferences("upush", Context.MODE_PRIVATE);
            String token = sp.getString("device_token", null);
            // Umeng's SDK gets the device token from its own servers, but this one is made on the
            // device, so no push server knows it.
            if (token == null) {
                byte[] bytes = new byte[33];
                new SecureRandom().nextBytes(bytes);
                token = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
                sp.edit().putString("device_token", token).apply();
            }
            callback.onSuccess(token);
        }, "upush-register").start();
    }

    public void setResourcePackageName(String resourcePackageName) {
        this.resourcePackageName = resourcePackageName;
    }

    public String getResourcePackageName() {
        return resourcePackageName;
    }

    /**
     * This only keeps the number; nothing here limits how many notifications stay shown, which the
     * SDK does with it.
     */
    public void setDisplayNotificationNumber(int number) {
        this.displayNotificationNumber = number;
    }

    public int getDisplayNotificationNumber() {
        return displayNotificationNumber;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }
}
