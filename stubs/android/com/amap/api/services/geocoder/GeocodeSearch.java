// Stand-in for the AMap search SDK's GeocodeSearch: reverse geocoding over android.location.Geocoder, answered
// through the listener on the main thread with code 1000 and the address, or with null and an error code.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private static final int CODE_SUCCESS = 1000;
    /** The SDK's client-side unknown error: no geocoder on the device, or it found nothing. */
    private static final int CODE_UNKNOWN_ERROR = 1900;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        new Thread(() -> {
            String text = lookUp(query);
            RegeocodeResult result = text == null ? null : new RegeocodeResult(new RegeocodeAddress(text));
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, result == null ? CODE_UNKNOWN_ERROR : CODE_SUCCESS);
                }
            });
        }).start();
    }

    /** The geocoder's first address as one line, or null when there is none. */
    private String lookUp(RegeocodeQuery query) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = new Geocoder(context).getFromLocation(
                    query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return null;
            }
            Address a = found.get(0);
            if (a.getMaxAddressLineIndex() >= 0) {
                return a.getAddressLine(0);
            }
            StringBuilder text = new StringBuilder();
            for (String part : new String[]{a.getAdminArea(), a.getLocality(), a.getSubLocality(),
                    a.getThoroughfare(), a.getSubThoroughfare(), a.getFeatureName()}) {
                if (part != null) {
                    text.append(part);
                }
            }
            return text.length() > 0 ? text.toString() : null;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
