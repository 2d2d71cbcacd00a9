// Stand-in for the Tencent route-search service (com.tencent.lbssearch): answers on this machine.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class RoutePlanningObject extends BaseObject {
    public static class Step {
        public List<Integer> polyline_idx;
        public String road_name, dir_desc, act_desc, accessorial_desc;
        public int type;
        public float distance;
    }

    public static class Route {
        public float distance, duration;
        public String direction;
        public List<String> tags;
        public List<LatLng> polyline;
        public List<Step> steps;
    }

    public static class Result<R> {
        public List<R> routes;
    }
}
