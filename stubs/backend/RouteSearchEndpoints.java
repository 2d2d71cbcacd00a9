// Stand-in for the app's backend server: the place/station search of route planning and the map
// search bar: the stand-in's own stations (ChargingEndpoints) and places (PlaceEndpoints) whose name
// holds the keywords, nearest to the caller's location first; without keywords (the POI search's
// nearby page) all of them, nearest first. The community's search adds the users so named.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class RouteSearchEndpoints {
    private RouteSearchEndpoints() {}

    static void register(BackendServer server) {
        // The answer's data is the JSON text of the suggestions, the form the app decrypts and parses.
        server.route("GET", "/pe/app/map/v3/power/suggest", r -> {
            String keywords = r.param("keywords") == null ? "" : r.param("keywords").trim();
            if (keywords.isEmpty() && r.param("location") == null) throw new BackendServer.Failure("bad_request", "keywords or location are required");
            Map<String, Object> data = suggest(keywords, ChargingMapEndpoints.lngLat(r.param("location")));
            // The community's and the home page's search also find users by name.
            if (!keywords.isEmpty() && List.of("forum", "home_page").contains(String.valueOf(r.param("business_module")))) {
                List<Map<String, Object>> users = CommunityEndpoints.suggestUsers(keywords, r);
                data.put("users", users);
                data.put("users_total", String.valueOf(users.size()));
            }
            return BackendServer.GSON.toJson(data);
        });
    }

    static Map<String, Object> suggest(String keywords, double[] from) {
        List<Map<String, Object>> resources = new ArrayList<>();
        String key = keywords.toLowerCase(Locale.ROOT);
        for (ChargingEndpoints.Station s : ChargingEndpoints.stations.values()) {
            if (!s.name.toLowerCase(Locale.ROOT).contains(key)) continue;
            double[] p = ChargingMapEndpoints.lngLat(s.location);
            if (p == null) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", s.id);
            item.put("name", s.name);
            item.put("lng", String.valueOf(p[0]));
            item.put("lat", String.valueOf(p[1]));
            item.put("location", s.location);
            // A station's address is its name here, as on its detail (ChargingEndpoints.detail).
            item.put("address", s.name);
            item.put("distance", from == null ? 0 : (int) ChargingMapEndpoints.distance(from, p));
            item.put("ext", Map.of("power", ChargingEndpoints.power(s)));
            resources.add(item);
        }
        List<Map<String, Object>> pois = new ArrayList<>();
        for (String[] place : PlaceEndpoints.PLACES) {
            if (!place[1].toLowerCase(Locale.ROOT).contains(key)) continue;
            double[] p = {Double.parseDouble(place[4]), Double.parseDouble(place[3])};
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", place[0]);
            item.put("name", place[1]);
            item.put("address", place[2]);
            item.put("lng", place[4]);
            item.put("lat", place[3]);
            item.put("location", place[4] + "," + place[3]);
            item.put("district", place[5]);
            item.put("distance", from == null ? 0 : (int) ChargingMapEndpoints.distance(from, p));
            pois.add(item);
        }
        for (List<Map<String, Object>> list : List.of(resources, pois)) {
            list.sort((a, b) -> Integer.compare((int) a.get("distance"), (int) b.get("distance")));
            for (Map<String, Object> item : list) item.remove("distance");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pois", pois);
        data.put("resources", resources);
        return data;
    }
}
