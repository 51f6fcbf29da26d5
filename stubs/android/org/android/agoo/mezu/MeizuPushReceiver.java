package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Umeng's Meizu channel receiver: a message arriving through the Meizu channel (the
 * Umeng message JSON in the "message" extra) is handed to the message handler set on PushAgent.
 */
public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        UmengMessageHandler handler = PushAgent.getInstance(context).getMessageHandler();
        if (message == null || handler == null) {
            return;
        }
        try {
            handler.dealWithNotificationMessage(context, new UMessage(new JSONObject(message)));
        } catch (JSONException e) {
            Log.e("MeizuPushReceiver", "bad message: " + message, e);
        }
    }
}
