/*
 * Receives WeChat Open SDK callbacks and reports payment results to the user. onCreate builds the
 * IWXAPI with the app id from Contants and passes the launching Intent to handleIntent, which
 * calls back onReq or onResp on this Activity. onNewIntent does the same for an Intent delivered
 * to an existing instance. For pay responses, onResp shows a toast for the error code, posts a
 * WXPayCallbackEvent on the default EventBus only on success, and finishes the Activity in every
 * branch.
 */
package com.ixrara.runfast.driver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.shopex.pay.Contants;

import com.ixrara.runfast.driver.common.data.event.WXPayCallbackEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;
    private PayStateCallBack callBack=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "WXPayEntryActivity被调用");
        api = WXAPIFactory.createWXAPI(this, Contants.WEI_XIN_ID);
        api.handleIntent(getIntent(), this);  //必须调用此句话

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new Intent instead of the one that
        // first started the instance.
        setIntent(intent);  //必须调用此句话
        api.handleIntent(intent, this);  //必须调用此句话
    }

    public void setPayStateCallBack(PayStateCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public void onReq(BaseReq req) {
        // Shows the request's openId in a toast; the switch below takes no action for any request
        // type.
        Toast.makeText(this, "openid = " + req.openId, Toast.LENGTH_SHORT).show();
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("kestrel", "onPayFinish, errCode = " + resp.errCode + "  " + resp.errStr);
        // Responses of other types pass through with no toast and leave the Activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int code = resp.errCode;
            Log.d("onResp 微信支付回调", resp.errStr + "");

            // In the SDK's BaseResp codes, 0 is success, -1 a general error and -2 a user cancel;
            // any other code is also shown as a failure.
            switch (code) {
                case 0:
                    Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    // Subscribers to WXPayCallbackEvent hear only of success, because the failure
                    // and cancel branches post nothing.
                    EventBus.getDefault().post(new WXPayCallbackEvent());
                    finish();
                    break;
                case -1:
                    Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case -2:
                    Toast.makeText(WXPayEntryActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                default:
                    Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        }
    }

    public interface PayStateCallBack {
        void weixinPayResult(boolean state);
    }

}
