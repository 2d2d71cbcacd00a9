// Stand-in for the app's backend server: the VIN a pile read from the charging car, and binding it to
// one of the user's cars (the pile page's "bind car" sheet and VIN confirm page), kept in memory across calls.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class PileEndpoints {
    private PileEndpoints() {}

    /** Vehicle id -> the VIN bound to it. */
    public static final Map<String, String> boundVins = new ConcurrentHashMap<>();

    static void register(BackendServer server) {
        // Only one of the user's cars (as the vehicle list answers them) can take the VIN.
        server.route("POST", "/pe/app/my-car/v1/user/vehicle/update", r -> {
            String vehicleId = r.param("vehicle_id");
            String vin = r.param("vin");
            String cars = String.valueOf(server.handler("GET", "/pe/app/my-car/v1/user/vehicles").handle(r));
            if (vehicleId == null || !cars.contains("\"vehicle_id\":\"" + vehicleId + "\"")) {
                throw new BackendServer.Failure("vehicle_not_found", "车辆不存在");
            }
            if (vin == null || vin.isEmpty()) throw new BackendServer.Failure("invalid_vin", "车辆VIN信息获取失败");
            boundVins.put(vehicleId, vin);
            for (Map<String, Object> car : OneClickEndpoints.carsOf(r)) {
                if (vehicleId.equals(car.get("vehicle_id"))) car.put("vin", vin);
            }
            return null;
        });
        // The VIN read from the car charging in an order (here one car per account, its VIN made from
        // the account id). The hint shows while none of the user's cars holds that VIN: with cars the
        // user binds one, without them the models of one series are offered to add the car with.
        server.route("GET", "/pe/app/charging/v1/order/vehicle-hint", r -> {
            ChargingEndpoints.order(r.param("order_id"));
            String digits = String.format("%013d", Math.abs((long) String.valueOf(MemberEndpoints.profile(r).get("account_id")).hashCode()));
            String vin = "LVIN" + digits.substring(digits.length() - 13);
            List<Map<String, Object>> cars = OneClickEndpoints.carsOf(r);
            boolean bound = false;
            for (Map<String, Object> car : cars) bound |= vin.equals(car.get("vin"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("show_hint", !bound);
            data.put("hint_text", bound ? "" : "检测到车辆VIN " + vin);
            data.put("vin", vin);
            data.put("my_vehicle_list", bound ? List.of() : cars);
            if (!bound && cars.isEmpty()) {
                Map<String, List<Map<String, Object>>> series = new TreeMap<>();
                for (Map.Entry<String, String[]> m : new TreeMap<>(OneClickEndpoints.MODELS).entrySet()) {
                    Map<String, Object> model = new LinkedHashMap<>();
                    model.put("brand", m.getValue()[0]);
                    model.put("model_series", m.getValue()[1]);
                    model.put("model", m.getValue()[2]);
                    model.put("model_id", m.getKey());
                    series.computeIfAbsent(m.getValue()[1], x -> new ArrayList<>()).add(model);
                }
                String name = new ArrayList<>(series.keySet()).get((int) (Long.parseLong(digits.substring(digits.length() - 4)) % series.size()));
                List<Map<String, Object>> models = series.get(name);
                data.put("brands", Map.of("brand", models.get(0).get("brand"), "brand_pinyin", "蔚来".equals(models.get(0).get("brand")) ? "weilai" : models.get(0).get("brand"),
                        "model_series", List.of(Map.of("model_series", name, "models", models))));
            }
            return BackendServer.GSON.toJson(data);
        });
    }
}
