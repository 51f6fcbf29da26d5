/*
 * Lets a driver enter a mobile number and bind it to the account. A tap on the change button
 * validates the number and shows a wait dialog while DriverApi.bindMobile runs. On a successful
 * reply the number is written into the shared login record, that record is persisted, and the
 * screen closes.
 */
package com.ixrara.runfast.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.base.BaseApplication;
import com.ixrara.runfast.driver.common.api.DriverApi;
import com.ixrara.runfast.driver.common.api.MyTextHttpResponseHandler;
import com.ixrara.runfast.driver.common.tool.SharePreferenceUtil;
import com.ixrara.runfast.driver.common.tool.StringUtils;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.module.LoginResponse;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号
 */

public class BindMobileActivity extends BaseActivity {

    @BindView(R.id.et_bind_mobile)
    EditText etBindMobile;
    @BindView(R.id.tv_change_mobile)
    TextView tvChangeMobile;
    /**
     * Filled from the launching intent's "number" extra in onCreate.
     */
    private String number;
    /**
     * The application's login record, loaded in initData; the success handler writes into it, so
     * it must be set before any reply arrives.
     */
    private LoginResponse loginResponse;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        number = getIntent().getStringExtra("number");
    }

    @Override
    public void initView() {
        setTitleText(R.string.bind_mobile);//设置toolbar的title
        setBackButVisibility(true);//显示返回按钮
    }

    @Override
    public void initData() {
        loginResponse = BaseApplication.context().getLoginResponse();
    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.tv_change_mobile)
    public void onViewClicked() {
        final String mobileNo = etBindMobile.getText().toString().trim();
        // An empty entry and one failing the phone-number check both get the same toast, and no
        // request is sent.
        if (TextUtils.isEmpty(mobileNo) || !StringUtils.isChinesePhoneNumber(mobileNo)) {
            ToastUtil.showToast(R.string.phone_num_not_null);
        } else {
            requestBindMobile(mobileNo);
        }
    }

    private void requestBindMobile(final String mobileNo) {
        showWaitDialog();
        // Both callbacks hide the wait dialog first, so it never outlives the request on either
        // path.
        DriverApi.bindMobile(mobileNo, new MyTextHttpResponseHandler() {
            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                hideWaitDialog();
                try {
                    // Malformed JSON is only printed: no toast appears, and the screen stays open.
                    JSONObject jsonObject = new JSONObject(responseString);
                    ToastUtil.showToast(jsonObject.optString("msg"));
                    // A reply without "success" counts as false, so the stored record changes only
                    // on an explicit success.
                    if(jsonObject.optBoolean("success")){
                        loginResponse.munber = mobileNo;
                        // Settings and the drawer show the number from the stored record.
                        SharePreferenceUtil.getInstance().saveObject("LOGINRES", loginResponse);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // A transport failure closes the dialog silently and leaves the entered number for a
            // retry.
            @Override
            public void onFailResponse() {
                hideWaitDialog();
            }
        });
    }
}
