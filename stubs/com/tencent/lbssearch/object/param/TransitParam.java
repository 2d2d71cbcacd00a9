// Stand-in for the Tencent route-search service (com.tencent.lbssearch): answers on this machine.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class TransitParam extends RoutePlanningParam {
    long departureTime;

    public TransitParam(LatLng from, LatLng to) { super(from, to); }

    public TransitParam toPOI(String poi) { toPoi = poi; return this; }
    public TransitParam departureTime(long time) { departureTime = time; return this; }

    @Override
    public float speed() { return 6f; }
}
