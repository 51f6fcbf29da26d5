// Stand-in for the AMap location SDK's AMapLocationClient: fed by Android's LocationManager, it hands each fix of
// the option's providers (and at start the last known one) to its listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Fixes are handed on in the platform provider's WGS-84 coordinates, with no conversion to the
     * GCJ-02 coordinates that AMap's SDK reports inside mainland China.
     */
    private final LocationListener deviceListener = fix -> deliver(fix,
            LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI);
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        LocationManager manager = locationManager();
        Location last = null;
        try {
            for (String provider : option.providers()) {
                if (!manager.getAllProviders().contains(provider)) {
                    continue;
                }
                manager.requestLocationUpdates(provider, option.getInterval(), 0f, deviceListener, Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
        } catch (SecurityException e) {
            stopLocation();
            AMapLocation error = new AMapLocation(new Location(""));
            error.errorCode = AMapLocation.ERROR_CODE_NO_PERMISSION;
            error.errorInfo = "缺少定位权限";
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onLocationChanged(error);
                }
            });
            return;
        }
        if (last != null) {
            Location cached = last;
            mainHandler.post(() -> deliver(cached, AMapLocation.LOCATION_TYPE_LAST_LOCATION_CACHE));
        }
    }

    public void stopLocation() {
        mainHandler.removeCallbacksAndMessages(null);
        locationManager().removeUpdates(deviceListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix, int type) {
        AMapLocation location = new AMapLocation(fix);
        location.locationType = type;
        if (option.isNeedAddress()) {
            location.readAddress(context);
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
