/*
 * Settings screen showing the signed-in driver's avatar, name and bound mobile number, with
 * entries for changing the avatar, number and password, an about page and logout. The login record
 * loaded from preferences feeds both the labels and the mobile-number screen. Avatar display and
 * capture go through CameraUtils. Logout asks the server first, then wipes the stored login and
 * cookies and restarts at the login screen.
 */
package com.ixrara.runfast.driver.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.common.api.DriverApi;
import com.ixrara.runfast.driver.common.api.MyTextHttpResponseHandler;
import com.ixrara.runfast.driver.common.tool.CameraUtils;
import com.ixrara.runfast.driver.common.tool.CookieUtils;
import com.ixrara.runfast.driver.common.tool.SharePreferenceUtil;
import com.ixrara.runfast.driver.common.tool.SystemUtil;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.common.ui.CircleImageView;
import com.ixrara.runfast.driver.module.LoginResponse;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置页面
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.civ_driver_avater)
    CircleImageView civDriverAvater;
    @BindView(R.id.rl_driver_avater)
    RelativeLayout rlDriverAvater;
    @BindView(R.id.rl_driver_name)
    RelativeLayout rlDriverName;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.rl_driver_bind_mobile)
    RelativeLayout rlDriverBindMobile;
    @BindView(R.id.tv_driver_bind_mobile)
    TextView tvDriverBindMobile;
    @BindView(R.id.rl_driver_password)
    RelativeLayout rlDriverPassword;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;
    @BindView(R.id.tv_driver_password)
    TextView tvDriverPassword;

    /**
     * Read from preferences on every onResume, before the labels and the mobile-number click use
     * it.
     */
    private LoginResponse loginResponse;
    private CameraUtils utils;
    private int REQUEST_CODE_TAKE_PICTURE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initView() {
        setTitleText(R.string.setting);
        setBackButVisibility(true);
        utils = new CameraUtils(this);
        utils.getImageResource();

        // The avatar is read from the path CameraUtils returns. If no file exists there, the
        // bundled default icon is decoded and shown instead.
        String imageResource = utils.getImageResource();
        File file = new File(imageResource);
        if (file.exists()) {
            utils.setICoinView(civDriverAvater, imageResource);
        } else {
            civDriverAvater.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_default_avater));
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stored under the "LOGINRES" key, which BindMobileActivity rewrites and logout clears. It
        // is read again on every resume, so returning from another screen redraws the fields.
        loginResponse = (LoginResponse) SharePreferenceUtil.getInstance().getObject("LOGINRES");
        tvDriverName.setText(loginResponse.name );
        tvDriverBindMobile.setText(loginResponse.munber);
    }
    @Override
    public void setListener() {

    }

    @OnClick({R.id.rl_driver_avater, R.id.rl_driver_name, R.id.rl_driver_bind_mobile, R.id.rl_driver_password, R.id.rl_about_us, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_driver_avater:
                refreshImage();
                break;
            case R.id.rl_driver_name:

                break;
            case R.id.rl_driver_bind_mobile:
                Intent bindMobileIntent = new Intent(this, BindMobileActivity.class);
                // The current number is passed under the "number" extra for BindMobileActivity to
                // show.
                bindMobileIntent.putExtra("number",loginResponse.munber);
                startActivity(bindMobileIntent);
                break;
            case R.id.rl_driver_password:
                Intent modifyIntent = new Intent(this, ChangePassWordActivity.class);
                // The "type" extra carries the Chinese text for "change password" to
                // ChangePassWordActivity.
                modifyIntent.putExtra("type", "修改密码");
                startActivity(modifyIntent);
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_login_out:
                requestLogout();
                break;
            default:
                break;
        }
    }

    private void refreshImage() {
        // Hands control to CameraUtils. The captured image comes back through onActivityResult.
        utils.useCamera();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, whatever the request code or result code, and lets CameraUtils
        // update the avatar view.
        utils.chooseImageView(civDriverAvater);

    }


    private void requestLogout() {
        DriverApi.logout(SystemUtil.getIMEI(this), new MyTextHttpResponseHandler() {
            @Override
            public void onFailResponse() {
            }

            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.optBoolean("success")) {
                        // Local sign-out happens only after the server reports success: the stored
                        // login object and the saved password (so the next start asks for a login)
                        // are cleared, and so are the cookies.
                        SharePreferenceUtil.getInstance().saveObject("LOGINRES", "");
                        SharePreferenceUtil.getInstance().putStringValue("password", "");
                        CookieUtils.clearCookie(SettingActivity.this);
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from
                        // the login screen cannot return to any signed-in screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        // Shows the Chinese "logout failed" toast. The driver stays signed in.
                        ToastUtil.showToast("退出失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void showAvatar() {


        CameraUtils cameraUtils =  new CameraUtils(this);
        String imageResource = cameraUtils.getImageResource();
        // A null path or the value "1" goes straight to the default icon. Otherwise the file is
        // shown only if it exists.
        if(imageResource==null||imageResource.equals("1")){
            civDriverAvater.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_default_avater));
        }else {
            File file = new File(imageResource);
            if (file.exists()) {
                cameraUtils.setICoinView(civDriverAvater, imageResource);
            } else {
                civDriverAvater.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_default_avater));
            }
        }
    }
}
