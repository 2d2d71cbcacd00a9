// Stand-in for the Tencent route-search service (com.tencent.lbssearch): answers on this machine.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class WalkingParam extends RoutePlanningParam {
    public WalkingParam(LatLng from, LatLng to) { super(from, to); }

    @Override
    public float speed() { return 1.2f; }
}
