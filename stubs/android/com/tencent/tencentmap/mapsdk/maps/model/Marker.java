// Stand-in for the Tencent map SDK's Marker: a marker kept by TencentMap, whose icon can be changed.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class Marker {
    private final LatLng position;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        icon = options.getIcon();
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }
}
