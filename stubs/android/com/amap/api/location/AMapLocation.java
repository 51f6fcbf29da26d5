// Stand-in for the AMap location SDK's AMapLocation: a device fix, with the address parts android.location.Geocoder
// gives for it (empty when it gives none) and an error code (0 = success).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.util.List;

public class AMapLocation extends Location {
    static final int ERROR_CODE_NO_PERMISSION = 12;
    static final int LOCATION_TYPE_GPS = 1;
    static final int LOCATION_TYPE_WIFI = 5;
    static final int LOCATION_TYPE_LAST_LOCATION_CACHE = 9;

    int errorCode;
    String errorInfo = "success";
    int locationType;
    private String address = "", country = "", province = "", city = "", district = "", street = "", streetNum = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    /** Fills the address parts from the platform geocoder, if there is one and it answers. */
    void readAddress(Context context) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> found = new Geocoder(context).getFromLocation(getLatitude(), getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return;
            }
            Address a = found.get(0);
            address = text(a.getAddressLine(0));
            country = text(a.getCountryName());
            province = text(a.getAdminArea());
            city = text(a.getLocality());
            district = text(a.getSubLocality());
            street = text(a.getThoroughfare());
            streetNum = text(a.getSubThoroughfare());
        } catch (IOException | IllegalArgumentException e) {
            // No address for this fix: the parts stay empty.
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    /** The platform geocoder has no city code. */
    public String getCityCode() {
        return "";
    }

    /** The platform geocoder has no administrative division code. */
    public String getAdCode() {
        return "";
    }
}
