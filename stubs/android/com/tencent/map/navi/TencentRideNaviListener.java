// Stand-in for the Tencent navigation SDK's ride navigation listener: the events TencentRideNaviManager reports.
package com.tencent.map.navi;

public interface TencentRideNaviListener {
    void onChangeRes(boolean changed);

    void onStartNavi();

    void onStopNavi();

    void onArrivedDestination();

    void onGpsStatusChanged(boolean enabled);
}
