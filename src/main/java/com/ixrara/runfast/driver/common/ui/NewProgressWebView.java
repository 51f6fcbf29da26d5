/*
 * Adds a thin horizontal progress bar over the top edge of a JsBridge web view. The constructor
 * adds the bar as a child and installs a chrome client that shows and updates the bar while a page
 * loads and hides it at 100. onScrollChanged moves the bar by the scroll offset so that it stays
 * at the visible top.
 */
package com.ixrara.runfast.driver.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixrara.runfast.driver.R;

public class NewProgressWebView extends BridgeWebView {

    private ProgressBar mProgressBar;

    public NewProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);

        // The bar is full width and 8 raw pixels tall, not 8 dp.
        mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 8));
        Drawable drawable = context.getResources().getDrawable(R.drawable.crowd_progressbar_background);
        mProgressBar.setProgressDrawable(drawable);

        addView(mProgressBar);///设置进度条
        // A chrome client set later replaces this one, and the bar then stops updating.
        setWebChromeClient(new WebChromeClient());


    }

    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {


            if (newProgress == 100) {
                mProgressBar.setVisibility(GONE);///加载完网页进度条消失
            } else {
                if (mProgressBar.getVisibility() == GONE)
                    mProgressBar.setVisibility(VISIBLE);///开始加载网页时显示进度条
                mProgressBar.setProgress(newProgress);//设置进度值
            }

            super.onProgressChanged(view, newProgress);

        }


    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // WebView extends AbsoluteLayout, so addView converted the LinearLayout params into
        // AbsoluteLayout params, which makes this cast hold.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) mProgressBar.getLayoutParams();
        // Offsetting by the scroll position pins the bar to the visible top; scrolling to y = 500
        // places it at y = 500 in content coordinates.
        lp.x = l;
        lp.y = t;

        mProgressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);

    }
}
