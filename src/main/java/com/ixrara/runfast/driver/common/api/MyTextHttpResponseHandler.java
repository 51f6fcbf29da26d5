package com.ixrara.runfast.driver.common.api;

import com.ixrara.runfast.driver.common.tool.LogUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Reply handler of DriverApi: a reply's text goes to onResponse; a failed request (no answer or an
 * HTTP error) to onFailResponse, which does nothing unless a caller overrides it.
 */
public abstract class MyTextHttpResponseHandler extends TextHttpResponseHandler {

    public abstract void onResponse(int statusCode, Header[] headers, String responseString);

    public void onFailResponse() {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        onResponse(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        LogUtil.e("MyTextHttpResponseHandler", statusCode + " " + throwable);
        onFailResponse();
    }
}
