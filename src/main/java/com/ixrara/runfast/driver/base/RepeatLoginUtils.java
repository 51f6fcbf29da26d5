/*
 * Handles the account being logged in elsewhere. registLoginOutReceiver listens on the activity
 * for the "login_on_other_place" broadcast and for the LogoutEvent that the push handler posts, and
 * on either shows a full-screen popup; its exit button starts LoginActivity in a cleared task and
 * finishes the activity. The receiver object is kept in a field, so register and unregister must be
 * paired on the same instance. requestLogout, behind the popup's re-login button,
 * posts a logout and, on success, clears the stored login response and cookies before opening the
 * login screen.
 */
package com.ixrara.runfast.driver.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.activity.LoginActivity;
import com.ixrara.runfast.driver.common.api.DriverApi;
import com.ixrara.runfast.driver.common.api.MyTextHttpResponseHandler;
import com.ixrara.runfast.driver.common.data.event.LogoutEvent;
import com.ixrara.runfast.driver.common.tool.CookieUtils;
import com.ixrara.runfast.driver.common.tool.SystemUtil;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.push.tool.PushChannel;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重复登录
 */

public class RepeatLoginUtils {

    /**
     * The activity used for inflating, registering the receiver and starting activities.
     */
    private Activity context;

    private PopupWindow window;

    private LoginOutInterface loginOutInterface;

    private LoginOutReceiver loginOutReceiver;

    public RepeatLoginUtils(Activity activity) {
        this.context = activity;
    }

    public interface LoginOutInterface {
        void onLoginOut();
    }


    public void setOnLoginOutInterface(LoginOutInterface loginOutInterface) {
        this.loginOutInterface = loginOutInterface;
    }

    /**
     * 重复登录弹出的对话框
     */
    private void repeatLogin() {
        View converView = LayoutInflater.from(context).inflate(R.layout.item_login_other_place_pop, null);
        // -1 is MATCH_PARENT for both width and height, so the popup covers the screen; true makes
        // it focusable, so it takes input.
        window = new PopupWindow(converView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.showAtLocation(converView, Gravity.CENTER, 0, 0);
        TextView tvRepeatlogin = converView.findViewById(R.id.tv_repeatlogin);
        TextView tvExit = converView.findViewById(R.id.tv_exit);
        tvRepeatlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestLogout();
            }
        });
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed first, and NEW_TASK together with CLEAR_TASK removes the
                // existing task's activities, so back cannot return to them.
                window.dismiss();
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                actFinishi(context);
            }

        });
    }


    /**
     * 读取本地登录信息和设备品牌
     */
    public void requestRepeatLogin() {
        //获取本地数据
        SharedPreferences sp = context.getSharedPreferences("zhongtai_info", Context.MODE_PRIVATE);
        // Missing keys fall back to "1" for the string values and 1 for versionCode.
        String mobile = sp.getString("mobile", "1");
        String password = sp.getString("password", "1");
        int versionCode = sp.getInt("versionCode", 1);
        //获取手机的品牌和型号
        String deviceBrand = SystemUtil.getDeviceBrand();
        int brandCategory = PushChannel.getDeviceCateGory(deviceBrand);

    }

    /**
     * The failure callback does nothing. On a success response this calls window.dismiss, which
     * needs the popup from repeatLogin to have been shown first; the "repeatlogin" extra set to
     * "1" goes to LoginActivity.
     */
    private void requestLogout() {
        final String reg_id = SystemUtil.getIMEI(context);
        DriverApi.logout(reg_id, new MyTextHttpResponseHandler() {

            @Override
            public void onFailResponse() {

            }

            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject object = new JSONObject(responseString);
                    // optBoolean returns false when the key is missing or not a boolean, so a
                    // reply without success is treated as a failed logout.
                    if (object.optBoolean("success")) {
                        BaseApplication.context().setLoginResponse(null);
                        CookieUtils.clearCookie(context);
                        window.dismiss();
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("repeatlogin", "1");
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showToast("退出失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    // 动态注册广播接收登录被挤下线的广播监听
    public void registLoginOutReceiver() {
        // Each call replaces the stored receiver, and unRegistLoginOutReceiver removes only the
        // one stored last.
        loginOutReceiver = new LoginOutReceiver();
        IntentFilter registLoginFilter = new IntentFilter();
        registLoginFilter.addAction("login_on_other_place");
        context.registerReceiver(loginOutReceiver, registLoginFilter);
        EventBus.getDefault().register(this);
    }

    public void unRegistLoginOutReceiver() {
        // Requires registLoginOutReceiver to have run on this instance; Android throws
        // IllegalArgumentException for an unregistered receiver.
        context.unregisterReceiver(loginOutReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * PushHelper posts this, from the push thread, for "logged in elsewhere" and similar notices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        repeatLogin();
    }


    /**
     * An inner, non-static class, so that onReceive can call repeatLogin on the enclosing
     * instance; the "msg" extra is only logged.
     */
    public class LoginOutReceiver extends BroadcastReceiver {
        public LoginOutReceiver() {

        }

        @Override
        public void onReceive(Context mcontext, Intent intent) {
            Log.d("LoginOutReceiver", "onReceive: " + intent.getStringExtra("msg"));
            repeatLogin();
        }
    }


    /**
     * 结束该activity
     */
    public void actFinishi(Activity activity) {
        // Finishes the given activity, which need not be the stored context.
        activity.finish();
    }
}
