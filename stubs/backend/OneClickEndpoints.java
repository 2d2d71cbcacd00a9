// Stand-in for the app's backend server: my vehicles (list, add), coupons (list, redeem by code) and
// the one-click power order request, kept in memory per signed-in token across calls.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OneClickEndpoints {
    private OneClickEndpoints() {}

    /** Model id -> {brand, model series, model}: the models a car can be added with. */
    private static final Map<String, String[]> MODELS = Map.of(
            "es6_2020", new String[]{"蔚来", "ES6", "ES6 100kWh"},
            "es8_2020", new String[]{"蔚来", "ES8", "ES8 100kWh"},
            "et7_2022", new String[]{"蔚来", "ET7", "ET7 100kWh"});

    /** Token -> the user's cars, in the JSON names of the app's UserCarInfo. */
    private static final Map<String, List<Map<String, Object>>> cars = new ConcurrentHashMap<>();
    /** Token -> the user's coupons, in the JSON names of the app's CouponInfo. */
    private static final Map<String, List<Map<String, Object>>> coupons = new ConcurrentHashMap<>();
    /** Codes already redeemed, by anyone. */
    private static final Map<String, String> redeemed = new ConcurrentHashMap<>();

    static void register(BackendServer server) {
        // The answers' data are JSON text, the form the app decrypts and parses.
        server.route("GET", "/pe/app/my-car/v1/user/vehicles", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("result_list", carsOf(r));
            return BackendServer.GSON.toJson(data);
        });
        server.route("POST", "/pe/app/my-car/v1/user/vehicle/add", r -> {
            String modelId = r.param("model_id");
            String[] model = modelId == null ? null : MODELS.get(modelId);
            if (model == null) throw new BackendServer.Failure("invalid_model", "车型不存在");
            List<Map<String, Object>> list = carsOf(r);
            Map<String, Object> car = new LinkedHashMap<>();
            car.put("vehicle_id", "v" + (list.size() + 1));
            car.put("model_id", modelId);
            car.put("brand", model[0]);
            car.put("model_series", model[1]);
            car.put("model", model[2]);
            car.put("plate_number", r.param("plate_number") == null ? "" : r.param("plate_number"));
            car.put("vin", r.param("vin"));
            list.add(car);
            return car;
        });
        server.route("GET", "/pe/app/coupon/v1/user/coupons", r -> {
            String status = r.param("coupon_status");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : couponsOf(r)) {
                if (status == null || status.equals(c.get("coupon_status"))) list.add(c);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", String.valueOf(list.size()));
            data.put("suitable_total", list.size());
            data.put("coupon_list", list);
            data.put("suitable_coupon_list", list);
            data.put("unsuitable_coupon_list", new ArrayList<>());
            return BackendServer.GSON.toJson(data);
        });
        server.route("POST", "/pe/app/coupon/v1/user/receive", r -> {
            // A code is 8 to 16 letters or digits; each can be redeemed once.
            String code = r.json().has("coupon_uuid") ? r.json().get("coupon_uuid").getAsString() : null;
            if (code == null || !code.matches("[A-Za-z0-9]{8,16}")) throw new BackendServer.Failure("invalid_coupon_code", "无效券码");
            if (redeemed.putIfAbsent(code.toUpperCase(), token(r)) != null) throw new BackendServer.Failure("coupon_received", "卡券已被领取");
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("coupon_uuid", "c-" + code.toUpperCase());
            coupon.put("coupon_name", "兑换券 " + code.toUpperCase());
            coupon.put("coupon_status", "assigned");
            coupon.put("coupon_value", "10");
            coupon.put("coupon_value_text", "10");
            coupon.put("coupon_value_unit", "元");
            coupon.put("coupon_expire_time_text", "30天内有效");
            couponsOf(r).add(coupon);
            return Map.of("coupon_receive_number_message", "领取成功");
        });
        registerOneClickPower(server);
    }

    /** Order id -> the one-click power request it was made from. */
    private static final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();

    private static void registerOneClickPower(BackendServer server) {
        // A request names one of the user's cars and an 11-digit contact number.
        server.route("POST", "/pe/app/express/v1/order", r -> {
            com.google.gson.JsonObject body = r.json();
            String vehicleId = body.has("vehicle_id") ? body.get("vehicle_id").getAsString() : null;
            boolean known = false;
            for (Map<String, Object> car : carsOf(r)) known |= car.get("vehicle_id").equals(vehicleId);
            if (!known) throw new BackendServer.Failure("vehicle_not_found", "车辆不存在");
            String tel = body.has("contact_tel") ? body.get("contact_tel").getAsString() : "";
            if (!tel.matches("1\\d{10}")) throw new BackendServer.Failure("invalid_contact_tel", "联系电话格式不正确");
            String orderId = "OC" + (orders.size() + 1);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("order_id", orderId);
            order.put("vehicle_id", vehicleId);
            order.put("contact_tel", tel);
            orders.put(orderId, order);
            return Map.of("order_id", orderId);
        });
    }

    /** Transfer id -> the coupon given away, for the friend who receives it. */
    private static final Map<String, Map<String, Object>> transfers = new ConcurrentHashMap<>();

    /** Coupon gift: the sender's assigned coupon leaves their list and waits under a transfer id. */
    static void registerTransfer(BackendServer server) {
        server.route("POST", "/pe/app/coupon/v1/transfer", r -> {
            String uuid = r.param("coupon_uuid");
            if (r.param("target_id") == null || r.param("target_id").isEmpty()) throw new BackendServer.Failure("invalid_target", "请选择转赠对象");
            Map<String, Object> coupon = null;
            for (Map<String, Object> c : couponsOf(r)) {
                if (c.get("coupon_uuid").equals(uuid) && "assigned".equals(c.get("coupon_status"))) coupon = c;
            }
            if (coupon == null) throw new BackendServer.Failure("coupon_not_transferable", "该券不可转赠");
            coupon.put("coupon_status", "transferred");
            String transferId = "t" + (transfers.size() + 1);
            transfers.put(transferId, coupon);
            return Map.of("transfer_id", transferId);
        });
    }

    private static String token(BackendServer.Request r) {
        String auth = r.headers.get("authorization");
        if (auth == null) return "";
        int space = auth.indexOf(' ');
        return space < 0 ? auth : auth.substring(space + 1);
    }

    private static List<Map<String, Object>> carsOf(BackendServer.Request r) {
        return cars.computeIfAbsent(token(r), t -> new ArrayList<>());
    }

    private static List<Map<String, Object>> couponsOf(BackendServer.Request r) {
        return coupons.computeIfAbsent(token(r), t -> new ArrayList<>());
    }
}
