package com.ixrara.runfast.driver.common.api;

import com.ixrara.runfast.driver.common.api.network.ApiFactory;
import com.ixrara.runfast.driver.common.tool.LogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import io.paperdb.Paper;

/**
 * The loopj client of DriverApi: posts form fields to a path of the backend (ApiFactory.backendUrl())
 * and, like DataLayer.NetIntercept, sends the stored login token as a header and a form field.
 */
public class ApiHttpClient {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    static {
        client.setTimeout(20 * 1000);
    }

    public static AsyncHttpClient getAsyncHttp() {
        return client;
    }

    public static void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        String token = Paper.book().read("token");
        client.removeHeader("token");
        if (token != null) {
            client.addHeader("token", token);
            params.put("token", token);
        }
        String url = ApiFactory.backendUrl() + "/" + path;
        LogUtil.d("ApiHttpClient", url + "?" + params);
        client.post(url, params, handler);
    }
}
