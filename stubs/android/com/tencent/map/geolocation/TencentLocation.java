// Stand-in for the Tencent location SDK's TencentLocation: a position fix with its address parts.
package com.tencent.map.geolocation;

public interface TencentLocation {
    double getLatitude();

    double getLongitude();

    String getAddress();

    String getCity();

    String getDistrict();

    String getStreet();
}
