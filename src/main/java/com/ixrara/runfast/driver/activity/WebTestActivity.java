/*
 * Shows the bundled asset page index.html in a NewProgressWebView under the title "WebViewTest".
 * onCreate binds mWebView, and initView loads the page into it. The Back key first walks back
 * through the page history. Once no history is left, it ends the whole process with
 * System.exit(0).
 */
package com.ixrara.runfast.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.common.ui.NewProgressWebView;

public class WebTestActivity extends BaseActivity {
    @BindView(R.id.wbTest)
    NewProgressWebView mWebView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webtestactivity);
        // Fills mWebView; the load in initView and the Back handling both need it bound.
        ButterKnife.bind(this);
        getData();
    }

    private void getData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes Back, so the activity stays open while web history remains.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                // Ends the process itself, so the super call below is reached only for keys other
                // than Back.
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        setTitleText("WebViewTest");
        mWebView.loadUrl("file:///android_asset/index.html");
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {

    }
    public class JsInterface {
        @JavascriptInterface
        public void showToast(String msg) {
            ToastUtil.showToast(msg);
        }
    }

}
