/*
 * Signs a driver in. initData pre-fills the mobile field from the saved "mobile" preference, and
 * the login button runs login(). login() checks both fields, then sends the mobile, an MD5 digest
 * of the password, the stored versionCode, the device IMEI and the value "3" through LoginRepo. On
 * a successful response it passes the result to LaunchActivity.saveLogin, opens MainActivity and
 * closes this screen. The forgot-password link opens ChangePassWordActivity with type "找回密码". A
 * wait dialog covers the request and is hidden on both success and error.
 */
package com.ixrara.runfast.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.common.api.network.ResponseSubscriber;
import com.ixrara.runfast.driver.common.data.bean.LoginBean;
import com.ixrara.runfast.driver.common.data.repo.LoginRepo;
import com.ixrara.runfast.driver.common.tool.MD5Util;
import com.ixrara.runfast.driver.common.tool.SharePreferenceUtil;
import com.ixrara.runfast.driver.common.tool.SystemUtil;
import com.ixrara.runfast.driver.common.tool.ToastUtil;

/**
 * 登录：手机号和密码登录，成功后保存登录信息并进入主界面；忘记密码进入找回密码
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText etMobile;
    private EditText etPassword;
    private LoginRepo mLoginRepo = LoginRepo.get();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView() {
        setTitleText(R.string.login);
        // The title bar's back button is hidden on this screen.
        setBackButVisibility(false);
        etMobile = findViewById(R.id.et_mobile);
        etPassword = findViewById(R.id.et_password);
    }

    @Override
    public void initData() {
        etMobile.setText(SharePreferenceUtil.getInstance().getStringValue("mobile"));
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this, ChangePassWordActivity.class).putExtra("type", "找回密码"));
                break;
        }
    }

    private void login() {
        // Both inputs are trimmed. A password made only of spaces counts as empty, and spaces
        // around a real password are dropped before hashing.
        final String mobile = etMobile.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();
        // Checks run in order, so an empty mobile is reported before the password is examined; a
        // failed check sends no request.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showToast(R.string.phone_num_not_null);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(R.string.password_not_null);
            return;
        }
        showWaitDialog();
        // Only the MD5 digest of the password leaves this method, and the same digest is what
        // saveLogin stores.
        mLoginRepo.getLoginMsg(mobile, MD5Util.MD5(password), SharePreferenceUtil.getInstance().getIntValue("versionCode"),
                SystemUtil.getIMEI(getApplication()), "3", null)
                .subscribe(new ResponseSubscriber<LoginBean>(this) {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        hideWaitDialog();
                        if (loginBean.success) {
                            // Uses the final mobile and password captured before the request, so
                            // edits made while it runs do not change what is saved.
                            LaunchActivity.saveLogin(loginBean.loginResponse, mobile, MD5Util.MD5(password));
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            // finish removes login from the back stack, so pressing back in
                            // MainActivity does not return here.
                            finish();
                        } else {
                            // A response with success false shows the server's msg and leaves the
                            // user on this screen with the fields as typed.
                            ToastUtil.showToast(loginBean.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is hidden before the base error handling runs, so a failed
                        // request does not leave it showing.
                        hideWaitDialog();
                        super.onError(e);
                    }
                });
    }
}
