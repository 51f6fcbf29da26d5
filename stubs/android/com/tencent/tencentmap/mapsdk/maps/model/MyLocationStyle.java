// Stand-in for the Tencent map SDK's MyLocationStyle (the look of the own-position dot); the app only declares a field of it.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class MyLocationStyle {
}
