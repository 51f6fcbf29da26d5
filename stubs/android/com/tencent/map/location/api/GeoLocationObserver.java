// Stand-in for the Tencent location SDK's GeoLocationObserver: told of each new position fix.
package com.tencent.map.location.api;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;

public interface GeoLocationObserver {
    void onGeoLocationChanged(TencentGeoLocation location);
}
