// Stand-in for the Tencent route-search service (com.tencent.lbssearch): answers on this machine.
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class TransitResultObject extends RoutePlanningObject {
    public Result<Route> result;

    public static class Segment {
        public String mode;
    }

    public static class Line {
        public String vehicle, id, title;
        public int station_count;
        public float distance, duration;
        public double price;
        public List<LatLng> polyline;
    }

    /**
     * The stub search never builds a Transit; real transit answers carry bus or subway lines here.
     */
    public static class Transit extends Segment {
        public List<Line> lines;
    }

    public static class Walking extends Segment {
        public float distance, duration;
        public String direction, accessorial_desc;
        public List<LatLng> polyline;
        public List<Step> steps;
    }

    public static class Route {
        public float distance, duration;
        public List<Segment> steps;
    }
}
