// Stand-in for the app's backend server: route planning with charging stops, the charging guide
// book of a station and the pages' alerts. The stations on the way are the stand-in's own (ChargingEndpoints) lying along
// the straight line from the start to the end, ordered by their distance from the start; the
// charging stops among them follow from the car's range that the request gives.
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
    /** Charging power at a stop, in kW. */
    static final double CHARGE_KW = 60;

    static void register(BackendServer server) {
        // The answer's data is the JSON text of the plans, the form the app decrypts and parses.
        server.route("GET", "/pe/app/routing/v1/energy-map-multi", r -> {
            double[] orig = lngLat(r.param("orig"));
            double[] dest = lngLat(r.param("dest"));
            if (orig == null || dest == null) throw new BackendServer.Failure("bad_request", "orig and dest are required");
            return BackendServer.GSON.toJson(plan(orig, dest, r));
        });
        server.route("GET", "/pe/app/map/v1/roadbook/detail", r -> guideBook(ChargingEndpoints.stations.get(r.param("resource_id"))));
        server.route("GET", "/pe/app/map/v1/roadbook/share", r -> guideBookShare(ChargingEndpoints.stations.get(r.param("resource_id"))));
        server.route("GET", "/pe/app/user/v1/page/alerts", r -> alerts(r.param("scene_code")));
        // A station page's map marker: the station as the map's recall lists it (JSON text, as the app decrypts).
        server.route("GET", "/pe/app/map/v2/power/{resource_id}",
                r -> BackendServer.GSON.toJson(ChargingEndpoints.power(ChargingEndpoints.find(r.param("resource_id")))));
    }

    static Map<String, Object> plan(double[] orig, double[] dest, BackendServer.Request r) {
        // The car's range from its battery: metres per percent of charge, from the battery size
        // (kWh) and the use per 100 km (kWh); the spare charge is kept back.
        double soc = number(r.param("soc"), 100), spare = number(r.param("spare_soc"), 5);
        double target = number(r.param("target_soc"), 90), cap = number(r.param("battery_cap"), 70);
        double perPercent = cap / number(r.param("avg_kilo_energy"), 25) * 100_000 / 100;
        double total = distance(orig, dest);
        // The kinds asked for: "CS" charging stations, "PS" swap stations, "PS|CS" both (all when none is named).
        String kinds = r.param("resource_types");
        List<Map<String, Object>> resources = new ArrayList<>();
        for (ChargingEndpoints.Station s : ChargingEndpoints.stations.values()) {
            double[] p = lngLat(s.location);
            if (p == null) continue;
            if (kinds != null && !List.of(kinds.split("\\|")).contains("PowerSwap".equals(s.type) ? "PS" : "CS")) continue;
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
        // Charging stops: while the destination is out of reach, stop at the farthest station in
        // reach and charge to the target charge.
        List<Map<String, Object>> stops = new ArrayList<>();
        double at = 0, reach = (soc - spare) * perPercent;
        int status = 0;
        while (total - at > reach) {
            Map<String, Object> stop = null;
            for (Map<String, Object> res : resources) {
                int from = (int) res.get("from_orig_distance");
                if (from > at && from - at <= reach) stop = res;
            }
            if (stop == null) { status = 1; break; }
            double leg = (int) stop.get("from_orig_distance") - at;
            double arrivalSoc = spare + (reach - leg) / perPercent;
            stop.put("is_candidate", true);
            stop.put("prev_candidate_distance", (int) leg);
            stop.put("estimate_charge_duration", (int) ((target - arrivalSoc) / 100 * cap / CHARGE_KW * 3600));
            stops.add(stop);
            at = (int) stop.get("from_orig_distance");
            reach = (target - spare) * perPercent;
        }
        int chargeSeconds = 0;
        for (int i = 0; i < stops.size(); i++) {
            int at_i = (int) stops.get(i).get("from_orig_distance");
            int next = i == stops.size() - 1 ? (int) total - at_i : (int) stops.get(i + 1).get("from_orig_distance") - at_i;
            stops.get(i).put("next_candidate_distance", next);
            stops.get(i).put("can_arrive_next", next <= reach);
            chargeSeconds += (int) stops.get(i).get("estimate_charge_duration");
        }
        boolean nearDest = false;
        for (Map<String, Object> res : resources) nearDest |= (int) res.get("to_dest_distance") <= CORRIDOR_METERS;
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("distance", (int) total);
        route.put("duration", (int) (total / SPEED));
        route.put("charging_duration", chargeSeconds);
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("tag", "推荐");
        plan.put("status", status);
        plan.put("resources", resources);
        plan.put("route", route);
        plan.put("remaining_range", status == 0 ? (int) (reach - (total - at)) : 0);
        plan.put("has_resource_within_dest_range", nearDest);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", status);
        data.put("plans", List.of(plan));
        data.put("route", route);
        data.put("total_resource_count", resources.size());
        data.put("candidate_count", stops.size());
        data.put("has_resource_within_dest_range", nearDest);
        return data;
    }

    private static double number(String s, double otherwise) {
        try {
            return s == null ? otherwise : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static Map<String, Object> guideBook(ChargingEndpoints.Station s) throws BackendServer.Failure {
        if (s == null) throw new BackendServer.Failure("resource_not_found", "no such station");
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("title", s.name + " 充电指南");
        detail.put("start_location", s.location);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("roadbook_id", "rb-" + s.id);
        // The guide's H5 page: the station, where it is and how to reach its piles.
        String page = "<html><body><h3>" + s.name + " 充电指南</h3><p>" + s.address + "</p><p>"
                + s.piles.size() + " 个充电桩 · " + s.operatorName + "</p></body></html>";
        m.put("h5_url", "data:text/html;charset=utf-8," + java.net.URLEncoder.encode(page, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20"));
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

    /** The alerts of a page (scene): the member offer on the station cards; other scenes have none. */
    static Map<String, Object> alerts(String scene) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Map<String, Object>> alerts = new ArrayList<>();
        if ("vip".equals(scene)) {
            Map<String, Object> offer = new LinkedHashMap<>();
            offer.put("detail", "会员充电服务费享%s");
            offer.put("detail_values", List.of(Map.of("value", "8折", "color", "success")));
            offer.put("button_desc", "开通会员");
            offer.put("link_address", "about:blank");
            alerts.add(offer);
            m.put("alert_type", "vip");
        }
        m.put("alerts", alerts);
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
