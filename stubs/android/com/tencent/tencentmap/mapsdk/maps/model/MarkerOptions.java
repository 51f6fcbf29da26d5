// Stand-in for the Tencent map SDK's MarkerOptions: keeps the position and look given for a marker.
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * Unlike the SDK, alpha, flat, clockwise and rotation are stored but never read, so they change no
 * marker.
 */
public final class MarkerOptions {
    private final LatLng position;
    private BitmapDescriptor icon;
    private float alpha = 1f;
    private boolean flat;
    private boolean clockwise = true;
    private float rotation;

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions clockwise(boolean clockwise) {
        this.clockwise = clockwise;
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
