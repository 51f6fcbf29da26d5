// Stand-in for the Tencent navigation SDK's ride navigation manager: plans a ride as the straight line between
// its ends, and navigates by the device's GPS fixes until the rider reaches the end.
package com.tencent.map.navi.ride;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.map.navi.TencentRideNaviListener;
import com.tencent.map.navi.TencentRouteSearchCallback;
import com.tencent.map.navi.data.NaviPoi;
import com.tencent.map.navi.data.RouteData;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class TencentRideNaviManager {
    /** Error code for a start or end point that is not a valid coordinate. */
    public static final int ERROR_INVALID_POINT = 2001;
    /** A fix this close to the end point counts as arrival. */
    private static final float ARRIVAL_METERS = 30f;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TencentRideNaviListener> listeners = new ArrayList<>();
    private final LocationListener locationListener = this::onLocation;
    private ArrayList<RouteData> routes;
    private NaviPoi destination;
    private boolean ttsEnabled;
    private boolean navigating;

    public TencentRideNaviManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Answers on the main thread, with one route: the straight line from the start to the end. */
    public void searchRoute(NaviPoi from, NaviPoi to, RideRouteSearchOptions options, TencentRouteSearchCallback callback) {
        if (!isValid(from) || !isValid(to)) {
            mainHandler.post(() -> callback.onRouteSearchFailure(ERROR_INVALID_POINT, "起点或终点坐标无效"));
            return;
        }
        float[] meters = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), meters);
        ArrayList<LatLng> points = new ArrayList<>();
        points.add(new LatLng(from.getLatitude(), from.getLongitude()));
        points.add(new LatLng(to.getLatitude(), to.getLongitude()));
        ArrayList<RouteData> result = new ArrayList<>();
        result.add(new RouteData(points, Math.round(meters[0])));
        mainHandler.post(() -> {
            routes = result;
            destination = to;
            callback.onRouteSearchSuccess(result);
        });
    }

    private static boolean isValid(NaviPoi poi) {
        return poi != null && Math.abs(poi.getLatitude()) <= 90 && Math.abs(poi.getLongitude()) <= 180;
    }

    public void setInternalTtsEnabled(boolean enabled) {
        ttsEnabled = enabled;
    }

    public void addTencentNaviListener(TencentRideNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeTencentNaviListener(TencentRideNaviListener listener) {
        listeners.remove(listener);
    }

    /** Starts guidance along a searched route; without one there is nothing to follow. */
    public void startNavi(int routeIndex) {
        if (routes == null || routeIndex < 0 || routeIndex >= routes.size()) {
            throw new IllegalStateException("no searched route " + routeIndex);
        }
        if (navigating) {
            return;
        }
        navigating = true;
        for (TencentRideNaviListener listener : new ArrayList<>(listeners)) {
            listener.onStartNavi();
        }
        try {
            locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, locationListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // No permission or no GPS on the device: guidance cannot follow the rider.
            for (TencentRideNaviListener listener : new ArrayList<>(listeners)) {
                listener.onGpsStatusChanged(false);
            }
        }
    }

    public void stopNavi() {
        if (!navigating) {
            return;
        }
        navigating = false;
        locationManager().removeUpdates(locationListener);
        for (TencentRideNaviListener listener : new ArrayList<>(listeners)) {
            listener.onStopNavi();
        }
    }

    private void onLocation(Location location) {
        float[] meters = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                destination.getLatitude(), destination.getLongitude(), meters);
        if (navigating && meters[0] <= ARRIVAL_METERS) {
            // Arrival is told once; the listeners then decide when to stop.
            locationManager().removeUpdates(locationListener);
            for (TencentRideNaviListener listener : new ArrayList<>(listeners)) {
                listener.onArrivedDestination();
            }
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
