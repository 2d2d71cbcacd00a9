// Stand-in for the app's backend server: route planning with charging stops and the charging guide
// book of a station. The stops are the stand-in's own stations (ChargingEndpoints) lying along the
// straight line from the start to the end, ordered by their distance from the start.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChargingMapEndpoints {
    private ChargingMapEndpoints() {}

    /** Stations farther than this from the line between start and end are no stop of the route. */
    static final double CORRIDOR_METERS = 20_000;
    /** Driving speed used for the route's duration, in metres per second (60 km/h). */
    static final double SPEED = 60_000 / 3600.0;
    /** Charging time at each stop, in seconds. */
    static final int CHARGE_SECONDS = 30 * 60;

    static void register(BackendServer server) {
        // The answer's data is the JSON text of the plans, the form the app decrypts and parses.
        server.route("GET", "/pe/app/routing/v1/energy-map-multi", r -> {
            double[] orig = lngLat(r.param("orig"));
            double[] dest = lngLat(r.param("dest"));
            if (orig == null || dest == null) throw new BackendServer.Failure("bad_request", "orig and dest are required");
            return BackendServer.GSON.toJson(plan(orig, dest));
        });
        server.route("GET", "/pe/app/map/v1/roadbook/detail", r -> guideBook(ChargingEndpoints.stations.get(r.param("resource_id"))));
        server.route("GET", "/pe/app/map/v1/roadbook/share", r -> guideBookShare(ChargingEndpoints.stations.get(r.param("resource_id"))));
    }

    static Map<String, Object> plan(double[] orig, double[] dest) {
        double total = distance(orig, dest);
        List<Map<String, Object>> resources = new ArrayList<>();
        for (ChargingEndpoints.Station s : ChargingEndpoints.stations.values()) {
            double[] p = lngLat(s.location);
            if (p == null) continue;
            double fromOrig = distance(orig, p);
            double toDest = distance(p, dest);
            // A station on the corridor adds little to the trip: the detour is within twice the corridor.
            if (fromOrig + toDest - total > 2 * CORRIDOR_METERS) continue;
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("resource", ChargingEndpoints.power(s));
            res.put("from_orig_distance", (int) fromOrig);
            res.put("to_dest_distance", (int) toDest);
            res.put("can_be_arrived", true);
            res.put("can_arrive_next", true);
            res.put("is_candidate", false);
            res.put("estimate_charge_duration", CHARGE_SECONDS);
            res.put("charging_duration", CHARGE_SECONDS);
            resources.add(res);
        }
        resources.sort((a, b) -> Integer.compare((int) a.get("from_orig_distance"), (int) b.get("from_orig_distance")));
        for (int i = 0; i < resources.size(); i++) {
            int from = (int) resources.get(i).get("from_orig_distance");
            int prev = i == 0 ? from : from - (int) resources.get(i - 1).get("from_orig_distance");
            int next = i == resources.size() - 1 ? (int) resources.get(i).get("to_dest_distance")
                    : (int) resources.get(i + 1).get("from_orig_distance") - from;
            resources.get(i).put("prev_resource_distance", prev);
            resources.get(i).put("next_resource_distance", next);
        }
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("distance", (int) total);
        route.put("duration", (int) (total / SPEED));
        route.put("charging_duration", CHARGE_SECONDS * resources.size());
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("tag", "推荐");
        plan.put("status", 0);
        plan.put("resources", resources);
        plan.put("route", route);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", 0);
        data.put("plans", List.of(plan));
        data.put("route", route);
        data.put("total_resource_count", resources.size());
        data.put("candidate_count", 0);
        return data;
    }

    static Map<String, Object> guideBook(ChargingEndpoints.Station s) throws BackendServer.Failure {
        if (s == null) throw new BackendServer.Failure("resource_not_found", "no such station");
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("title", s.name + " 充电指南");
        detail.put("start_location", s.location);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("roadbook_id", "rb-" + s.id);
        m.put("h5_url", "about:blank");
        m.put("show_map", true);
        m.put("start_location", s.location);
        m.put("start_address", s.name);
        m.put("resource", ChargingEndpoints.power(s));
        m.put("like_num", 0);
        m.put("current_user_liked", false);
        m.put("detail", detail);
        m.put("author_list", List.of());
        return m;
    }

    static Map<String, Object> guideBookShare(ChargingEndpoints.Station s) throws BackendServer.Failure {
        if (s == null) throw new BackendServer.Failure("resource_not_found", "no such station");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resource_id", s.id);
        m.put("share_title", s.name + " 充电指南");
        m.put("description", s.operatorName);
        m.put("landing_page", "about:blank");
        return m;
    }

    /** "lng,lat" to {lng, lat}; null when it is not two numbers. */
    static double[] lngLat(String s) {
        if (s == null) return null;
        String[] p = s.split(",");
        if (p.length != 2) return null;
        try {
            return new double[] {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres between two {lng, lat} points. */
    static double distance(double[] a, double[] b) {
        double r = 6_371_000;
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }
}
