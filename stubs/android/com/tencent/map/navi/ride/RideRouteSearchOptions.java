// Stand-in for the Tencent navigation SDK's ride route search options.
package com.tencent.map.navi.ride;

public class RideRouteSearchOptions {
    private int type;

    public RideRouteSearchOptions type(int type) {
        this.type = type;
        return this;
    }
}
