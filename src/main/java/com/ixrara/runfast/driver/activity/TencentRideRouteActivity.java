/*
 * Shows a cycling route from the rider's position to a destination on a Tencent map, runs ride
 * navigation along it, and pops up new-order offers that arrive through EventBus while the screen
 * is open. onCreate reads the coordinates from the Intent and ends by calling calculateRoute. A
 * successful search draws the route and reveals the bottom buttons: the navigation button calls
 * startNavi and the back button calls stopNavi. Navigation ends in stopNavi, reached from the back
 * button, from arrival or from the panel's stop control, and it always finishes the activity;
 * onDestroy also stops it when the screen closes another way, such as by the system back key.
 * Offers are queued in events and shown one at a time in a single reused popup that closes itself
 * after ten seconds, or when the rider answers it.
 */
package com.ixrara.runfast.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseApplication;
import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.common.api.network.ResponseSubscriber;
import com.ixrara.runfast.driver.common.data.event.NewOrderNavigationEvent;
import com.ixrara.runfast.driver.common.data.repo.OrderRepo;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.module.LoginResponse;
import com.tencent.map.navi.TencentRideNaviListener;
import com.tencent.map.navi.TencentRouteSearchCallback;
import com.tencent.map.navi.data.AttachedLocation;
import com.tencent.map.navi.data.CalcRouteResult;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.navi.data.NaviTts;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.navi.ride.RideNaviView;
import com.tencent.map.navi.ride.RideRouteSearchOptions;
import com.tencent.map.navi.ride.TencentRideNaviManager;
import com.tencent.map.navi.ui.car.CarNaviInfoPanel;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TencentRideRouteActivity extends Activity {
    /**
     * Coordinates parsed from the Intent extras in onCreate; calculateRoute uses them for the
     * camera and the route search.
     */
    private Double userLat;
    private Double userLng;
    private Double endLat;
    private Double endLng;
    private String shopAddressName;
    private Button bt_back;
    private TencentMap tencentMap;
    private RelativeLayout rl_bottom_button;
    private Button bt_nevagation;
    // 起点
    private LatLonPoint mStartPoint;
    // 终点
    private LatLonPoint mEndPoint;
    /**
     * Built lazily on the first offer and reused for every later one, so its content views and
     * click listeners are rebound on each show.
     */
    private PopupWindow mNewOrderPopup;
    /**
     * Queue of offers whose head is the one shown now or next. The popup's ten-second timer drops
     * the head, an answer drops its own offer, and newOrder uses the queue's size to delay later
     * offers.
     */
    private List<NewOrderNavigationEvent> events = new ArrayList<>();
    /**
     * Runs the delayed shows and the popup's timers on the main thread. Each timer is posted with
     * its offer as token, so answering the offer cancels it; onDestroy cancels everything.
     */
    private Handler handler = new Handler();

    private Activity activity;
    private Context mContext;

    private RideNaviView mRideNaviView;
    private TencentRideNaviManager mRideManager;
    private LoginResponse loginResponse;
    private OrderRepo mOrderRepo = OrderRepo.get();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tencent_ride);
        // Registered here and unregistered in onDestroy, so newOrder receives events only while
        // this activity exists.
        EventBus.getDefault().register(this);
        // Keeps the display awake for the whole screen, including during navigation.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity = this;
        mContext = getApplicationContext();
        loginResponse = BaseApplication.context().getLoginResponse();
        // The extras arrive as strings, so a missing or non-numeric coordinate makes
        // Double.valueOf throw and onCreate fail. The destination latitude is read from the key
        // endsLat.
        userLat = Double.valueOf(getIntent().getStringExtra("userLat"));
        userLng = Double.valueOf(getIntent().getStringExtra("userLng"));
        endLat = Double.valueOf(getIntent().getStringExtra("endsLat"));
        endLng = Double.valueOf(getIntent().getStringExtra("endLng"));
        // String.valueOf turns a missing extra into the text "null" rather than a null reference.
        shopAddressName = String.valueOf(getIntent().getStringExtra("shop_address_name"));

        mRideNaviView = findViewById(R.id.tnk_ride_navi_view);
        rl_bottom_button = findViewById(R.id.rl_bottom_button);
        bt_nevagation = findViewById(R.id.nevagation);
        bt_back = findViewById(R.id.back);
        tencentMap = mRideNaviView.getMap();
        // The manager exists before any button can be tapped. calculateRoute runs last because its
        // callback uses rl_bottom_button and tencentMap, which are assigned above.
        mRideManager = new TencentRideNaviManager(this);

        bt_nevagation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the row keeps the button from being tapped again, and each startNavi call
                // adds its listeners again.
                rl_bottom_button.setVisibility(View.GONE);
                startNavi();
            }
        });
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopNavi();
            }
        });
        calculateRoute();
    }

    /**
     * Searches for a ride route from the rider to the destination. Results arrive through the
     * callback, and only onRouteSearchFailure and onRouteSearchSuccess act on them.
     */
    public void calculateRoute() {

        RideRouteSearchOptions options = new RideRouteSearchOptions();
        options.type(0);
        NaviPoi startPoint = new NaviPoi(userLat,userLng);
        NaviPoi endPoint = new NaviPoi(endLat,endLng);
        // Centres the map on the rider before the search answers; the success callback later
        // refits the camera to the whole route.
        tencentMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(userLat,userLng)));

        try{
            mRideManager.searchRoute(startPoint, endPoint, options, new TencentRouteSearchCallback() {

                @Override
                public void onCalcRouteFailure(CalcRouteResult routeResult) {
                }

                @Override
                public void onCalcRouteSuccess(CalcRouteResult routeResult) {

                }

                @Override
                public void onRouteSearchFailure(int errorCode, String errorMessage) {
                    Toast.makeText(TencentRideRouteActivity.this, "算路失败！！" + "错误码：" + errorCode + "——————错误信息：" + errorMessage, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRouteSearchSuccess(ArrayList<RouteData> routeList) {
                    // The bottom buttons stay hidden until a route exists, so navigation can only
                    // be started after a successful search.
                    rl_bottom_button.setVisibility(View.VISIBLE);
                    //算路成功
                    Toast.makeText(TencentRideRouteActivity.this, "算路成功", Toast.LENGTH_SHORT).show();
                    // Only the first returned route is drawn. The camera is then fitted to all of
                    // its points with 100 px padding.
                    RouteData routeData = routeList.get(0);
                    //获取路线坐标点
                    List<LatLng> ptList = routeData.getRoutePoints();
                    //构造画线
                    PolylineOptions mapLineOption = new PolylineOptions()
                            .addAll(ptList)
                            .lineCap(true)
                            .color(0xff0084ff)
                            .width(25);
                    //画线
                    tencentMap.addPolyline(mapLineOption);
                    //起点
                    LatLng startLatLng = ptList.get(0);
                    // The markers sit on the route's own first and last points, not on
                    // userLat/userLng or endLat/endLng.
                    BitmapDescriptor startBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_start);
                    tencentMap.addMarker(new MarkerOptions(startLatLng)
                            .icon(startBitmap)
                            .alpha(1.0f)
                            .flat(true)
                            .clockwise(false)
                            .rotation(30));
                    //终点
                    LatLng endLatLng = ptList.get(ptList.size() - 1);
                    BitmapDescriptor endBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_end);
                    tencentMap.addMarker(new MarkerOptions(endLatLng)
                            .icon(endBitmap)
                            .alpha(1.0f)
                            .flat(true)
                            .clockwise(false)
                            .rotation(30));
                    //将地图移动至显示路线区域
                    tencentMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                            new LatLngBounds.Builder().include(ptList).build(), 100));
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * With EventBus's default thread mode this runs on the posting thread, which is why the
     * delayed show is moved onto the main thread.
     */
    @Subscribe
    public void newOrder(NewOrderNavigationEvent event) {
        events.add(event);
        // When a popup is up and others are waiting, the next show is timed by the queue length.
        // With events = [A, B] the delay is 2 * 10000 - 1 = 19999 ms. A's own timer removes it at
        // 10000 ms, so events.get(0), read when the delay ends, is B.
        if (mNewOrderPopup != null && mNewOrderPopup.isShowing() && events.size() > 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The handler is bound to the main looper, so the delayed show also runs there.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPopupWindow(events.get(0));
                        }
                    }, events.size() * 10000 - 1);
                }
            });
        } else {
            // With no popup showing, or only this event queued, the offer is shown at once.
            showPopupWindow(event);
        }
    }

    /**
     * Binds one offer to the shared popup, shows it near the top of the window and starts its
     * ten-second auto-dismiss.
     */
    private void showPopupWindow(final NewOrderNavigationEvent event) {
        final ViewGroup decorView = (ViewGroup) getWindow().getDecorView();

        if (mNewOrderPopup == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.new_order_push_popup, decorView, false);
            mNewOrderPopup = new PopupWindow(this);
            mNewOrderPopup.setContentView(contentView);
            // The width is 80% of the display width, so a 1080 px display gives an 864 px popup.
            // The height follows the content.
            mNewOrderPopup.setWidth((int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8));
            mNewOrderPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mNewOrderPopup.setAnimationStyle(android.R.style.Animation_Dialog);
            mNewOrderPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mNewOrderPopup.setTouchable(true);
            // Touches outside the popup do not close it, so it closes only through accept, ignore
            // or the timer.
            mNewOrderPopup.setOutsideTouchable(false);
        }
        ImageView iv_order_type = mNewOrderPopup.getContentView().findViewById(R.id.iv_order_type);
        // Only types 0, 1 and 4 set an icon. Any other type keeps whatever icon the reused view
        // showed last.
        if (event.orderType == 0) {
            iv_order_type.setImageDrawable(getResources().getDrawable(R.drawable.icon_new_order_push_waimai));
        } else if (event.orderType == 1) {
            iv_order_type.setImageDrawable(getResources().getDrawable(R.drawable.icon_new_order_push_paotui));
        } else if (event.orderType == 4) {
            iv_order_type.setImageDrawable(getResources().getDrawable(R.drawable.icon_new_order_push_daisong));
        }
        ((TextView) mNewOrderPopup.getContentView().findViewById(R.id.tv_price)).setText("¥" + event.deliveryFee);
        ((TextView) mNewOrderPopup.getContentView().findViewById(R.id.tv_distance_now)).setText(event.distanceBusiness + "m");
        ((TextView) mNewOrderPopup.getContentView().findViewById(R.id.tv_time)).setText(event.pushTime);
        ((TextView) mNewOrderPopup.getContentView().findViewById(R.id.tv_distance)).setText("相距" + event.distance + "m");
        mNewOrderPopup.getContentView().findViewById(R.id.tv_receiving).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes, and the offer leaves the queue with its timer, before the
                // request is sent. Type 0 goes to driverOrderFight and every other type to
                // shopperOrderFight, with orderId turned into a string.
                dismissPopupWindow();
                handler.removeCallbacksAndMessages(event);
                events.remove(event);
                if (event.orderType == 0) {
                    mOrderRepo.driverOrderFight(event.orderId + "").subscribe(new ResponseSubscriber<BaseRes>(activity) {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            // The server's msg is shown when success is true, and errormsg
                            // otherwise.
                            if (baseRes.success) {
                                ToastUtil.showToast(baseRes.msg);
                            } else {
                                ToastUtil.showToast(baseRes.errormsg);
                            }
                        }
                    });
                } else {
                    mOrderRepo.shopperOrderFight(event.orderId + "").subscribe(new ResponseSubscriber<BaseRes>(activity) {
                        @Override
                        public void onSuccess(BaseRes baseRes) {
                            if (baseRes.success) {
                                ToastUtil.showToast(baseRes.msg);
                            } else {
                                ToastUtil.showToast(baseRes.errormsg);
                            }
                        }
                    });
                }
            }
        });
        mNewOrderPopup.getContentView().findViewById(R.id.tv_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                handler.removeCallbacksAndMessages(event);
                events.remove(event);
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The popup is shown at the top with a 120 px vertical offset, on the main thread
                // together with its timer.
                mNewOrderPopup.showAtLocation(decorView, Gravity.TOP, 0, 120);
                handler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        // After ten seconds without an answer the popup closes, and the head of
                        // the queue is dropped. clear() and remove(0) both leave the list without
                        // its first entry.
                        dismissPopupWindow();
                        if (events != null && events.size() > 0) {
                            if (events.size() == 1) {
                                events.clear();
                            } else {
                                events.remove(0);
                            }
                        }
                    }
                }, event, SystemClock.uptimeMillis() + 10000);
            }
        });
    }

    /**
     * Returns quietly when the popup was never built or is already hidden, so accept, ignore and
     * the timer can each call it in any order.
     */
    private void dismissPopupWindow() {
        if (mNewOrderPopup == null) {
            return;
        }
        if (!mNewOrderPopup.isShowing()) {
            return;
        }
        mNewOrderPopup.dismiss();
    }

    public void startNavi() {
        // The panel is set up before navigation starts so that its stop control is already wired
        // to stopNavi.
        initNaviView();
        mRideManager.setInternalTtsEnabled(true);
        // The view is added as a listener so it can show navigation progress; stopNavi removes it
        // again.
        mRideManager.addTencentNaviListener(mRideNaviView);

        // This second listener acts only on arrival, which ends navigation and closes the screen.
        // Its other callbacks do nothing.
        mRideManager.addTencentNaviListener(new TencentRideNaviListener() {
            // 监听导航过程
            @Override public void onChangeRes(boolean changed){};
            public void onDirectionUpdateBySensor(float direction){};
            public void onUpdateAttachedLocation(AttachedLocation location){};
            public void onUpdateCurrentRoute(RouteData route){};
            public void onUpdateNavigationData(NavigationData data){};
            public int onVoiceBroadcast(NaviTts vt){
                return 1;
            };
            public void onStartNavi(){
// 导航开始
            };
            public void onStopNavi(){
// 导航停止
            };
            public void onArrivedDestination(){
// 到达终点
                stopNavi();
            };
            public void onOffRoute(){
// 偏离路线
            };
            public void onRecalculateRouteSuccess(ArrayList<RouteData> routeData){
// 重算路线成功回调
            };
            public void onGpsStatusChanged(boolean enabled){};
            public void onGpsStrongNotify(){};
            public void onGpsWeakNotify(){};
            public void onGpsRssiChanged(int rssi){};

        });
        try {
            mRideManager.startNavi(0);
        } catch (Exception e) {

        }
    }


    /**
     * Stops guidance, clears the navigation UI and detaches the view before finish(). finish()
     * runs even when the manager is null.
     */
    public void stopNavi() {
        if (mRideManager != null) {
            mRideManager.stopNavi();
            clearNaviView();
            mRideManager.removeTencentNaviListener(mRideNaviView);
        }
        finish();
    }

    private void initNaviView() {
        if (mRideManager == null) {
            return;
        }

        mRideNaviView.setNaviPanelEnabled(true);
        mRideNaviView.setNaviPanelEnabled(true);
        CarNaviInfoPanel panel = mRideNaviView.showNaviInfoPanel();
        // Routes the panel's own stop action into stopNavi, so it behaves like the back button.
        panel.setOnNaviInfoListener(onNaviInfoListener);
    }

    private void clearNaviView() {
        // Undoes what initNaviView set up: it removes the route overlays, disables the panel and
        // hides it.
        mRideNaviView.clearAllRouteUI();
        mRideNaviView.setNaviPanelEnabled(false);
        mRideNaviView.hideNaviInfoPanel();
    }

    private CarNaviInfoPanel.OnNaviInfoListener onNaviInfoListener = new CarNaviInfoPanel.OnNaviInfoListener() {
        @Override
        public void onNaviStop() {
            stopNavi();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops guidance and detaches the view also when the screen closes without stopNavi, and
        // drops the popup with its pending shows and timers.
        if (mRideManager != null) {
            mRideManager.stopNavi();
            mRideManager.removeTencentNaviListener(mRideNaviView);
        }
        handler.removeCallbacksAndMessages(null);
        dismissPopupWindow();
        if (mRideNaviView != null) {
            // The view is destroyed together with the activity; the null check matches the other
            // lifecycle forwards below.
            mRideNaviView.onDestroy();
        }
        // Unregisters only when registered, undoing the registration made in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mRideNaviView != null) {
            // Each lifecycle stage from here down is passed on to mRideNaviView, which hosts the
            // map and is sent the same calls as the activity.
            mRideNaviView.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mRideNaviView != null) {
            mRideNaviView.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRideNaviView != null) {
            mRideNaviView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRideNaviView != null) {
            mRideNaviView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mRideNaviView != null) {
            mRideNaviView.onStop();
        }
    }

}
