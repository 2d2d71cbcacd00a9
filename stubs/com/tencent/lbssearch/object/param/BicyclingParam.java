// Stand-in for the Tencent route-search service (com.tencent.lbssearch): answers on this machine.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class BicyclingParam extends RoutePlanningParam {
    public BicyclingParam(LatLng from, LatLng to) { super(from, to); }

    @Override
    public float speed() { return 4.2f; }
}
