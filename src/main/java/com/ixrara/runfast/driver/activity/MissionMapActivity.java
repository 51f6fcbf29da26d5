/*
 * Shows a map of the current delivery tasks together with a list of the orders. indexMap fetches
 * the tasks and clears and redraws all markers on each call. It is called once from onCreate and
 * then every INTERVAL by a Handler runnable until onDestroy. A position stored in the
 * "zhongtai_info" preferences, as "lat" and "lng" strings, is drawn as a location marker whenever
 * both values are present and not "0". The pickup and delivery points from listQuSong get numbered
 * icons chosen by getIcon. The camera is fitted to all points only once per non-empty stretch of
 * results, tracked by isMoveMap. The MapView lifecycle callbacks are forwarded from the activity's
 * own.
 */
package com.ixrara.runfast.driver.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.adapter.MissionMapOrderAdapter;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.common.api.network.ResponseSubscriber;
import com.ixrara.runfast.driver.common.data.bean.MissionMapBean;
import com.ixrara.runfast.driver.common.data.bean.MissionMapOrderBean;
import com.ixrara.runfast.driver.common.data.repo.OrderRepo;
import com.ixrara.runfast.driver.common.tool.LogUtil;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.location.api.GeoLocationObserver;
import com.tencent.map.location.core.FusionGeoLocationAdapter;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务地图页
 */
public class MissionMapActivity extends BaseActivity {
    @BindView(R.id.tv_no_order)
    TextView tvNoOrder;
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * observer and geoAdapter are only assigned in initTencentMap.
     */
    private GeoLocationObserver observer;
    private FusionGeoLocationAdapter geoAdapter;
    private TencentMap tencentMap;//腾讯地图类
    private OrderRepo mOrderRepo = OrderRepo.get();

    private MyLocationStyle myLocationStyle;
    @BindView(R.id.rv_mission_order)
    RecyclerView rvMissionOrder;
    @BindView(R.id.view_map)
    View viewMap;


    /**
     * Starts empty and is replaced by the response list on each non-empty success. It is then
     * pushed to the adapter through setmData.
     */
    private List<MissionMapOrderBean> missionMapOrderBeanList;
    private MissionMapOrderAdapter adapter;

