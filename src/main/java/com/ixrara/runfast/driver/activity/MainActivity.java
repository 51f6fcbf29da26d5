/*
 * Runs the driver's main screen: a side drawer with account details, an on/off-duty control and
 * menu entries, beside a ViewPager of four order-list fragments joined to a TabLayout. onCreate
 * registers for EventBus, sets push aliases, starts background services, checks for a new version
 * and registers broadcast receivers; initView must build the fragment list before initData hands
 * it to the pager adapter and starts location updates. Each location fix is written to the
 * "zhongtai_info" preferences and to the cached login object, then uploaded. Broadcasts with the
 * "android.main.refresh" action refresh the order-count badges, and requestChangeWorkStatus
 * persists the duty flag under "LOGINRES" and posts a DriverWorkStatusChangedEvent.
 */
package com.ixrara.runfast.driver.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.push.tool.PushChannel;
import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.common.api.DriverApi;
import com.ixrara.runfast.driver.common.api.MyTextHttpResponseHandler;
import com.ixrara.runfast.driver.common.api.network.ApiFactory;
import com.ixrara.runfast.driver.common.api.network.ApiServer;
import com.ixrara.runfast.driver.common.api.network.ResponseSubscriber;
import com.ixrara.runfast.driver.common.data.bean.OrderTotalCountBean;
import com.ixrara.runfast.driver.common.data.bean.UpdateVersionBean;
import com.ixrara.runfast.driver.common.data.event.DriverWorkStatusChangedEvent;
import com.ixrara.runfast.driver.common.data.event.OrderStatusEvent;
import com.ixrara.runfast.driver.common.data.event.ShopperDistributionOrderEvent;
import com.ixrara.runfast.driver.common.data.repo.DeliveryRepo;
import com.ixrara.runfast.driver.common.data.repo.LoginRepo;
import com.ixrara.runfast.driver.common.data.repo.OrderRepo;
import com.ixrara.runfast.driver.common.interf.CountUpdataObserver;
import com.ixrara.runfast.driver.common.tool.CameraUtils;
import com.ixrara.runfast.driver.common.tool.Constants;
import com.ixrara.runfast.driver.common.tool.Contants;
import com.ixrara.runfast.driver.common.tool.DialogUtils;
import com.ixrara.runfast.driver.common.tool.JsonUtil;
import com.ixrara.runfast.driver.common.tool.LocationUtils;
import com.ixrara.runfast.driver.common.tool.LogUtil;
import com.ixrara.runfast.driver.common.tool.SettingUtils;
import com.ixrara.runfast.driver.common.tool.SharePreferenceUtil;
import com.ixrara.runfast.driver.common.tool.SystemUtil;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.common.tool.ViewUtils;
import com.ixrara.runfast.driver.common.ui.CircleImageView;
import com.ixrara.runfast.driver.common.ui.MyAutoUpdate;
import com.ixrara.runfast.driver.fragment.OrdersListFragment;
import com.ixrara.runfast.driver.impl.TraceServiceImpl;
import com.ixrara.runfast.driver.module.LoginResponse;
import com.ixrara.runfast.driver.module.OrderCountInfo;
import com.ixrara.runfast.driver.module.OrderStatus;
import com.ixrara.runfast.driver.push.onepiexlact.OnePixelReceiver;
import com.ixrara.runfast.driver.recevier.MessageEvent;
import com.ixrara.runfast.driver.service.CancelNoticeService;
import com.ixrara.runfast.driver.service.DaemonService;
import com.ixrara.runfast.driver.service.JobSchedulerManager;
import com.ixrara.runfast.driver.service.TestSystemService;
import com.mob.pushsdk.MobPush;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.xdandroid.hellodaemon.DaemonEnv;
import com.xdandroid.hellodaemon.IntentWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Registers itself as the location listener in initLocation, so every fix from the client arrives
 * in onLocationChanged on this instance.
 */
public class MainActivity extends BaseActivity implements AMapLocationListener, CountUpdataObserver {

