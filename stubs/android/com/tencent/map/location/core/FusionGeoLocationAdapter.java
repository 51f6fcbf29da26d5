// Stand-in for the Tencent location SDK's FusionGeoLocationAdapter, the app's one location source. The app only
// fetches the instance (it never registers its observer), so the instance has nothing else to offer.
package com.tencent.map.location.core;

import android.content.Context;

public class FusionGeoLocationAdapter {
    private static final FusionGeoLocationAdapter INSTANCE = new FusionGeoLocationAdapter();

    private FusionGeoLocationAdapter() {
    }

    public static FusionGeoLocationAdapter getInstance(Context context) {
        return INSTANCE;
    }
}
