/*
 * Offers insurance sign-up before the day's first delivery. onCreate sizes the window and calls
 * initView, which shows the daily fee, wires the buttons and builds the agreement sentence with a
 * link to the protocol. The agree button works only after the checkbox image is toggled on. It
 * then runs two server checks in order and, after the first reports success and the second
 * answers, opens the insurance page. Cancel, refuse and the sign-up path each save to shared
 * preferences that the prompt was shown and when, under keys suffixed with the stored integer
 * "ID".
 */
package com.ixrara.runfast.driver.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.shopex.pay.Contants;
import cn.shopex.pay.WeChatPayHandle;
import cn.shopex.pay.http.WeiXinPayOutput;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.activity.InsuranceAgreementActivity;
import com.ixrara.runfast.driver.activity.InsurancePaymentActivity;
import com.ixrara.runfast.driver.activity.MyInsuranceActivity;
import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.common.api.network.ResponseSubscriber;
import com.ixrara.runfast.driver.common.data.bean.WeiXinPayInfo;
import com.ixrara.runfast.driver.common.data.repo.LoginRepo;
import com.ixrara.runfast.driver.common.tool.SharePreferenceUtil;
import com.ixrara.runfast.driver.common.tool.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InsuranceDialog extends Dialog {
    private Activity context;
    private OnDialogClickListener listener;
    private TextView tv_cancel;//取消
    private TextView tv_refuse;//暂不投保
    private TextView tv_agree;//去投保
    private TextView tv_terms;//保险条款
    private TextView tv_insurance_amount;//保险金额
    private ImageView iv_insurance_select;//保险条款是否可选
    /**
     * Holds whether the terms checkbox is on. It starts false for each new dialog, and agreement
     * is refused until it is true.
     */
    private boolean select = false;
    /**
     * Shown in the fee sentence only when non-null and non-empty. The listener constructor leaves
     * it null, so the layout's own text stays.
     */
    private String money;
    /**
     * Read once in initView to build the agreement sentence. insuranceConfigId is read only when
     * the link is tapped, so a value set after showing still reaches the agreement page.
     */
    public String protocolName;
    public int insuranceConfigId;
    private LoginRepo mLoginRepo = LoginRepo.get();


    public interface OnDialogClickListener {
        void clickRiderYes();

        void clickRiderNo();
    }

    /**
     * Leaves money, protocolName and insuranceConfigId unset, so the fee line keeps its layout
     * text and the agreement sentence has no link.
     */
    public InsuranceDialog(Activity context, OnDialogClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }


    public InsuranceDialog(Activity context, String money, String protocolName, int insuranceConfigId) {
        super(context);
        this.context = context;
        this.money = money;
        this.protocolName = protocolName;
        this.insuranceConfigId = insuranceConfigId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_insurance);
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window takes 90% of the display width, truncated, so 1080 pixels gives 972.
        lp.width = (int) (this.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        initView();

    }

    private void initView() {
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_refuse = findViewById(R.id.tv_refuse);
        tv_agree = findViewById(R.id.tv_agree);
        tv_terms = findViewById(R.id.tv_terms);
        tv_insurance_amount = findViewById(R.id.tv_insurance_amount);
        iv_insurance_select = findViewById(R.id.iv_insurance_select);
        //保险金额
        if (money != null && !"".equals(money)) {
            // With money "2", for example, the sentence ends in (2元/天).
            tv_insurance_amount.setText("每日首单配送前投保并支付平台服务费(" + money + "元/天)");
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Saves two values: upPop<ID> is set true and nowTime<ID> is set to the current
                // time as yyyy-MM-dd HH:mm:ss. ID is the stored integer, so a user with ID 42
                // writes upPop42 and nowTime42.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SharePreferenceUtil.getInstance().putBooleanValue("upPop"+ SharePreferenceUtil.getInstance().getIntValue("ID"), true);
                SharePreferenceUtil.getInstance().putStringValue("nowTime"+ SharePreferenceUtil.getInstance().getIntValue("ID"), sdf.format(new Date()));
            }
        });

        tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // These are the same two values the cancel button saves, so cancel and refuse have
                // the same effect.
                SharePreferenceUtil.getInstance().putBooleanValue("upPop"+ SharePreferenceUtil.getInstance().getIntValue("ID"), true);
                SharePreferenceUtil.getInstance().putStringValue("nowTime"+ SharePreferenceUtil.getInstance().getIntValue("ID"), sdf.format(new Date()));
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (select) {
                    // The second check starts only inside the first one's success handler, and
                    // only when its success flag is true. Otherwise the server's error message is
                    // toasted and the dialog stays open.
                    mLoginRepo.checkByDriverInsurance().subscribe(new ResponseSubscriber<BaseRes>(context) {
                        @Override
                        public void onSuccess(BaseRes data) {
                            if (data.success) {
                                mLoginRepo.checkShopperInsure().subscribe(new ResponseSubscriber<BaseRes>(context) {
                                    @Override
                                    public void onSuccess(BaseRes data) {
                                        // Saves the same two preference values as cancel and
                                        // refuse, then starts the insurance activity from the host
                                        // activity.
                                        dismiss();
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        SharePreferenceUtil.getInstance().putBooleanValue("upPop"+ SharePreferenceUtil.getInstance().getIntValue("ID"), true);
                                        SharePreferenceUtil.getInstance().putStringValue("nowTime"+ SharePreferenceUtil.getInstance().getIntValue("ID"), sdf.format(new Date()));
                                        //去投保
                                        Intent intent = new Intent(context, MyInsuranceActivity.class);
                                        intent.putExtra("url", "https://h5.driver-app.example/h5/#/myInsurance?&isNewPayName=1");
                                        context.startActivity(intent);

                                    }
                                });

                            } else {
                                ToastUtil.showToast(data.errorMsg);
                            }

                        }
                    });
                } else {
                    // Reached whenever the checkbox is off, and no request is sent.
                    ToastUtil.showToast("请先阅读并同意投保须知和保险条款");
                }


            }
        });

        iv_insurance_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle swaps both the checkbox icon and the agree button's background, so
                // the button's look always matches select.
                if (!select) {
                    iv_insurance_select.setImageResource(R.drawable.dialog_insurance_select);
                    tv_agree.setBackgroundResource(R.drawable.bg_round_ff3a83ff);
                    select = true;
                } else {
                    iv_insurance_select.setImageResource(R.drawable.dialog_insurance_unselect);
                    tv_agree.setBackgroundResource(R.drawable.bg_round_77a5ff);
                    select = false;
                }
            }
        });

        // The sentence is built as a 4-character prefix, then the protocol name, then a suffix.
        // The span offsets below rely on that prefix length. A dialog built with the listener
        // constructor has no name, so the sentence has none and no link.
        String protocolName = "我已阅读" + (this.protocolName == null ? "" : this.protocolName) + "等协议";
        // For a protocolName of "ABC", the text is 我已阅读ABC等协议, and the link spans indices 4 to 7,
        // covering exactly ABC.
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(protocolName);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, InsuranceAgreementActivity.class);
                intent.putExtra("insuranceConfigId", insuranceConfigId);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Overrides the default link color with the app's blue and keeps the underline.
                ds.setColor(context.getResources().getColor(R.color.bg_3489ff));
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, InsurancePaymentActivity.class);
                intent.putExtra("url", "https://pages.driver-app.example/pages/declarationAndRules/details?name=");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.bg_3489ff));
                ds.setUnderlineText(true);
            }
        };
        // When the name is null or empty, no span is added and the sentence shows as plain text.
        if (!TextUtils.isEmpty(this.protocolName)) {
            mSpannableStringBuilder.setSpan(clickableSpan1, 4, 4 + this.protocolName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan.
        tv_terms.setMovementMethod(LinkMovementMethod.getInstance());
        tv_terms.setText(mSpannableStringBuilder);

    }

    private void wechatPay(WeiXinPayInfo data) {
        WeChatPayHandle weChatPayHandle = new WeChatPayHandle(context);
        WeiXinPayOutput weiXinPayOutput = new WeiXinPayOutput();

        weiXinPayOutput.setAppid(data.appid);
        weiXinPayOutput.setPay_sign(data.sign);
        /*微信密钥*/
        weiXinPayOutput.setApi_key(Contants.WEI_XIN_SECRET);
        weiXinPayOutput.setNonce_str(data.noncestr);
        weiXinPayOutput.setTimestamp(data.timestamp);
        weiXinPayOutput.setPartnerid(Contants.WEI_XIN_BUSINESS_ID);
        weiXinPayOutput.setPrepayid(data.prepayid);

        weChatPayHandle.pay(weiXinPayOutput);

    }
}
