// Stand-in for the Tencent route-search service (com.tencent.lbssearch): answers on this machine.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class DrivingParam extends RoutePlanningParam {
    int speed = -1, heading = -1;

    public DrivingParam(LatLng from, LatLng to) { super(from, to); }

    /**
     * The stub search ignores these values, while the real service sends them.
     */
    public DrivingParam fromPOI(String poi) { fromPoi = poi; return this; }
    public DrivingParam toPOI(String poi) { toPoi = poi; return this; }
    public DrivingParam speed(int speed) { this.speed = speed; return this; }
    public DrivingParam heading(int heading) { this.heading = heading; return this; }

    @Override
    public float speed() { return 11f; }
}
