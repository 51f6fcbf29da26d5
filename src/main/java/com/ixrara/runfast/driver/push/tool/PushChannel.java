/*
 * Sets up vendor push according to the device maker name and maps that name to a numeric category.
 * init stores the Application in a static field before any push call, so later static calls share
 * it. Only the Xiaomi branch can act: when shouldInit allows, it registers with MiPushClient and
 * then sets the device IMEI as the alias. A MainActivity registered through setMainActivity is
 * held statically and turns on logging in DemoHandler, which shows incoming text messages as
 * toasts.
 */
package com.ixrara.runfast.driver.push.tool;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixrara.runfast.driver.activity.MainActivity;
import com.ixrara.runfast.driver.common.tool.LogUtil;
import com.ixrara.runfast.driver.common.tool.SystemUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

public class PushChannel {
    private  static   MainActivity  sMainActivity ;
    private static DemoHandler sHandler = null;
    private  static  Application    context ;


    /**
     *  设备商
     */
    protected static final String XIAOMI = "xiaomi";
    protected static final String  OPPO= "OPPO";
    protected static final String MEIZU = "Meizu";
    protected static final String HUAWEI= "HUAWEI";
    protected static final String VIVO= "VIVO";


    /**
     *  设备类型
     */
    protected static final  int  XIAOMI_GOD  = 102;
    protected static final  int  SAMSUNG_L  = 103;
    protected static final  int  HUAWEI_GOD  = 100;
    protected static final  int  MEIZU_GOD  = 105;
    protected static final  int  DOZE  = 98;
    protected static final  int  SAMSUNG_M  = 107;
    protected static final  int  OPPO_OLD  = 108;
    protected static final  int  VIVO_GOD  = 109;
    protected static final  int  GIONEE  = 110;
    protected static final  int  LETV  = 111;
    protected static final  int  LETV_GOD  = 112;
    protected static final  int  COOLPAD  = 113;
    protected static final  int  LENOVO  = 114;
    protected static final  int  LENOVO_GOD  = 115;
    protected static final  int  ZTE  = 116;
    protected static final  int  ZTE_GOD = 117;

    /**
     *  小米appId
     */
    private static  final  String APP_ID      = "YOUR_MI_APP_ID";
    private static  final  String APP_KEY     = "YOUR_MI_APP_KEY";


    /**
     *  根据设备商初始化推送
     * @param deviceBrand
     */
    public static void   init(Application  context  , String deviceBrand ){
        PushChannel.context  = context ;
        // Matching is exact and case-sensitive, and a null deviceBrand throws NullPointerException.
        // "Xiaomi", for instance, matches no case, so nothing happens.
        switch (deviceBrand) {
            case XIAOMI:
                //注册推送服务，其中 APP_ID、APP_KEY是在小米开发者网站上获取
                if (shouldInit()) {
                    MiPushClient.registerPush(PushChannel.context, APP_ID, APP_KEY);
                    MiPushClient.setAlias(PushChannel.context, SystemUtil.getIMEI(PushChannel.context), null);
                    System.out.println("Imei-------------Alias-->"+SystemUtil.getIMEI(PushChannel.context));
                }

                break;

            case "oppo":
                break;

            case MEIZU:
                break;

            case "HONOR":
                break;
        }

    }

    /**
     *  返回设备类型
     * @param deviceBrand
     * @return
     */
    public  static  int  getDeviceCateGory(String deviceBrand) {
        // Exact, case-sensitive match on the maker name: "HUAWEI" gives 5, "huawei" or any unknown
        // name falls through to 1, and null throws NullPointerException.
        switch (deviceBrand) {
            case XIAOMI:
                return 4;

            case OPPO:
                return 6;

            case VIVO:
                return 7;

            case MEIZU:
                return 8;

            case HUAWEI:
                return 5;

        }    return 1;
    }



    /**
     * Returns false on every call, and it is the only gate on init's Xiaomi registration.
     */
    private static boolean shouldInit() {
        return false;
    }

    //  初始化小米推送服务
    private void    initPushService( Context  context){

    }

    /**
     * Held statically until replaced; DemoHandler logs only while it is non-null.
     */
    public static  void     setMainActivity( MainActivity     mainActivity){
        sMainActivity     = mainActivity ;
    }



    //  将收到的消息以 Toast 显示
    public static class DemoHandler extends Handler {
        private Context context;

        public DemoHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // Expects msg.obj to be a String, and any other type throws ClassCastException. A null
            // obj shows no toast because TextUtils.isEmpty is true for null.
            String logText = (String) msg.obj;

            if(sMainActivity != null) {
                LogUtil.e("com.xiaomi.mipushdemo",logText);
            }

            if (!TextUtils.isEmpty(logText)) {
                // Uses the context captured at construction, not the static application context.
                Toast.makeText(context, logText, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Unlike init, this always registers, skipping the shouldInit check, and sets no alias. The
     * application context is used even when an Activity is passed in.
     */
    public static void reInitPush(Context context) {
        MiPushClient.registerPush(context.getApplicationContext(), APP_ID, APP_KEY);
    }

    public static DemoHandler getHandler() {
        return sHandler;
    }
}
