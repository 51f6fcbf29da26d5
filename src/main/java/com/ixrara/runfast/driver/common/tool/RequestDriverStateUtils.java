/*
 * Asks the backend for the driver's working state and hands the "wrkin" value to a registered
 * listener when the reply reports success.
 */
package com.ixrara.runfast.driver.common.tool;

import com.ixrara.runfast.driver.common.api.DriverApi;
import com.ixrara.runfast.driver.common.api.MyTextHttpResponseHandler;
import com.ixrara.runfast.driver.common.interf.OnGetDriverStateInterface;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *查询骑手工作状态
 */
public class RequestDriverStateUtils {

    public OnGetDriverStateInterface getDriverStateInterface;

    public void setOnGetDriverState(OnGetDriverStateInterface getDriverStateInterface) {
        this.getDriverStateInterface = getDriverStateInterface;
    }

    /**
     * Asynchronous: the listener must be set before the reply arrives, and a reply with success
     * false, unparsable JSON or a failed request produces no callback at all.
     */
    public void queryDriverState() {
        DriverApi.queryDriverWorkingState(new MyTextHttpResponseHandler() {
            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.optBoolean("success")){
                        // optString gives an empty string when "wrkin" is missing, so the listener
                        // can receive "" but never null.
                        String wrkin = jsonObject.optString("wrkin");
                        if (getDriverStateInterface!=null){
                            getDriverStateInterface.getState(wrkin);
                        }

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

    public String getDriverState() {
        queryDriverState();
        return null;
    }
}
