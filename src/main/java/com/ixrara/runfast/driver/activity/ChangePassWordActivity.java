/*
 * Serves both changing and recovering a password, picking the mode from the intent's "type" extra.
 * In recovery mode the new-password fields are hidden and the username row is shown. The
 * old-password field then takes the check code, and the user first requests a code, then submits
 * name and code to sendMessageTogetPSW. In change mode the three password fields are checked and
 * MD5 hashes go to changePassWord. On success the screen closes, the login screen opens, and the
 * stored password is blanked.
 */
package com.ixrara.runfast.driver.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.common.api.DriverApi;
import com.ixrara.runfast.driver.common.api.MyTextHttpResponseHandler;
import com.ixrara.runfast.driver.common.tool.Contants;
import com.ixrara.runfast.driver.common.tool.MD5Util;
import com.ixrara.runfast.driver.common.tool.ToastUtil;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码 忘记密码 界面
 */

public class ChangePassWordActivity extends BaseActivity {

    @BindView(R.id.et_usename)
    EditText etUsename;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_new_password)
    EditText etConfirmNewPassword;
    @BindView(R.id.tv_change_password)
    TextView tvChangePassword;
    @BindView(R.id.ll_username)
    LinearLayout llUserName;
    @BindView(R.id.getCheckCode)
    Button getCheckCode;
    /**
     * Doubles as the toolbar title and the mode selector; initView calls equals on it, so the
     * launching intent must carry this extra.
     */
    private String type;
    /**
     * Set only when the get-code button is pressed; the recovery request uses this stored value,
     * not the current field text, so a code must be requested first.
     */
    private String userName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        setTitleText(type);//设置toolbar的title
        setBackButVisibility(true);//显示返回按钮
        updateUserInfo();
    }

    private void updateUserInfo() {
        // Only this exact string selects recovery; every other value falls through to change mode.
        if (type.equals("找回密码")) {
            hindAndAppearEntry();
            forgetPSW();
        } else {
            changePSW();
        }
    }

    private void hindAndAppearEntry() {
        switch (type){
            case "找回密码":
                etNewPassword.setVisibility(View.GONE);
                etConfirmNewPassword.setVisibility(View.GONE);
                llUserName.setVisibility(View.VISIBLE);
                // In recovery mode the old-password field is reused as the check-code input;
                // sendRequestFindPSW reads the code from it.
                etOldPassword.setHint(Contants.WriteCheckCode);
                break;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {

    }


    private void changePSW() {
        // Each mode installs its own listener on the same submit view, so only one handler is
        // active per screen.
        tvChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked();
            }
        });
    }

    private void forgetPSW() {
        // Both listeners are registered together, but the submit handler depends on userName,
        // which is filled only by the get-code click.
        sendCheckCode();

        sendRequestFindPSW();
    }

    private void sendRequestFindPSW() {
        tvChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String checkCode = etOldPassword.getText().toString().trim();
                // Either value being empty blocks the request; the non-short-circuit | evaluates
                // both checks, with the same result.
                if (TextUtils.isEmpty(userName) | TextUtils.isEmpty(checkCode)) {
                    ToastUtil.showToast("所填信息不能为空");
                } else {
                    DriverApi.sendMessageTogetPSW(userName, checkCode, new MyTextHttpResponseHandler() {
                        @Override
                        public void onResponse(int statusCode, Header[] headers, String responseString) {
                            // Starting from an empty object means a null or unparsable reply falls
                            // to the else branch: optBoolean gives false and the toast shows an
                            // empty msg.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                if (responseString != null) {
                                    jsonObject = new JSONObject(responseString);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (jsonObject.optBoolean("success")) {
                                ToastUtil.showToast(jsonObject.optString("msg"));
                                Intent intent = new Intent(ChangePassWordActivity.this, LoginActivity.class);
                                // NEW_TASK with CLEAR_TASK clears the back stack, so the login
                                // screen becomes the only activity left.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.showToast(jsonObject.optString("msg"));
                            }
                        }

                        @Override
                        public void onFailResponse() {
                            ToastUtil.showToast("发送请求失败");
                        }
                    });
                }
            }
        });
    }

    private void sendCheckCode() {
        getCheckCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userName = etUsename.getText().toString().trim();
                // An empty name leaves userName empty, so a later submit is still blocked by the
                // empty check.
                if (userName.isEmpty()) {
                    ToastUtil.showToast("手机号不能为空");
                } else {
                    DriverApi.getCheckCode(userName, new MyTextHttpResponseHandler() {
                        @Override
                        public void onResponse(int statusCode, Header[] headers, String responseString) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseString);
                                // This endpoint's failure text is read from "errorMsg", whereas
                                // the other replies use "msg".
                                if (jsonObject.optBoolean("success")) {
                                    ToastUtil.showToast(jsonObject.optString("msg"));
                                } else {
                                    ToastUtil.showToast(jsonObject.optString("errorMsg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailResponse() {
                        }
                    });

                }
            }
        });

    }

    public void onViewClicked() {
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        String confirmNewPassword = etConfirmNewPassword.getText().toString().trim();

        // Checks run in order and only the first failure is shown; old "a", new "b", confirm "c"
        // reaches the mismatch toast.
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.showToast(R.string.old_password_not_null);
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.showToast(R.string.new_password_not_null);
        } else if (!TextUtils.equals(newPassword, confirmNewPassword)) {
            ToastUtil.showToast(R.string.new_password_not_equal_confirm_password);
        } else {
            requestChangePassWord(oldPassword, newPassword);
        }

    }

    private void requestChangePassWord(String oldPassword, String newPassword) {
        showWaitDialog();
        // Both passwords are hashed with MD5Util.MD5 before the call, so only the hashes are
        // passed to DriverApi.
        DriverApi.changePassWord(MD5Util.MD5(oldPassword), MD5Util.MD5(newPassword), new MyTextHttpResponseHandler() {
            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                hideWaitDialog();
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    ToastUtil.showToast(jsonObject.optString("msg"));
                    if (jsonObject.optBoolean("success")) {
                        // finish only schedules the close, so goToLoginAct still runs on this
                        // instance and can start the login screen.
                        finish();
                        goToLoginAct();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailResponse() {
                hideWaitDialog();
            }
        });
    }

    private void goToLoginAct() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        // Blanks "password" in the "zhongtai_info" preferences; commit writes it synchronously,
        // before this method returns.
        SharedPreferences mSharePreferences = getSharedPreferences("zhongtai_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = mSharePreferences.edit();
        edit.putString("password", "");
        edit.commit();
    }

}
