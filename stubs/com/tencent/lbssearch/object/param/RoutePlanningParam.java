// Stand-in for the Tencent route-search service (com.tencent.lbssearch): answers on this machine.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public abstract class RoutePlanningParam {
    public final LatLng from;
    public final LatLng to;
    String fromPoi, toPoi;

    RoutePlanningParam(LatLng from, LatLng to) {
        this.from = from;
        this.to = to;
    }

    /** Average speed of the mode, metres per second. */
    public abstract float speed();
}
