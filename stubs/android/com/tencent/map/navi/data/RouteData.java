// Stand-in for the Tencent navigation SDK's RouteData: a planned route, its points and its length in metres.
package com.tencent.map.navi.data;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;

public class RouteData {
    private final ArrayList<LatLng> routePoints;
    private final int distance;

    public RouteData(ArrayList<LatLng> routePoints, int distance) {
        this.routePoints = routePoints;
        this.distance = distance;
    }

    public ArrayList<LatLng> getRoutePoints() {
        return routePoints;
    }

    public int getDistance() {
        return distance;
    }
}
