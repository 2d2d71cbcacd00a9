// Stand-in for the app's backend server: the places around a map point (the position picker's list)
// and the place at a point (reverse geocode); the provinces and cities a profile's region is picked from,
// from a small fixed set of places, nearest first.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlaceEndpoints {
    private PlaceEndpoints() {}

    /** Within this distance (metres) of the point a place is "around" it. */
    private static final double RADIUS = 3000;

    /** id, name, address, lat, lng (GCJ-02), district. */
    static final String[][] PLACES = {
            {"p1", "人民广场", "黄浦区人民大道", "31.231706", "121.472644", "黄浦区"},
            {"p2", "上海博物馆", "黄浦区人民大道201号", "31.228300", "121.475500", "黄浦区"},
            {"p3", "南京东路步行街", "黄浦区南京东路", "31.237500", "121.479200", "黄浦区"},
            {"p4", "外滩", "黄浦区中山东一路", "31.240000", "121.490000", "黄浦区"},
            {"p5", "静安寺", "静安区南京西路1686号", "31.223300", "121.445800", "静安区"},
            {"p6", "陆家嘴", "浦东新区陆家嘴环路", "31.239700", "121.499800", "浦东新区"},
            {"p7", "虹桥火车站", "闵行区申贵路1500号", "31.194300", "121.320000", "闵行区"}};

    /** Provinces (name, area code, kind) and their cities (name, area code). */
    private static final String[][][] AREAS = {
            {{"上海市", "310000", "municipality"}, {"上海市", "310100"}},
            {{"浙江省", "330000", "province"}, {"杭州市", "330100"}, {"宁波市", "330200"}}};

    /** The name of the province or city with this area code, or "" for an unknown code. */
    static String areaName(String code) {
        for (String[][] area : AREAS) {
            for (String[] a : area) if (a[1].equals(code)) return a[0];
        }
        return "";
    }

    static void register(BackendServer server) {
        // The region picker's list (AreaApi.getArea).
        server.route("GET", "/pe/app/profile/v1/area/list", r -> {
            List<Map<String, Object>> provinces = new ArrayList<>();
            for (String[][] area : AREAS) {
                List<Map<String, Object>> cities = new ArrayList<>();
                for (int i = 1; i < area.length; i++) cities.add(Map.of("name", area[i][0], "area_code", area[i][1]));
                provinces.add(Map.of("name", area[0][0], "area_code", area[0][1], "zone_type", area[0][2],
                        "city_number", cities.size(), "cities", cities));
            }
            return Map.of("provinces", provinces);
        });
        // location is "lng,lat"; keywords, when given, keeps only the places whose name holds it.
        server.route("GET", "/pe/app/map/v1/poi/around", r -> {
            String[] point = r.param("location") == null ? new String[0] : r.param("location").split(",");
            if (point.length != 2) throw new BackendServer.Failure("invalid_param", "位置格式不正确");
            double lng = Double.parseDouble(point[0]);
            double lat = Double.parseDouble(point[1]);
            String keywords = r.param("keywords");
            List<Map<String, Object>> pois = new ArrayList<>();
            for (String[] p : PLACES) {
                double distance = ChargingMapEndpoints.distance(new double[] {lng, lat},
                        new double[] {Double.parseDouble(p[4]), Double.parseDouble(p[3])});
                if (distance > RADIUS || (keywords != null && !p[1].contains(keywords))) continue;
                Map<String, Object> poi = new LinkedHashMap<>();
                poi.put("id", p[0]);
                poi.put("name", p[1]);
                poi.put("address", p[2]);
                poi.put("lat", Double.parseDouble(p[3]));
                poi.put("lng", Double.parseDouble(p[4]));
                poi.put("location", p[4] + "," + p[3]);
                poi.put("distance", String.valueOf(Math.round(distance)));
                poi.put("province", "上海市");
                poi.put("city", "上海市");
                poi.put("district", p[5]);
                pois.add(poi);
            }
            pois.sort((a, b) -> Long.compare(Long.parseLong((String) a.get("distance")),
                    Long.parseLong((String) b.get("distance"))));
            return Map.of("pois", pois);
        });
        // Reverse geocode: the nearest place to the point, where the point is (Shanghai's area code).
        server.route("GET", "/pe/app/map/v1/poi/rgeo", r -> {
            double lat = Double.parseDouble(r.param("latitude"));
            double lng = Double.parseDouble(r.param("longitude"));
            String[] nearest = null;
            double best = Double.MAX_VALUE;
            for (String[] p : PLACES) {
                double distance = ChargingMapEndpoints.distance(new double[] {lng, lat},
                        new double[] {Double.parseDouble(p[4]), Double.parseDouble(p[3])});
                if (distance < best) { best = distance; nearest = p; }
            }
            if (best > RADIUS) throw new BackendServer.Failure("poi_not_found", "未找到当前位置");
            Map<String, Object> poi = new LinkedHashMap<>();
            poi.put("address", nearest[2]);
            poi.put("province", "上海市");
            poi.put("city", "上海市");
            poi.put("district", nearest[5]);
            poi.put("area_code", "310000");
            poi.put("poi", nearest[1]);
            poi.put("pid", nearest[0]);
            poi.put("town", "");
            poi.put("village", "");
            poi.put("road_name", nearest[2]);
            poi.put("poi_latitude", lat);
            poi.put("poi_longitude", lng);
            return poi;
        });
    }
}
