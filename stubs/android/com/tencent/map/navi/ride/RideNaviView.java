// Stand-in for the Tencent navigation SDK's RideNaviView: a plain view holding a map and, while shown, the info panel.
package com.tencent.map.navi.ride;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.tencent.map.navi.TencentRideNaviListener;
import com.tencent.map.navi.ui.car.CarNaviInfoPanel;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public class RideNaviView extends FrameLayout implements TencentRideNaviListener {
    private final MapView mapView;
    private CarNaviInfoPanel panel;
    private boolean panelEnabled;

    public RideNaviView(Context context) {
        this(context, null);
    }

    public RideNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TencentMap getMap() {
        return mapView.getMap();
    }

    public void setNaviPanelEnabled(boolean enabled) {
        panelEnabled = enabled;
        if (!enabled) {
            hideNaviInfoPanel();
        }
    }

    /** The panel is put on the view only while it is enabled; it is returned either way. */
    public CarNaviInfoPanel showNaviInfoPanel() {
        if (panel == null) {
            panel = new CarNaviInfoPanel(getContext());
        }
        if (panelEnabled && panel.getParent() == null) {
            addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return panel;
    }

    public void hideNaviInfoPanel() {
        if (panel != null) {
            removeView(panel);
        }
    }

    public void clearAllRouteUI() {
        mapView.getMap().clearAllOverlays();
    }

    public void onStart() {
        mapView.onStart();
    }

    public void onRestart() {
        mapView.onRestart();
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onStop() {
        mapView.onStop();
    }

    public void onDestroy() {
        mapView.onDestroy();
    }

    // As a navigation listener the view has no guidance display beyond its panel.
    @Override
    public void onChangeRes(boolean changed) {
    }

    @Override
    public void onStartNavi() {
    }

    @Override
    public void onStopNavi() {
    }

    @Override
    public void onArrivedDestination() {
    }

    @Override
    public void onGpsStatusChanged(boolean enabled) {
    }
}
