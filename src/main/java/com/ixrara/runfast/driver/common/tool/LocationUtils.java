/*
 * Keeps at most one AMapLocationClient alive. Each request destroys the previous client and starts
 * a new one, so only the listener from the latest call receives fixes. Callers stop updates with
 * removeLocationUpdatesListener, which the next request also calls.
 */
package com.ixrara.runfast.driver.common.tool;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位的单例：把高德定位（先是上次的位置，之后每次更新）交给一个页面的监听；页面销毁时把它移除。
 */
public class LocationUtils {
    private static LocationUtils instance;
    private final Context context;
    private AMapLocationClient client;

    private LocationUtils(Context context) {
        // Keeps the application context so that the long-lived singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    public void requestLocationUpdates(AMapLocationListener listener) {
        // Tears down the old client first, so two listeners never receive updates at the same
        // time.
        removeLocationUpdatesListener();
        client = new AMapLocationClient(context);
        client.setLocationListener(listener);
        client.startLocation();
    }

    public void removeLocationUpdatesListener() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }
}