    /**
     * Points the camera bounds are built from. indexMap rebuilds this on every response, and a
     * location fix in the observer appends to it.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * True means the next non-empty result animates the camera to fit all points. It is then set
     * false so the 10-second refreshes do not keep moving the map. An empty result sets it back to
     * true.
     */
    private boolean isMoveMap = true;
    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_map);
        setTitleText("任务地图");
        // tencentMap must be obtained here, before the marker code below and indexMap use it.
        tencentMap = mMapView.getMap();
        missionMapOrderBeanList = new ArrayList<>();
        adapter = new MissionMapOrderAdapter(this, missionMapOrderBeanList);
        rvMissionOrder.setLayoutManager(new LinearLayoutManager(this));
        rvMissionOrder.setAdapter(adapter);

        // The stored coordinates are strings with a "0" default, so "0" means not set. A marker is
        // drawn only if both are non-empty and not "0". A non-numeric value makes
        // Double.parseDouble throw NumberFormatException.
        SharedPreferences sharedPreferences = getSharedPreferences("zhongtai_info", MODE_PRIVATE);
        String lat = sharedPreferences.getString("lat", "0");
        String lng = sharedPreferences.getString("lng", "0");
        System.out.println("MissionMapActivity lat:"+lat+",lng:"+lng);
        if(!lat.isEmpty()&&!lng.isEmpty()&&!"0".equals(lat)&&!"0".equals(lng)){
            tencentMap.addMarker(new MarkerOptions(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))))
                    .setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_map_order_location)));
            tencentMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))));//将地图移动到某一地理位置
        }
        // Fetches immediately, then starts the repeating refresh. The first repeat runs INTERVAL
        // (10 s) later.
        indexMap();
        handler.postDelayed(runnable,INTERVAL);
    }
    /**
     * Builds an observer for location fixes. When task points exist, each fix adds a marker and a
     * point and animates to bounds covering all of them with 500px padding, so the point list
     * grows with every fix. When no points exist, it zooms to the fix at level 15.
     */
    public void initTencentMap() {
        geoAdapter = FusionGeoLocationAdapter.getInstance(this);
        observer = new GeoLocationObserver() {
            @Override
            public void onGeoLocationChanged(TencentGeoLocation location) {
                if (location != null) {
                    LogUtil.d("devon", "Address = " + location.getLocation().getAddress() + "----City = " + location.getLocation().getCity() + "----District = " + location.getLocation().getDistrict() + "----Street = " + location.getLocation().getStreet() + "----lat = " + location.getLocation().getLatitude() + "----lng = " + location.getLocation().getLongitude());
                    if(latLngs!=null&&latLngs.size()>0) {
                        tencentMap.addMarker(new MarkerOptions(new LatLng(location.getLocation().getLatitude(), location.getLocation().getLongitude())))
                                .setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_map_order_location)));
                        latLngs.add(new LatLng(location.getLocation().getLatitude(), location.getLocation().getLongitude()));
                        tencentMap.animateCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(latLngs).build(), 500));
                    }else {
                        tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLocation().getLatitude(), location.getLocation().getLongitude()), 15f));
                    }
                }
            }
        };
    }

    private void indexMap() {

        // ResponseSubscriber receives the parsed MissionMapBean. A bean with success false shows
        // the empty state and toasts errorMsg without touching the markers.
        mOrderRepo.indexMap("0", "50").subscribe(new ResponseSubscriber<MissionMapBean>(this) {
            @Override
            public void onSuccess(MissionMapBean bean) {
                if(bean.success) {
                    missionMapOrderBeanList.clear();
                    // Clears every overlay before redrawing. Without this, markers would pile up
                    // with each refresh.
                    tencentMap.clearAllOverlays();//清除所有图标
                    if (bean.list != null&&bean.list.size()>0) {
                        tvNoOrder.setVisibility(View.GONE);
                        viewMap.setVisibility(View.VISIBLE);
                        rvMissionOrder.setVisibility(View.VISIBLE);
                        // The list shown comes from bean.list, but the markers below come from
                        // bean.listQuSong. That field must be non-null whenever list is non-empty,
                        // or the loop throws.
                        missionMapOrderBeanList = bean.list;
                        // Rebuilds the points in order: first the stored position if it is set,
                        // then one point per listQuSong entry.
                        latLngs.clear();
                        SharedPreferences sharedPreferences = getSharedPreferences("zhongtai_info", MODE_PRIVATE);
                        String lat = sharedPreferences.getString("lat", "0");
                        String lng = sharedPreferences.getString("lng", "0");
                        System.out.println("MissionMapActivity lat:"+lat+",lng:"+lng);
                        if(!lat.isEmpty()&&!lng.isEmpty()&&!"0".equals(lat)&&!"0".equals(lng)){
                            tencentMap.addMarker(new MarkerOptions(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))))
                                    .setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_map_order_location)));
                            latLngs.add(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
                        }
                        for (int i = 0; i < bean.listQuSong.size(); i++) {
                            LatLng latLng = new LatLng(bean.listQuSong.get(i).addresslat, bean.listQuSong.get(i).addresslng);
                            latLngs.add(latLng);
                            // The icon depends on whether the entry is a pickup and on its label.
                            // Status 1 with "取2" draws the take2 icon.
                            tencentMap.addMarker(new MarkerOptions(latLng))
                                    .setIcon(BitmapDescriptorFactory.fromBitmap(getIcon(bean.listQuSong.get(i).quSongStatus, bean.listQuSong.get(i).quSongNum)));//在地图上添加Marker，并显示
                        }
                        new LatLngBounds.Builder().include(latLngs).build();
                        if (isMoveMap) {
                            // Fits all points with 300px padding only while isMoveMap is true.
                            // Refreshes after that leave the camera where the user put it.
                            tencentMap.animateCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(latLngs).build(), 300));
                            isMoveMap = false;
                        }
                    }else{
                        // With no tasks, the list and map container are hidden and the no-order
                        // text is shown. isMoveMap is re-armed so the next non-empty result refits
                        // the camera. The map is also centered on the stored position without
                        // animation if it is set.
                        tvNoOrder.setVisibility(View.VISIBLE);
                        rvMissionOrder.setVisibility(View.GONE);
                        viewMap.setVisibility(View.GONE);
                        latLngs.clear();
                        if(!isMoveMap){
                            isMoveMap = true;
                        }
                        SharedPreferences sharedPreferences = getSharedPreferences("zhongtai_info", MODE_PRIVATE);
                        String lat = sharedPreferences.getString("lat", "0");
                        String lng = sharedPreferences.getString("lng", "0");
                        System.out.println("MissionMapActivity lat:"+lat+",lng:"+lng);
                        if(!lat.isEmpty()&&!lng.isEmpty()&&!"0".equals(lat)&&!"0".equals(lng)){
                            tencentMap.addMarker(new MarkerOptions(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))))
                                    .setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_map_order_location)));
                            latLngs.add(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
                            tencentMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))));//将地图移动到某一地理位置
                        }
                        tencentMap.clearCache();
                    }
                    // Handed over on both non-empty and empty results. When empty, this is the
                    // list cleared above, so the list view empties.
                    adapter.setmData(missionMapOrderBeanList);
                }else{
                    tvNoOrder.setVisibility(View.VISIBLE);
                    rvMissionOrder.setVisibility(View.GONE);
                    viewMap.setVisibility(View.GONE);
                    ToastUtil.showToast(bean.errorMsg);
                }
            }
        });
    }

    /**
     * Works in two steps: the label maps to an index from 0 to 8, then the index maps to a
     * drawable. Any status other than 1 takes the delivery branch. A label outside "取1".."取9" or
     * "送1".."送9" gets -1 and falls to the "10" icon. For example, status 2 with "送3" gives 2 and
     * give3, and status 2 with "送12" gives -1 and give10. A pickup status with a "送" label gives
     * take10. quSongNum must be non-null, since a switch on a null String throws
     * NullPointerException. Every call decodes a new bitmap from resources.
     */
    public Bitmap getIcon(int quSongStatus, String quSongNum) {
        // quSongStatus：1 = 取货，否则送货；quSongNum 形如 "取1"
        int position = 0;
        if (quSongStatus == 1) {
            switch (quSongNum) {
                case "取1":
                    position = 0;
                    break;
                case "取2":
                    position = 1;
                    break;
                case "取3":
                    position = 2;
                    break;
                case "取4":
                    position = 3;
                    break;
                case "取5":
                    position = 4;
                    break;
                case "取6":
                    position = 5;
                    break;
                case "取7":
                    position = 6;
                    break;
                case "取8":
                    position = 7;
                    break;
                case "取9":
                    position = 8;
                    break;
                default:
                    position = -1;
                    break;
            }
            switch (position) {
                case 0:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_take1);
                case 1:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_take2);
                case 2:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_take3);
                case 3:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_take4);
                case 4:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_take5);
                case 5:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_take6);
                case 6:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_take7);
                case 7:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_take8);
                case 8:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_take9);
                default:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_take10);
            }

        } else {
            switch (quSongNum) {
                case "送1":
                    position = 0;
                    break;
                case "送2":
                    position = 1;
                    break;
                case "送3":
                    position = 2;
                    break;
                case "送4":
                    position = 3;
                    break;
                case "送5":
                    position = 4;
                    break;
                case "送6":
                    position = 5;
                    break;
                case "送7":
                    position = 6;
                    break;
                case "送8":
                    position = 7;
                    break;
                case "送9":
                    position = 8;
                    break;
                default:
                    position = -1;
                    break;
            }
            switch (position) {
                case 0:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_give1);
                case 1:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_give2);
                case 2:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_give3);
                case 3:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_give4);
                case 4:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_give5);
                case 5:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_give6);
                case 6:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_give7);
                case 7:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_give8);
                case 8:
                    return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_give9);
                default:
                   return BitmapFactory.decodeResource(getResources(), R.drawable.icon_mission_give10);
            }
        }
    }
    //复写以下mapview的各个生命周期，很重要
    @Override
    protected void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mMapView!=null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mMapView!=null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mMapView.onRestart();
    }

    @Override
    protected void onDestroy() {
        // The pending refresh is removed so indexMap does not run after the map is destroyed and
        // tencentMap is nulled. Every step here and in the runnable runs on the main thread, so a
        // refresh cannot interleave with this method.
        super.onDestroy();
        if(mMapView!=null) {
            mMapView.onDestroy();
        }
        tencentMap = null;
        handler.removeCallbacks(runnable);
    }
    /**
     * Created with no looper argument while the activity is constructed on the main thread. It
     * therefore posts to the main looper, where touching views and the map is allowed.
     */
    private Handler handler=new Handler();
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            indexMap();
            // Reschedules itself after each indexMap call returns. This gives a steady 10-second
            // cadence until onDestroy removes it.
            handler.postDelayed(this,INTERVAL);
        }
    };
    /**
     * In milliseconds: 10 * 1000 = 10,000 ms, which is 10 seconds.
     */
    private static final int INTERVAL=10*1000;
}