    @BindView(R.id.dl_drawer_layout)
    DrawerLayout dlDrawerLayout;
    @BindView(R.id.viewpager_order)
    ViewPager mViewpagerOrder;
    @BindView(R.id.civ_account_avater)
    CircleImageView civAccountAvater;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.iv_working)
    ImageView ivWorking;
    @BindView(R.id.tv_working)
    TextView tvWorking;
    @BindView(R.id.iv_dont_work)
    ImageView ivDontWork;
    @BindView(R.id.tv_dont_work)
    TextView tvDontWork;
    @BindView(R.id.tv_account_mobile)
    TextView tvAccountMobile;
    @BindView(R.id.ll_order_statistics)
    LinearLayout llOrderStatistics;
    @BindView(R.id.ll_history_job)
    LinearLayout llHistoryJob;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.tv_waimai)
    TextView tvWaimai;
    @BindView(R.id.tv_paotui)
    TextView tvPaotui;
    @BindView(R.id.tv_reservation)
    TextView tvReservation;
    @BindView(R.id.tv_waimai_count)
    TextView tvWaimaiCount;
    @BindView(R.id.fl_back_but)
    FrameLayout titleBack;
    @BindView(R.id.tv_paotui_count)
    TextView tvPaotuiCount;
    /**
     * Static so that the static setTitle can reach it without an instance; initView assigns it, so
     * it points at the view of the most recently initialized MainActivity and is null before that.
     */
    private static TabLayout tabLayout;
    private OnePixelReceiver mOnepxReceiver;
    @BindView(R.id.ll_push)
    LinearLayout ll_push;
    @BindView(R.id.ll_test)
    LinearLayout ll_test;
    @BindView(R.id.ll_commission_report)
    LinearLayout llCommissionReport;
    private PopupWindow window;
    /**
     * Holds one fragment per entry of mOrderStatusLArray, at the same index, which is also the tab
     * and pager position the adapter uses.
     */
    private ArrayList<OrdersListFragment> mOrdersListFragmentList;
    private IntentFilter intentFilter;
    private LoginResponse loginResponse;
    private FragmentPagerAdapter fragmentPagerAdapter;
    /**
     * SystemClock.uptimeMillis() of the last back press that showed the exit toast; 0 until the
     * first press.
     */
    private long mBackPressedTime;
    /**
     * Action matched by MessageReceiver, which is registered for it with LocalBroadcastManager, so
     * only broadcasts sent inside this process reach it.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.ixrara.runfast.driver.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Action that MyBroadcastReceiver is registered for in registerWakeReceiver.
     */
    public static final String BROADCAST_ACTION = "com.lsl.corn";
    @BindView(R.id.tv__reservation_count)
    TextView tvreservationcount;

    /**
     * Receives the BROADCAST_ACTION broadcast and only logs that it arrived.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        // 静态变量 日志TAG
        public static final String TAG = "MyBroadcastReceiver";

        // 接收广播
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.e(TAG + "------------->", "onReceive");
        }
    }

    /**
     * Marks the two-second window in which a second back press sends the app to the home screen; a
     * Timer clears it.
     */
    private boolean isExit = false;
    /**
     * At most one new-turn-order dialog is kept; showNewTurnOrderDialog dismisses the old one
     * before replacing it.
     */
    private Dialog mDialog;
    /**
     * Same rule as mDialog, for the refused-turn-order dialog.
     */
    private Dialog mRefuseDialog;
    /**
     * True after the paotui tab is tapped and false after the waimai tab; exposed through
     * isPaotui.
     */
    private boolean isPaoTui = false;
    private MessageReceiver mMessageReceiver;
    /**
     * Only its initial false is used in this class, so the refreshTotalCount calls from onCreate
     * and initData just log; MainReceiver fetches counts with the flag carried by its broadcast
     * instead.
     */
    private boolean isGetOrderSuc = false;
    private OrderStatusReceiver orderStatusReceiver;
    /**
     * The four order statuses, in tab order; its size sets the adapter's page count and the
     * pager's offscreen limit.
     */
    private ArrayList<OrderStatus> mOrderStatusLArray = new ArrayList<>();
    private MainReceiver recevier;
    private JobSchedulerManager mJobManager;
    private Handler handler;
    protected boolean useThemestatusBarColor = false;
    protected boolean useStatusBarColor = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Must come before any event is posted, or the @Subscribe methods below receive nothing;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        MobPush.setAlias("driver");
        MobPush.addTags(new String[]{"driver"});
        PushChannel.setMainActivity(this);
        // TestSystemService is also started again each time the duty switch is turned on.
        Intent testIntent = new Intent(this, TestSystemService.class);
        startService(testIntent);
        requestCheckNewVersion();
        registWakeService();
        // isGetOrderSuc is still false here, so this call only logs.
        refreshTotalCount(isGetOrderSuc);
        // mBroadcastReceiver and recevier, registered through these calls, are the two that
        // onDestroy unregisters.
        registMainReceiver();
        requestNotice();
        registerMessageReceiver();
        registerWakeReceiver();
        // 以下是双进程方式 !!!!
        DaemonEnv.initialize(this, TraceServiceImpl.class, 360000);
        // The flag is cleared before the service starts, so the service is not told to stop as
        // soon as it runs.
        TraceServiceImpl.sShouldStopService = false;
        DaemonEnv.startServiceMayBind(TraceServiceImpl.class);
    }


    @Override
    public void initView() {
        // The title bar from BaseActivity is hidden, because this screen uses its own header with
        // the drawer button.
        setTitleBarShow(false);
        // The waimai tab starts selected, which matches isPaoTui starting false.
        tvWaimai.setSelected(true);
        tabLayout = findViewById(R.id.tabLayout);
        // Posted so that setIndicator runs after layout, when the tab views exist; the x26
        // dimension is converted to pixels first.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(tabLayout,
                        (int) getResources().getDimension(R.dimen.x26),
                        (int) getResources().getDimension(R.dimen.x26));
            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Position 3 is the fourth status, the unusual-order list; while it is selected
                // its title shows red instead of black.
                if (position == 3) {
                    tabLayout.setTabTextColors(Color.GRAY, Color.RED);
                } else {
                    tabLayout.setTabTextColors(Color.GRAY, Color.BLACK);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mOrderStatusLArray.clear();
        // Each status carries a display name, an empty second value and a code from "1" to "4"
        // that follows the tab order.
        OrderStatus orderStatus1 = new OrderStatus(getString(R.string.new_order), "", "1");
        OrderStatus orderStatus2 = new OrderStatus(getString(R.string.wait_get_goods), "", "2");
        OrderStatus orderStatus3 = new OrderStatus(getString(R.string.wait_send_goods), "", "3");
        OrderStatus orderStatus4 = new OrderStatus(getString(R.string.unusual_order), "", "4");

        mOrderStatusLArray.add(orderStatus1);
        mOrderStatusLArray.add(orderStatus2);
        mOrderStatusLArray.add(orderStatus3);
        mOrderStatusLArray.add(orderStatus4);

        mOrdersListFragmentList = new ArrayList<>();
        // Each fragment gets its status under "serializable" and its page index under "driver", so
        // fragment i shows status i.
        for (int i = 0; i < mOrderStatusLArray.size(); i++) {
            OrdersListFragment ordersListFragment = new OrdersListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("serializable", mOrderStatusLArray.get(i));
            bundle.putInt("driver", i);
            ordersListFragment.setArguments(bundle);
            mOrdersListFragmentList.add(ordersListFragment);
        }
        // Turning the switch on requests on-duty status "1" and restarts TestSystemService;
        // turning it off requests "0". The switch moves at once, before the server replies.
        bt_shswitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (isOn) {
                    requestChangeWorkStatus("1");
                    //开启上工服务
                    Intent testIntent = new Intent(MainActivity.this, TestSystemService.class);
                    startService(testIntent);
                } else {
                    requestChangeWorkStatus("0");
                }
            }
        });


    }

    @BindView(R.id.bt_shswitch)
    ShSwitchView bt_shswitch;

    public boolean isPaotui() {
        return isPaoTui;
    }

    @Override
    public void initData() {
        refreshTotalCount(isGetOrderSuc);
        // Serves the prebuilt fragments from mOrdersListFragmentList instead of creating new ones,
        // so initView must already have filled that list.
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mOrderStatusLArray.size();
            }

            @Override
            public OrdersListFragment getItem(int position) {
                return mOrdersListFragmentList.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mOrderStatusLArray.get(position).name;
            }
        };
        mViewpagerOrder.setAdapter(fragmentPagerAdapter);
        // Rebuilds the tabs from the adapter's page titles, so the tab count and names follow
        // mOrderStatusLArray.
        tabLayout.setupWithViewPager(mViewpagerOrder);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With a limit equal to the page count (4), every fragment stays alive while the user
        // swipes between tabs.
        mViewpagerOrder.setOffscreenPageLimit(mOrderStatusLArray.size());
        // The header's back area opens the left drawer instead of leaving the screen.
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        //JPush的别名设置
        bindJpushAlias();
        initLocation();

    }

    /**
     * Shows the avatar path stored by CameraUtils: null or "1" means no custom picture; a path to
     * a file that no longer exists also falls back to the default drawable.
     */
    private void showAvatar() {
        CameraUtils utils = new CameraUtils(this);
        String imageResource = utils.getImageResource();
        if (imageResource == null || imageResource.equals("1")) {
            civAccountAvater.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_default_avater));
        } else {
            File file = new File(imageResource);
            if (file.exists()) {
                utils.setICoinView(civAccountAvater, imageResource);
            } else {
                civAccountAvater.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_default_avater));
            }
        }
    }

    @Override
    public void updata() {

    }


    /**
     * With isGetOrderSuc false both badges are cleared without any request; otherwise the paotui
     * badge takes getAll() and the waimai badge getWaimaicont() from two separate requests, and a
     * failed request clears only its own badge.
     */
    public void refreshOrderCount(MessageEvent event, boolean isGetOrderSuc) {
        if (!isGetOrderSuc) {
            ViewUtils.setImageCount(tvPaotuiCount, 0);
            ViewUtils.setImageCount(tvWaimaiCount, 0);
        } else {
            DriverApi.getPaotuiMessageCount(new MyTextHttpResponseHandler() {
                @Override
                public void onResponse(int statusCode, Header[] headers, String responseString) {
                    OrderCountInfo orderCountInfo = JsonUtil.fromJson(responseString, OrderCountInfo.class);
                    int count = orderCountInfo.getAll();
                    ViewUtils.setImageCount(tvPaotuiCount, count);

                }

                @Override
                public void onFailResponse() {
                    ViewUtils.setImageCount(tvPaotuiCount, 0);
                }
            });
            DriverApi.getWaimaiMessageCount(new MyTextHttpResponseHandler() {
                @Override
                public void onResponse(int statusCode, Header[] headers, String responseString) {
                    OrderCountInfo countInfo = JsonUtil.fromJson(responseString, OrderCountInfo.class);
                    int count = countInfo.getWaimaicont();
                    Log.d("orderCountInfo", "getWaimaiMessageCount:-------------- " + count);
                    ViewUtils.setImageCount(tvWaimaiCount, count);
                }

                @Override
                public void onFailResponse() {
                    ViewUtils.setImageCount(tvWaimaiCount, 0);
                }
            });
        }
    }

    /**
     * Asks for a high-accuracy fix every 60000 ms, one per minute; each successful fix reaches
     * onLocationChanged, which stores and uploads it.
     */
    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(this);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(60000);
        // 设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mLocationOption.setNeedAddress(true);
        mlocationClient.startLocation();
    }

    /**
     * Binds the JPush alias to the device IMEI from SystemUtil; the callback only logs the result
     * code, so a failed binding is not retried.
     */
    private void bindJpushAlias() {
        JPushInterface.setAlias(this, SystemUtil.getIMEI(getApplicationContext()),
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        Log.d("  绑定极光 ", "[initJPush] 设置别名: i:" + i + ",s:" + s + ",set:" + set);
                    }
                });
    }

    public AMapLocationClient mlocationClient;
    //定位参数
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Error code 0 means a usable fix; any other code is only logged, and a null location is
     * ignored.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                // Coordinates are kept as strings in lat and lng, which requestUpLocation sends.
                lat = String.valueOf(amapLocation.getLatitude());//获取纬度
                lng = String.valueOf(amapLocation.getLongitude());//获取经度

                amapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                df.format(date);
                LogUtil.d("devon", "lat = " + lat + "----lng = " + lng);
                amapLocation.getAddress();//获取地址
                amapLocation.getCountry();//国家信息
                amapLocation.getProvince();//省信息
                amapLocation.getCity();//城市信息
                amapLocation.getDistrict();//城区信息
                amapLocation.getStreet();//街道信息
                amapLocation.getStreetNum();//街道门牌号信息
                amapLocation.getCityCode();//城市编码
                amapLocation.getAdCode();//地区编码

                LogUtil.d("devon",
                        "Address = " + amapLocation.getAddress() +
                                "----Country = " + amapLocation.getCountry() +
                                "----Province = " + amapLocation.getProvince() +
                                "----City = " + amapLocation.getCity() +
                                "----District = " + amapLocation.getDistrict() +
                                "----Street = " + amapLocation.getStreet() +
                                "----StreetNum = " + amapLocation.getStreetNum());
                // Only the in-memory login object changes here; it is saved under "LOGINRES" only
                // when requestChangeWorkStatus succeeds, and onResume reloads the saved copy.
                if (null != loginResponse) {
                    loginResponse.lat = lat;
                    loginResponse.lng = lng;
                    loginResponse.address = amapLocation.getAddress();
                }

                // commit writes the preferences synchronously on this thread before the upload
                // starts.
                SharedPreferences sharedPreferences = getSharedPreferences("zhongtai_info", MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("lat", lat);
                edit.putString("lng", lng);
                edit.putString("driveraddress", amapLocation.getAddress());
                edit.commit();
                // Uploads the coordinates just stored, once per successful fix.
                requestUpLocation();
            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Shared repositories used by refreshTotalCount and requestCheckVersion for paotui totals,
     * waimai totals and version checks.
     */
    private DeliveryRepo mDeliveryRepo = DeliveryRepo.get(); //跑腿
    private OrderRepo mOrderRepo = OrderRepo.get();//外卖订单
    private LoginRepo mLoginRepo = LoginRepo.get();
    private int versionCode;

    /**
     * Reads the installed versionCode, saves it under "versionCode" and asks the server about it;
     * if the package lookup fails, versionCode keeps its earlier value, 0 on the first call.
     */
    private void requestCheckNewVersion() {
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            Log.d("MainActivity", "requestCheckNewVersion:-------> " + versionCode);
            SharePreferenceUtil.getInstance().putIntValue("versionCode", versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        /*更新版本的检查*/

        DriverApi.checkNewVersion(versionCode, 0, new MyTextHttpResponseHandler() {
            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // An update dialog is shown only when "success" is true and a "data" object
                    // exists; its description and download URL come from "serverDescription" and
                    // "serverUrl".
                    if (jsonObject.optBoolean("success")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            MyAutoUpdate myAutoUpdate = new MyAutoUpdate(MainActivity.this);
                            myAutoUpdate.showNewNoticeDialog(data.optString("serverDescription"), data.optString("serverUrl"));
                            System.out.println("myAutoUpdate" + data.optString("serverUrl"));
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

    /**
     * Builds the refused-turn-order dialog from the push extras; optString gives "" for a missing
     * key, so absent fields show as empty text. The customer address is "userAddress" followed by
     * "address".
     */
    private void showRefuseTurnOrderDialog(JSONObject extraJson) {
        if (null != mRefuseDialog) {
            mRefuseDialog.dismiss();
        }
        mRefuseDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_turn_order_fail, null);
        TextView tvTitle = root.findViewById(R.id.tv_title);
        TextView tvTurnOrderShopName = root.findViewById(R.id.tv_turn_order_shop_name);
        TextView tvTurnOrderCustomerAddr = root.findViewById(R.id.tv_turn_order_customer_address);
        TextView tvCreatOrderTime = root.findViewById(R.id.tv_creat_order_time);
        TextView tvOrderCode = root.findViewById(R.id.tv_order_code);
        TextView tvClose = root.findViewById(R.id.tv_close);
        TextView tvTurnAgain = root.findViewById(R.id.tv_turn_again);
        String orderCode = extraJson.optString("orderCode");
        // The order id comes from the key "Id" with a capital I.
        String orderId = extraJson.optString("Id");
        tvTitle.setText(extraJson.optString("title"));
        tvTurnOrderShopName.setText(extraJson.optString("businessName"));
        tvTurnOrderCustomerAddr.setText(extraJson.optString("userAddress") + extraJson.optString("address"));
        tvCreatOrderTime.setText(extraJson.optString("createTime"));
        tvOrderCode.setText(orderCode);
        mRefuseDialog.setContentView(root);
        Window dialogWindow = mRefuseDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) getResources().getDimension(R.dimen.x560);// 宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 5.0f; // 透明度
        mRefuseDialog.setCanceledOnTouchOutside(false);
        mRefuseDialog.show();
        // "Turn again" closes the dialog and opens TurnOrderActivity with the order id under
        // "driver" and the order code under "code".
        tvTurnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mRefuseDialog) {
                    mRefuseDialog.dismiss();
                }
                Intent turnIntent = new Intent(MainActivity.this, TurnOrderActivity.class);
                turnIntent.putExtra("driver", orderId);
                turnIntent.putExtra("code", orderCode);
                startActivity(turnIntent);
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mRefuseDialog) {
                    mRefuseDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows the new-turn-order notice; "look" closes it and opens TurnOrderDetailActivity with the
     * order code under "driver", the same key that showRefuseTurnOrderDialog uses for the order
     * id.
     */
    public void showNewTurnOrderDialog(final String orderCode) {
        if (null != mDialog) {
            mDialog.dismiss();
        }
        mDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_new_turn_order_job, null);
        TextView tvLook = root.findViewById(R.id.tv_look);
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mDialog) {
                    mDialog.dismiss();
                }
                Intent intent = new Intent(MainActivity.this, TurnOrderDetailActivity.class);
                intent.putExtra("driver", orderCode);
                startActivity(intent);
            }
        });
        mDialog.setContentView(root);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) getResources().getDimension(R.dimen.x560);// 宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 5.0f; // 透明度
        // Touching outside does not close the dialog, so only the look button dismisses it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    private String lat;
    private String lng;

    /**
     * Sends the lat and lng set by the latest successful fix; before any fix both are still null.
     */
    private void requestUpLocation() {
        DriverApi.upLocation(lat, lng, new MyTextHttpResponseHandler() {
            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailResponse() {

            }
        });
    }

    /**
     * "1" highlights the on-duty icon and text in blue; any other value, null included, highlights
     * off-duty, because TextUtils.equals also accepts null.
     */
    private void showWorkStatus(String working) {
        if (TextUtils.equals("1", working)) {
            ivWorking.setImageResource(R.drawable.icon_working_true);
            tvWorking.setTextColor(ContextCompat.getColor(this, R.color.text_4894f3));

            ivDontWork.setImageResource(R.drawable.icon_dont_work_false);
            tvDontWork.setTextColor(ContextCompat.getColor(this, R.color.text_666666));
        } else {
            ivWorking.setImageResource(R.drawable.icon_working_false);
            tvWorking.setTextColor(ContextCompat.getColor(this, R.color.text_666666));

            ivDontWork.setImageResource(R.drawable.icon_dont_work_true);
            tvDontWork.setTextColor(ContextCompat.getColor(this, R.color.text_4894f3));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The drawer is redrawn from the login data saved under "LOGINRES" and from the avatar,
        // which Settings may have changed; onResume follows onCreate, so this is also the first
        // read. requestChangeWorkStatus writes the data back under the same key, and
        // onLocationChanged updates its lat, lng and address fields. Without login data the drawer
        // fields keep their old content, and the user is told to log in again.
        loginResponse = (LoginResponse) SharePreferenceUtil.getInstance().getObject("LOGINRES");
        showAvatar();
        if (null != loginResponse) {
            tvAccountName.setText(loginResponse.name);
            tvAccountMobile.setText(loginResponse.munber);
            showWorkStatus(loginResponse.working);
            bt_shswitch.setOn(loginResponse.working.equals("1"));
        } else {
            ToastUtil.showToast("骑手信息初始化失败请重新登陆");
        }
    }

    /**
     * Renames tab index and sets the indicator color to black; before initView assigns tabLayout
     * it does nothing, and an index outside 0 to 3 yields a null tab.
     */
    @SuppressLint("ResourceAsColor")
    public static void setTitle(String title, int index) {
        if (tabLayout != null) {
            tabLayout.getTabAt(index).setText(title);
            TabLayout.Tab tabAt = tabLayout.getTabAt(index);
            tabLayout.setSelectedTabIndicatorColor(Color.BLACK);
            tabAt.isSelected();
        }

    }

    @Override
    public void setListener() {
    }

    @OnClick({R.id.iv_working,
            R.id.iv_dont_work,
            R.id.ll_order_statistics,
            R.id.ll_history_job,
            R.id.ll_setting,
            R.id.tv_waimai,
            R.id.tv_paotui,
            R.id.tv_reservation,
            R.id.ll_push,
            R.id.ll_commission_report,
            R.id.ll_test,
            R.id.civ_account_avater
    })
    public void onViewClicked(View view) {
        // Dispatches the clicks bound by @OnClick on the drawer items, the mode tabs and the
        // avatar.
        switch (view.getId()) {
            case R.id.iv_working:
                //上班
                requestChangeWorkStatus("1");
                bt_shswitch.setOn(false);
                break;
            case R.id.iv_dont_work:
                //下班
                requestChangeWorkStatus("0");
                bt_shswitch.setOn(true);
                break;
            case R.id.ll_order_statistics:
                //订单统计
                startActivity(new Intent(this, OrderStatisticsActivity.class));
                break;
            case R.id.ll_commission_report:
                startActivity(new Intent(this, CommissionReportActivity.class));
                break;
            case R.id.ll_history_job:
                //历史记录
                startActivity(new Intent(this, HistoryOrdersActivity.class));
                break;
            // Opens the HelloDaemon whitelist guidance, which asks the user to let the tracking
            // service keep running.
            case R.id.ll_push:
                IntentWrapper.whiteListMatters(this, "轨迹跟踪服务的持续运行");
                break;
            case R.id.ll_setting:
                //设置界面
                startActivity(new Intent(this, SettingActivity.class));
                break;
            // isPaoTui is set before the check, so a repeated tap keeps it true but returns
            // without reloading; a real switch hides the reservation entry and reloads only the
            // fragment on the current page.
            case R.id.tv_paotui:
                isPaoTui = true;
                if (tvPaotui.isSelected())
                    return;
                else {
                    tvPaotui.setSelected(true);
                    tvWaimai.setSelected(false);
                    tvReservation.setVisibility(View.GONE);
                    mOrdersListFragmentList.get(mViewpagerOrder.getCurrentItem()).refreshData(true);
                }
                break;
            // Mirror of the paotui case; the reservation entry is visible only in waimai mode.
            case R.id.tv_waimai:
                isPaoTui = false;
                if (tvWaimai.isSelected())
                    return;
                else {
                    tvWaimai.setSelected(true);
                    tvPaotui.setSelected(false);
                    tvReservation.setVisibility(View.VISIBLE);
                    mOrdersListFragmentList.get(mViewpagerOrder.getCurrentItem()).refreshData(true);
                }
                break;
            case R.id.tv_reservation:
                startActivity(new Intent(this, ReservationOrderActivity.class));
                break;
            case R.id.ll_test:
                createWV();
                break;
        }
    }

    /**
     * //上班，接单
     * //下班，不接单
     *
     * @param working
     */
    private void requestChangeWorkStatus(final String working) {
        // The working flag is "1" for on duty and "0" for off duty. Only a successful response
        // updates the cached login data (if any), persists it, refreshes the drawer icons, posts
        // DriverWorkStatusChangedEvent and sets the switch to the requested state. An error
        // message is toasted; a network failure does nothing.
        DriverApi.changeWorkStatus(working, new MyTextHttpResponseHandler() {
            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.optBoolean("success")) {
                        Log.d("requestChangeWorkStatus", "onResponse: ----->" + working);
                        if (null != loginResponse) {
                            loginResponse.working = working;
                            SharePreferenceUtil.getInstance().saveObject("LOGINRES", loginResponse);
                        }
                        showWorkStatus(working);
                        sendDriverWorkedStateChange();
                        bt_shswitch.setOn((working.equals("1")), true);
                    } else {
                        ToastUtil.showToast(jsonObject.optString("errorMsg"));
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

    /**
     * Only on Android 8.0 and later, and only when notifications are turned off, opens this app's
     * notification settings (the action and extra strings are those of
     * Settings.ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE) and shows a reminder toast.
     */
    private void requestNotice() {
        boolean isNotice = NotificationManagerCompat.from(this).areNotificationsEnabled();
        Log.d("requestNotice", "requestNotice------------------------------>" + isNotice);
        if (!isNotice && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            startActivity(intent);
            Toast.makeText(this, "您没有打开消息通知功能,请打开设置,避免消息通知无法送达", Toast.LENGTH_SHORT).show();
        }
    }

	/*
     * 设置Tablayout的宽度
	 * tabs即为我们要修改的TabLayout的对象
	 * leftDip与rightDip分别为Tab左右两边的外边距，单位为px
	 */

    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reaches the private "slidingTabIndicator" field of the support TabLayout (28.0.0) by
        // reflection. The margins are applied as pixel values, because the caller has already
        // converted the dimension resources to pixels.
        Class<?> tabLayoutClass = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Each tab view loses its padding and gets width 0 with weight 1, so all tabs share the
        // strip equally, and the left and right margins narrow each one.
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = leftDip;
            params.rightMargin = rightDip;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    /**
     * A second press within 3000 ms finishes the activity; otherwise the time is recorded and a
     * toast is shown. Example: presses at 10000 and 12500 ms differ by 2500 and finish; a press at
     * 14000 instead differs by 4000 and re-arms the timer.
     */
    @Override
    public void onBackPressed() {
        long curTime = SystemClock.uptimeMillis();
        if (curTime - mBackPressedTime < 3000) {
            finish();
        } else {
            mBackPressedTime = curTime;
            Toast.makeText(this, R.string.tip_double_click_exit, Toast.LENGTH_LONG).show();
        }
    }


    public class OrderStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the "status" extra with 0 as the default when it is missing.
            int status = intent.getIntExtra("status", 0);
        }
    }

    /**
     * Ends the location client's updates, unregisters the two receivers registered with
     * registerReceiver, and EventBus only if it is still registered.
     */
    @Override
    protected void onDestroy() {
        // Location updates are stopped before the activity is torn down, so no fix reaches a
        // destroyed screen.
        LocationUtils.getInstance(this).removeLocationUpdatesListener();
        mlocationClient.onDestroy();
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregisterReceiver(recevier);
    }

    /**
     * The back key is consumed here and handed to exitApp; every other key keeps the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * The first call sets isExit and shows a toast, and a Timer clears the flag 2000 ms later on
     * its own thread; a second call inside that window starts the home screen, which moves the app
     * to the background instead of finishing it.
     */
    public void exitApp() {
        Log.d("orderCountInfo", "exitApp: ------------>" + isExit);
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次返回退出程序", Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    /**
     * Registers with the context, not LocalBroadcastManager, so the receiver can get
     * BROADCAST_ACTION from outside the process; onDestroy unregisters it.
     */
    private void registerWakeReceiver() {
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION);
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Parses the KEY_EXTRAS JSON of a local message and compares its "sound" value with the
     * Constants codes; a missing extra or bad JSON throws and is caught and printed.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String extras = intent.getExtras().getString(KEY_EXTRAS);
                    JSONObject extraJson = new JSONObject(extras);
                    String orderCode = extraJson.optString("orderCode");
                    if (TextUtils.equals(Constants.NEW_ORDER, extraJson.optString("sound")) ||
                            TextUtils.equals(Constants.NEW_REQUEST, extraJson.optString("sound"))
                    ) {
                    } else if (TextUtils.equals(Constants.REFUSE_ORDER, extraJson.optString("sound"))) {
                    } else {
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Listens for the "android.main.refresh" action, which carries the order-count data read by
     * MainReceiver; onDestroy unregisters it.
     */
    private void registMainReceiver() {
        recevier = new MainReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.main.refresh");
        registerReceiver(recevier, intentFilter);
    }

    /**
     * Starts CancelNoticeService and DaemonService; startService on a service that is already
     * running does not create a second instance.
     */
    private void registWakeService() {
        Intent cancelNoticeintent = new Intent(this, CancelNoticeService.class);
        Intent deamonService = new Intent(this, DaemonService.class);
        startService(cancelNoticeintent);
        startService(deamonService);
    }

    /**
     * Uses the local isGetOrderSuc from the broadcast, which hides the field of the same name; a
     * broadcast without the extra counts as false, so the total badges are not refetched and the
     * reservation badge is cleared.
     */
    public class MainReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String sender = intent.getStringExtra("Recevier");
            // -1 marks a broadcast without a reservation count; refreshReservationCount turns it
            // into 0.
            int reservationcount = intent.getIntExtra("RESERVATIONCOUNT", -1);
            boolean isGetOrderSuc = intent.getBooleanExtra("isGetOrderSuc", false);
            System.out.println("reservationcount--------------->" + reservationcount + "isGetOrderSuc-----" + isGetOrderSuc);
            Log.d("orderCountInfo", "onMainReceive接受的广播来自:--------- " + sender);
            refreshTotalCount(isGetOrderSuc);
            refreshReservationCount(reservationcount, tvreservationcount, isGetOrderSuc);
            // Counts broadcasts handled by this instance, for the log line only.
            receiveCount++;
            Log.d("orderCountInfo", "onMainReceive接受的a:--------- " + receiveCount);
        }
    }

    /**
     * Shows 0 when the count is -1 or the fetch flag is false; example: count 3 with true shows 3,
     * count 3 with false shows 0. The non-short-circuit | still gives the right result for these
     * booleans.
     */
    private void refreshReservationCount(int reservationcount, TextView tvreservationcount, boolean isGetOrderSuc) {
        if (reservationcount == -1 | !isGetOrderSuc) {
            ViewUtils.setImageCount(tvreservationcount, 0);
        } else {
            ViewUtils.setImageCount(tvreservationcount, reservationcount);
        }
    }


    int count = 0;
    /**
     * Finds the process whose name equals packageName and reports it as running only when its
     * importance is neither background nor empty; with no such process it returns false.
     */
    public static boolean isAPPALive(Context mContext, String packageName) {
        boolean isAPPRunning = false;
        //获取活动管理器对象
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
        /**
         * 遍历每个进程，ActivityManager.RunningAppProcessInfo变量中存储了进程的信息
         * 这些进程包括了我们自己的进程，也包括长期在后台运行的进程
         */
        for (ActivityManager.RunningAppProcessInfo appInfo : appProcessInfoList) {
            if (packageName.equals(appInfo.processName)) {
                isAPPRunning = appInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND && appInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY;
                break;
            }
        }
        return isAPPRunning;
    }


    /**
     * Asks once for auto-start permission: only the accept button stores isSetAutoRun true and
     * opens the whitelist settings, while the other button leaves the flag false, so the dialog
     * shows again on the next call.
     */
    public void checkIsSetAutoRun() {
        SharedPreferences autorun = getSharedPreferences("autorun", MODE_PRIVATE);
        final SharedPreferences.Editor edit = autorun.edit();
        final boolean isSetAutoRun = autorun.getBoolean("isSetAutoRun", false);

        Log.d("checkIsSetAutoRun", "checkIsSetAutoRun: " + isSetAutoRun);
        if (!isSetAutoRun) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("是否设置自启动")
                    .setMessage("为了更快的接收消息请开启自启动功能")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            edit.putBoolean("isSetAutoRun",true);
                            edit.commit();
                            SettingUtils.enterWhiteListSetting(MainActivity.this);
                            dialog.dismiss();
                        }
                    }).setNegativeButton("稍作考虑", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }


    /**
     * Only for numbers that PhoneNumberUtils accepts as global, opens the messaging app with the
     * body prefilled under "sms_body"; the user still sends it, and other numbers are ignored.
     */
    public void sendSMS(String phoneNumber, String message) {
        //判断是否是全球号码
        boolean isGlobalPhoneNumber = PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber);
        if (isGlobalPhoneNumber) {
            Uri uri = Uri.parse("smsto:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", message);
            startActivity(intent);

        }
    }

    /**
     * divideMessage splits the text into parts that each fit one SMS, and each part is sent as a
     * separate message with no sent or delivery intents, so failures are not reported; SmsManager
     * needs the SEND_SMS permission.
     */
    public void sendSMSDirectly(String phoneNumber, String message) {
        SmsManager smsManager = SmsManager.getDefault();
        List<String> divideContents = smsManager.divideMessage(message);
        //短信拆分，逐条发送
        for (String text : divideContents) {
            smsManager.sendTextMessage(phoneNumber, null, text, null, null);
        }

    }


    /**
     * When the flag is true, fetches the paotui and waimai totals in two separate requests; a
     * positive total is shown and zero or a negative total clears the badge, so -2 shows 0 and 5
     * shows 5.
     */
    public void refreshTotalCount(Boolean isGetOrderSuc) {
        if (!isGetOrderSuc) {
            System.out.println("isGetOrderSuc---->"+isGetOrderSuc);
        } else {
            mDeliveryRepo.getDeliveryTotalCount().subscribe(new ResponseSubscriber<OrderTotalCountBean>(this) {
                @Override
                public void onSuccess(OrderTotalCountBean orderTotalCountBean) {
                    if (orderTotalCountBean.deliveryTotalCount > 0) {
                        ViewUtils.setImageCount(tvPaotuiCount, orderTotalCountBean.deliveryTotalCount);
                    } else {
                        ViewUtils.setImageCount(tvPaotuiCount, 0);
                    }
                }
            });
            mOrderRepo.getOrderTotalCount().subscribe(new ResponseSubscriber<OrderTotalCountBean>(this) {
                @Override
                public void onSuccess(OrderTotalCountBean orderTotalCountBean) {
                    if (orderTotalCountBean.orderTotalCount > 0)
                        ViewUtils.setImageCount(tvWaimaiCount, orderTotalCountBean.orderTotalCount);
                    else ViewUtils.setImageCount(tvWaimaiCount, 0);

                }
            });
        }

    }

    /**
     * Version check through LoginRepo; the update dialog appears only when checkVersionRegion is
     * true, with the description and URL from the same response.
     */
    private void requestCheckVersion() {


        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            SharePreferenceUtil.getInstance().putIntValue("versionCode", versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mLoginRepo.updateVersion("" + versionCode).subscribe(new ResponseSubscriber<UpdateVersionBean>(this) {
            @Override
            public void onSuccess(UpdateVersionBean updateVersionBean) {
                if (updateVersionBean.data.checkVersionRegion) {
                    MyAutoUpdate myAutoUpdate = new MyAutoUpdate(MainActivity.this);
                    myAutoUpdate.showNewNoticeDialog(updateVersionBean.data.serverDescription, updateVersionBean.data.serverUrl);
                }

            }
        });

    }

    /**
     * The event carries no fields, so subscribers find the new status only in the login data saved
     * under "LOGINRES".
     */
    public void sendDriverWorkedStateChange() {
        EventBus.getDefault().post(new DriverWorkStatusChangedEvent());
    }

    int receiveCount = 0; // 收到消息的计数

    /**
     * title and content keep their last values, so a message matching neither mode shows the
     * previous texts, or nulls the first time.
     */
    String title;
    String content;

    /**
     * Picks the dialog texts for the dispatch mode or the grab mode from the event message; the
     * single button closes the dialog with its animation.
     */
    @Subscribe
    public void ShopperDistributionOrder(ShopperDistributionOrderEvent event) {
        String msg = event.getMsg();
        if (msg.equals("派单模式")) {
            title = Contants.DISTRIBUTIONORDERTITLE;
            content = "派单模式已开启,期间您无法获取新订单，需等待分配，如有疑问可联系相应代理商";
        }
        if (msg.equals("抢单模式")) {
            title = Contants.GRABORDERTITLE;
            content = "抢单模式已开启,您可以正常获取订单信息";
        }
        new DialogUtils().showDialog(this, title, content, "知道了", new DialogUtils.OnShowListener() {
            @Override
            public void onShow(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
            }
        });

    }

    @Subscribe
    public void skipToSpecifyPoint(OrderStatusEvent orderStatusEvent, TabLayout tabLayout) {
        int orderStatus = orderStatusEvent.getOrderStatus();
        tabLayout.getTabAt(orderStatus).select();

    }

    /**
     * The event's status is used directly as a tab and page index from 0 to 3; the pager is set as
     * well, so tab and page stay in step.
     */
    @Subscribe
    public void returnOrderStatus(OrderStatusEvent orderStatusEvent) {
        tabLayout.getTabAt(orderStatusEvent.getOrderStatus()).select();
        mViewpagerOrder.setCurrentItem(orderStatusEvent.getOrderStatus());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }



    /**
     * Overwrites "abc.txt" in the external storage root with the given text, in the platform
     * default charset; write errors are only printed.
     */
    public void saveAppIsAlive(String isAlive) {
        File file = new File(Environment.getExternalStorageDirectory(), "abc" +
                ".txt");
        if (file.exists()) {
            String absolutePath = file.getAbsolutePath();
        }
        try {
            FileOutputStream os = new FileOutputStream(file);
            os.write(isAlive.getBytes());
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * On Android 6.0 and later, asks the user to exempt this package from battery optimization;
     * this intent requires the REQUEST_IGNORE_BATTERY_OPTIMIZATIONS permission.
     */
    private void optimizedElectric() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + packageName));
            startActivity(intent);
        }
    }

    /**
     * On Android 8.0 and later creates the high-importance channel "channel" and posts a test
     * notification with id 5; posting again with the same id replaces it, and creating an existing
     * channel id again does not add a second channel.
     */
    private void createNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            NotificationChannel mChannel = new NotificationChannel("channel", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplication(), "channel");
            builder.setLargeIcon(bitmap)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("8.0TEST")
                    .setContentTitle("8.0 andoird noticetest")
                    .setAutoCancel(true).setLargeIcon(bitmap)
                    .setNumber(5);
            notificationManager.createNotificationChannel(mChannel);
            Notification notification = builder.build();
            notificationManager.notify(5, notification);
        }
    }

    /**
     * Shows a crash notice whose only button closes the dialog.
     */
    private void createErrorDialog(Context context) {
        new AlertDialog.Builder(context).setTitle("异常提醒").setMessage("应用出现未知性错误,应用程序已经关闭,我们已经收集相关错误信息，由此给您带来不便请见谅." +
                "您可以点击确认以退出该界面")
                .setNegativeButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // 退出
                                dialog.dismiss();

                            }
                        }).create().show();

    }

    /**
     * Opens WebTestActivity; reached from the ll_test drawer entry.
     */
    private void createWV() {
        Intent mIntent = new Intent(this, WebTestActivity.class);
        startActivity(mIntent);

    }
    /**
     * 保存崩溃信息到本地sd卡 按日期时间做为文件名
     *
     * @param crashReport 崩溃信息
     */
    private void saveReportToSDCard(String crashReport) {
        // The timestamp uses dashes instead of colons, so it is valid inside a file name.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String exceptionDate = dateFormat.format(new Date());
        String fileName = "DriverCrash" + exceptionDate + ".txt";
        SdcardConfig config = new SdcardConfig();
        try {
            // Writes only when external storage is mounted, creating the log folder if needed; the
            // upload starts only after a successful write, and any error is printed.
            if (config.hasSDCard()) {      //有SD卡就写入到SD中,没有SD就不写入
                String path =  config.LOG_FOLDER;
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + fileName);
                fos.write(crashReport.getBytes());
                fos.close();
                uploadErrorToServer();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a crash log file as a multipart upload to the backend URL from ApiFactory, using a
     * Retrofit client built for this call; if the file does not exist it returns before any
     * request.
     */
    private void uploadErrorToServer() {

        String filePath = "/storage/emulated/0/crashdemo/log/DriverCrash2018-12-12-16-53-15.txt";

        System.out.println("uploadErrorToServelt  come" + filePath.toString());

        final File file = new File(filePath);
        if (!file.exists()) {
            System.out.println("uploadErrorToServelt");
            return;
        }
        final String baseUrl = ApiFactory.backendUrl();
        // 步骤1：创建Retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl) // 设置 网络请求 Url
                .addConverterFactory(GsonConverterFactory.create()) //设置使用Gson解析
                .build();

        // 步骤2:创建 网络请求接口 的实例
        ApiServer uploadService = retrofit.create(ApiServer.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody body = new MultipartBody.Builder()
                .addFormDataPart("token", "YOUR_TOKEN")
                .addFormDataPart("userName", "sample_user")
                .addFormDataPart("file", file.getName(), requestBody)
                .build();
        // 步骤3:创建请求并发送
        Call<BaseRes> call = uploadService.errorLogUpload(body);
        System.out.println("uploadErrorToServelt  onResponse call");
        // enqueue runs the request asynchronously, and both success and failure are only printed.
        call.enqueue(new Callback<BaseRes>() {
            @Override
            public void onResponse(Call<BaseRes> call, Response<BaseRes> response) {
                System.out.println("uploadErrorToServelt  onResponse enqueue:" + response.toString());
            }

            @Override
            public void onFailure(Call<BaseRes> call, Throwable t) {
                t.printStackTrace();
                System.out.println("uploadErrorToServelt  onResponse enqueue");
            }

        });
    }

    /**
     * Builds the crash-log paths from the external storage root: ROOT_FOLDER is "/crashdemo/"
     * under it, and LOG_FOLDER is "log/" under that.
     */
    public class SdcardConfig {
        private SdcardConfig sSdcardConfig;
        public final String SDCARD_FOLDER = Environment.getExternalStorageDirectory()
                .toString(); //获取sdcard的盘符路径
        public final String ROOT_FOLDER = SDCARD_FOLDER + "/crashdemo/";    //定义文件的存放目录
        public final String LOG_FOLDER = ROOT_FOLDER + "log/";     //日志存放目录

        public synchronized SdcardConfig getInstance() {
            if (sSdcardConfig == null) {
                sSdcardConfig = new SdcardConfig();
            }
            return sSdcardConfig;
        }

        /**
         * Creates the log folder only when storage is mounted; mkdirs also creates any missing
         * parent folders.
         */
        public void initSdcard() {
            if (hasSDCard()) {
                File logFile = new File(LOG_FOLDER);
                if (!logFile.exists()) {
                    logFile.mkdirs();
                }
            }
        }

        /**
         * True only when the external storage state is exactly MEDIA_MOUNTED, so read-only media
         * count as absent.
         */
        public boolean hasSDCard() {
            return Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        }
    }

}
