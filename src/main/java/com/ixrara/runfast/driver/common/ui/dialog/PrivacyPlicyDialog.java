/*
 * Shows a privacy-policy prompt that cannot be cancelled and reports the user's choice through
 * DismissCallback. Whether a non-empty document string is present picks one of two modes. The
 * first mode is a first prompt with disagree and agree-and-use buttons over an intro paragraph;
 * the second is a reminder with exit-app and go-agree buttons. The document travels in the
 * fragment arguments, so onAttach can restore it, together with the context and the callback, when
 * the fragment is rebuilt. onViewCreated then builds the chosen mode, and in both modes the
 * bracketed policy title in the text is a link that opens PrivaryPlicyActivity.
 */
package com.ixrara.runfast.driver.common.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.activity.PrivaryPlicyActivity;
import com.ixrara.runfast.driver.common.ui.JustifyColorTextView;

/***
 * 隐私政策提示框
 */
public class PrivacyPlicyDialog extends DialogFragment{

    private Context context;
    /**
     * The button clicks call this directly, so it must be set before any button is tapped, either
     * by a constructor or by a host activity that implements DismissCallback.
     */
    private DismissCallback callback;
    /**
     * A non-empty value selects first-prompt mode; null or empty selects reminder mode.
     */
    private String document;

    private View rootView;
    private JustifyColorTextView tv_document;
    private JustifyColorTextView tv_privacy_content;
    private LinearLayout ll_entry;
    private TextView tv_disagree;
    private TextView tv_agree;

    /**
     * The framework builds the dialog again through this constructor after a rotation or a
     * process restart; onAttach then takes the context, callback and document back.
     */
    public PrivacyPlicyDialog(){
    }

    /**
     * Stores no arguments, so the document stays null and the dialog opens in reminder mode, also
     * after it is rebuilt.
     */
    public PrivacyPlicyDialog(Context context, DismissCallback callback){
        this.context = context;
        this.callback = callback;
    }

    public PrivacyPlicyDialog(Context context, DismissCallback callback, String document){
        this.context = context;
        this.callback = callback;
        this.document = document;
        // Saved in the arguments so the mode survives the framework rebuilding the fragment
        // through the no-argument constructor.
        Bundle arguments = new Bundle();
        arguments.putString("document", document);
        setArguments(arguments);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A rebuilt dialog works from its new host: the host is the context, and the callback
        // when it implements DismissCallback; the document comes back from the arguments.
        this.context = context;
        // A callback passed to a constructor takes precedence over the host.
        if (callback == null && context instanceof DismissCallback) {
            callback = (DismissCallback) context;
        }
        // Without arguments, any document set by a constructor is left as it is.
        if (getArguments() != null) {
            document = getArguments().getString("document");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unless the fragment was given a layout id, the inherited view is null, so the layout is
        // inflated here instead.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.dialog_privacy_plicy, container, false);
        }
        // Removes the dialog window's title bar so only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false); //用户无法drop,确保用户同意条款才可以继续使用APP
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // initView reads rootView, which onCreateView has just set.
        initView();
    }

    private void initView(){
        tv_document = rootView.findViewById(R.id.tv_document);
        tv_privacy_content = rootView.findViewById(R.id.tv_privacy_content);
        ll_entry = rootView.findViewById(R.id.ll_entry);
        tv_disagree = rootView.findViewById(R.id.tv_disagree);
        tv_agree = rootView.findViewById(R.id.tv_agree);
        // An empty string counts like null and gives reminder mode.
        if (null!=document && !document.isEmpty()){
            ll_entry.setVisibility(View.VISIBLE);
            tv_document.setVisibility(View.GONE);

            tv_disagree.setText("不同意");
            tv_agree.setText("同意并使用");
            tv_disagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.disagreeClick();
                }
            });

            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.agreeClick();
                }
            });

            String str1 = "亲爱的用户，感谢您一直以来的支持！为了更好地保护您的权益，同时遵守相关监管要求，我们更新了《跑腿快车骑手隐私政策》，特向您说明如下：";
            SpannableStringBuilder spannable1 = new SpannableStringBuilder(str1);
            // Offsets 45 to 57 select the twelve characters of str1 from the opening title mark
            // through the closing one. They are character indices, so they must move if the text
            // changes.
            spannable1.setSpan(new ClickableSpan(){
                @Override
                public void onClick(@NonNull View widget) {
                    // Starts the policy page from the context that onAttach last stored.
                    Intent intent = new Intent(context, PrivaryPlicyActivity.class);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.bg_fba42a));
                    ds.setUnderlineText(true);
                }
            }, 45, 57, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            StrikethroughSpan s1 = new StrikethroughSpan();
            UnderlineSpan s2 = new UnderlineSpan();
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            tv_privacy_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_privacy_content.setText(spannable1);

        }else{
            ll_entry.setVisibility(View.GONE);
            tv_document.setVisibility(View.VISIBLE);
            tv_document.setText("你需要同意《跑腿快车骑手隐私政策》，才能继续使用我们的服务哦");

            tv_disagree.setText("退出应用");
            tv_agree.setText("去同意");
            tv_disagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.abortClick();
                }
            });

            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.goAgreeClick();
                }
            });
            String str2 = "你需要同意《跑腿快车骑手隐私政策》，才能继续使用我们的服务哦";
            SpannableStringBuilder spannable2 = new SpannableStringBuilder(str2);
            // Here offsets 5 to 17 cover the same twelve-character bracketed title, which starts
            // at the sixth character of str2.
            spannable2.setSpan(new ClickableSpan(){
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(context, PrivaryPlicyActivity.class);
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.bg_fba42a));
                    ds.setUnderlineText(true);
                }
            }, 5, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            StrikethroughSpan s1 = new StrikethroughSpan();
            UnderlineSpan s2 = new UnderlineSpan();
            tv_document.setMovementMethod(LinkMovementMethod.getInstance());
            tv_document.setText(spannable2);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * In first-prompt mode initView's buttons call disagreeClick and agreeClick; in reminder mode
     * they call abortClick and goAgreeClick.
     */
    public interface DismissCallback {
        void agreeClick();
        void disagreeClick();
        void dismiss(); //对话框关闭回调
        void abortClick();
        void goAgreeClick();
    }

}
