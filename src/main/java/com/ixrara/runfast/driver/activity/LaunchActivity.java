/*
 * After a short splash delay, decides whether to auto-login with the mobile and password kept in
 * SharePreferenceUtil or to open LoginActivity. initData reads those credentials and the app
 * versionCode, then posts a delayed message to sleepHandler. Message 1 runs getLoginMsg through
 * LoginRepo, and message 0 goes straight to the login screen. A successful login is stored by
 * saveLogin and leads to MainActivity, while a failed answer or an error leads to LoginActivity,
 * and both paths finish this activity. requestLogin is a second login route over DriverApi; its
 * JSON callback stores the same kinds of values.
 */
package com.ixrara.runfast.driver.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.base.BaseApplication;
import com.ixrara.runfast.driver.common.api.ApiHttpClient;
import com.ixrara.runfast.driver.common.api.DriverApi;
import com.ixrara.runfast.driver.common.api.MyTextHttpResponseHandler;
import com.ixrara.runfast.driver.common.api.network.ResponseSubscriber;
import com.ixrara.runfast.driver.common.data.bean.LoginBean;
import com.ixrara.runfast.driver.common.data.repo.LoginRepo;
import com.ixrara.runfast.driver.common.tool.CookieUtils;
import com.ixrara.runfast.driver.common.tool.JsonUtil;
import com.ixrara.runfast.driver.common.tool.LogUtil;
import com.ixrara.runfast.driver.common.tool.SharePreferenceUtil;
import com.ixrara.runfast.driver.common.tool.SystemUtil;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.module.LoginResponse;
import com.ixrara.runfast.driver.push.tool.PushChannel;
import com.loopj.android.http.PersistentCookieStore;

import io.paperdb.Paper;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchActivity extends BaseActivity {
    private String mobile;
    private String password; // the MD5 that saveLogin keeps and login sends
    private int versionCode;
    /**
     * Messages are handled on the main thread: what 0 opens LoginActivity, and what 1 starts the
     * auto-login with the fields that initData read.
     */
    private Handler sleepHandler = new Handler() {// 定义一个内部类，继承Handler，也可以把这个类放出去
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
                    finish();
                    break;
                case 1:
                    getLoginMsg(mobile, password);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Repository that getLoginMsg uses; it is obtained once, when the activity is constructed.
     */
    private LoginRepo mLoginrepo = LoginRepo.get();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

    }

    /**
     * 自动登录
     */
    private void requestLogin() {
        // Cookies are attached to the shared async HTTP client before the login request, so the
        // session cookie from the response can be picked up afterwards.
        CookieUtils.saveCookie(ApiHttpClient.getAsyncHttp(), this);
        LogUtil.d("driver", "versionCode==========" + versionCode);
        String phoneBrand = SystemUtil.getDeviceBrand();
        int category = PushChannel.getDeviceCateGory(phoneBrand);
        DriverApi.login(mobile, password, versionCode, SystemUtil.getIMEI(this), category, new MyTextHttpResponseHandler() {
            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                LogUtil.d("driver", responseString);
                // The cookie saved from the login response is copied into CookieUtils before the
                // response body is examined.
                CookieUtils.setCookies(CookieUtils.getCookie(getApplicationContext()));
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (!TextUtils.isEmpty("success") && !jsonObject.optBoolean("success")) {
                        String msg = jsonObject.optString("msg");
                        ToastUtil.showToast(msg);
                        startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        // On success the driver record arrives under "appuser" as a JSON string.
                        // It is mapped to LoginResponse, then cached in BaseApplication and in
                        // preferences under "loginRes".
                        String data = jsonObject.optString("appuser");
                        LoginResponse response = JsonUtil.fromJson(data, LoginResponse.class);
                        BaseApplication.context().setLoginResponse(response);
                        SharePreferenceUtil.getInstance().putStringValue("token", response.token);
                        SharePreferenceUtil.getInstance().putStringValue("mobile", mobile);
                        SharePreferenceUtil.getInstance().putStringValue("password", password);
                        SharePreferenceUtil.getInstance().saveObject("loginRes", response);
                        Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailResponse() {
                startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
private void getLoginMsg(String mobile,String password){
    String phoneBrand = SystemUtil.getDeviceBrand();
    PushChannel.getDeviceCateGory(phoneBrand);
   // The parameters shadow the mobile and password fields, but the handler passes those same
   // fields, so the values are the ones initData read. The device category is sent as the fixed
   // "3".
   mLoginrepo.getLoginMsg(mobile,password,versionCode, SystemUtil.getIMEI(this.getApplication()),  "3",null)
           .onErrorResumeNext(throwable -> {
               startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
               finish();
           })
           .subscribe(new ResponseSubscriber<LoginBean>(LaunchActivity.this) {
               @Override
               public void onSuccess(LoginBean loginBean) {
                   String message=loginBean.msg;
                   // Only a true success flag leads to MainActivity; otherwise the message is
                   // printed and the user is sent to LoginActivity.
                   if(loginBean.success){
                       System.out.println("onNext--------onSuccess----->"+message);
                       CookieUtils.setCookies(CookieUtils.getCookie(LaunchActivity.this));
                           LoginResponse loginResponse=loginBean.loginResponse;
                           System.out.println("getLoginMsg--------false----->"+loginResponse.toString());
                            // Refreshes CookieUtils from the persistent cookie store before the
                            // login is saved.
                            getCookieText();
                            LogUtil.d("driver", "登录成功");
                            // saveLogin runs before MainActivity starts, so the token and driver
                            // record are already in place when the next screen reads them.
                            saveLogin(loginResponse, mobile, password);
                        Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                   }else{
                       System.out.println("onNext--------false----->"+message);
                       startActivity(new Intent(LaunchActivity.this, LoginActivity.class));
                       finish();
                   }
               }
           });

}

    /**
     * Keeps a successful login: the driver in BaseApplication and under "LOGINRES", the
     * credentials for the next auto-login (the password as the MD5 that login sends, never in
     * plain text), and the token that the network layer sends.
     */
    static void saveLogin(LoginResponse loginResponse, String mobile, String password) {
        BaseApplication.context().setLoginResponse(loginResponse);
        SharePreferenceUtil.getInstance().putStringValue("token", loginResponse.token);
        SharePreferenceUtil.getInstance().putStringValue("mobile", mobile);
        SharePreferenceUtil.getInstance().putStringValue("password", password);
        SharePreferenceUtil.getInstance().putStringValue("agentid", loginResponse.agentId+"");
        SharePreferenceUtil.getInstance().saveObject("LOGINRES", loginResponse);
        // The token just written to preferences is read back and mirrored into the Paper book, so
        // both stores hold the same value.
        Paper.book().write("token", SharePreferenceUtil.getInstance().getStringValue("token"));
    }

    @Override
    public void initView() {
        setTitleBarShow(false);
    }

    @Override
    public void initData() {
        mobile = SharePreferenceUtil.getInstance().getStringValue("mobile");
        password = SharePreferenceUtil.getInstance().getStringValue("password");

        try {
            // If the package lookup fails, versionCode keeps its default of 0, and that 0 is what
            // the login then sends.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            SharePreferenceUtil.getInstance().putIntValue("versionCode", versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Stored credentials give a 2 s splash followed by auto-login. A missing mobile or
        // password gives a 3 s splash followed by the login screen.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password)) {
            Message msg = new Message();
            msg.what = 1;
            sleepHandler.sendMessageDelayed(msg, 2000);
        } else {
            Message msg = new Message();
            msg.what = 0;
            sleepHandler.sendMessageDelayed(msg, 3000);
        }
    }

    @Override
    public void setListener() {

    }
    private String getCookieText(){
        // Reads the cookies that the async HTTP library's persistent store holds for this context
        // and hands them to CookieUtils.
        PersistentCookieStore myCookieStore = new PersistentCookieStore(this);
      List<Cookie> list=myCookieStore.getCookies();
        CookieUtils.setCookies(list);
        for (int i = 0, size = list.size(); i < size; i++) {
            Cookie cookie = list.get(i);
                LogUtil.d("driver", cookie.getName());
        }
      // Builds a header-style string of name=value; pairs and skips any cookie whose name or value
      // is empty. For example, cookies sid=a1 and lang with an empty value give "sid=a1;".
      StringBuffer sb=new StringBuffer();
        for(int i=0;i<list.size();i++){
            Cookie cookie = list.get(i);
            String cookieName = cookie.getName();
            String cookieValue = cookie.getValue();
            if (!TextUtils.isEmpty(cookieName) && !TextUtils.isEmpty(cookieValue)) {
                sb.append(cookieName + "=");
                sb.append(cookieValue + ";");
            }
        }
        return sb.toString();
    }
}
