// Stand-in for the app's backend server: my vehicles (list, add, remove), coupons (list, redeem by code, gift to a
// friend: transfer, its detail, receive) and
// one-click power (whether the city has it, its options and fees, the request, its look-up, payment
// info, coupons taken off, cancel), kept in memory per signed-in token across calls.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OneClickEndpoints {
    private OneClickEndpoints() {}

    /** Model id -> {brand, model series, model}: the models a car can be added with. */
    static final Map<String, String[]> MODELS = Map.of(
            "es6_2020", new String[]{"蔚来", "ES6", "ES6 100kWh"},
            "es8_2020", new String[]{"蔚来", "ES8", "ES8 100kWh"},
            "et7_2022", new String[]{"蔚来", "ET7", "ET7 100kWh"});

    /** Token -> the user's cars, in the JSON names of the app's UserCarInfo. */
    private static final Map<String, List<Map<String, Object>>> cars = new ConcurrentHashMap<>();
    /** Token -> the user's coupons, in the JSON names of the app's CouponInfo. */
    private static final Map<String, List<Map<String, Object>>> coupons = new ConcurrentHashMap<>();
    /** Ids of added cars, never reused after a removal. */
    private static final java.util.concurrent.atomic.AtomicInteger carIds = new java.util.concurrent.atomic.AtomicInteger();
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
            car.put("vehicle_id", "v" + carIds.incrementAndGet());
            car.put("model_id", modelId);
            car.put("brand", model[0]);
            car.put("model_series", model[1]);
            car.put("model", model[2]);
            car.put("plate_number", r.param("plate_number") == null ? "" : r.param("plate_number"));
            car.put("vin", r.param("vin"));
            list.add(car);
            return car;
        });
        server.route("POST", "/pe/app/my-car/v1/user/vehicle/remove", r -> {
            if (!carsOf(r).removeIf(car -> car.get("vehicle_id").equals(r.param("vehicle_id")))) {
                throw new BackendServer.Failure("vehicle_not_found", "车辆不存在");
            }
            return null;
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
            // Valid from now for 30 days; the list shows the kind and the last day.
            long now = System.currentTimeMillis();
            long expire = now + 30L * 24 * 3600 * 1000;
            coupon.put("coupon_biz_code", "charging");
            coupon.put("coupon_biz_code_desc", "充电券");
            coupon.put("effective_date", now);
            coupon.put("expire_date", expire);
            coupon.put("coupon_expire_time_text", new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date(expire)) + "到期");
            couponsOf(r).add(coupon);
            return Map.of("coupon_receive_number_message", "领取成功");
        });
        registerOneClickPower(server);
        registerHome(server);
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
            orders.put(orderId, newOrder(r, orderId, vehicleId, tel, body));
            return Map.of("order_id", orderId);
        });
        server.route("GET", "/pe/app/express/v1/orders/{orderId}", r -> BackendServer.GSON.toJson(orderOf(r)));
        // Only an order still waiting for payment can be cancelled.
        server.route("POST", "/pe/app/express/v1/order/{orderId}/cancel", r -> {
            Map<String, Object> order = orderOf(r);
            if (!"CREATED".equals(order.get("status"))) throw new BackendServer.Failure("order_status_error", "订单不可取消");
            order.put("status", "CANCELED");
            order.put("order_status_desc", "已取消");
            order.put("update_time", System.currentTimeMillis() / 1000);
            List<Map<String, Object>> steps = steps(order);
            steps.add(step("ORDER_CANCELED", "订单已取消", steps.size()));
            order.put("step_ing", null);
            return null;
        });
    }

    /** Cities (area code) where one-click power is offered: Shanghai, around its centre. */
    private static final double[] SHANGHAI = {121.4737, 31.2304};
    private static final double CITY_RADIUS = 60_000;

    private static void registerHome(BackendServer server) {
        server.route("GET", "/pe/app/express/v1/online-business-city", r -> Map.of("is_business_online",
                ChargingMapEndpoints.distance(SHANGHAI, new double[] {Double.parseDouble(r.param("longitude")),
                        Double.parseDouble(r.param("latitude"))}) <= CITY_RADIUS));
        // Both options are offered wherever the business is; a van only where the place is in the city.
        server.route("POST", "/pe/app/express/v1/options", r -> {
            long now = System.currentTimeMillis() / 1000;
            List<Map<String, Object>> options = new ArrayList<>();
            for (String type : List.of("ALL", "PM")) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("option_name", "PM".equals(type) ? "指定移动充电车" : "不指定资源");
                o.put("service_option_id", "opt-" + type);
                o.put("strategy", "ASAP");
                o.put("credit", 0);
                o.put("start_time", now);
                o.put("pickup_time", now + 1800);
                o.put("end_time", now + 3 * 3600);
                o.put("ttl", 600);
                o.put("need_pick_key_first", false);
                o.put("disobey_traffic_control", false);
                o.put("service_option_type", type);
                options.add(o);
            }
            return options;
        });
        // The fee of an option, less the chosen coupon's value.
        server.route("GET", "/pe/app/express/v1/fee/packages", r -> {
            String type = FEES.containsKey(r.param("service_option_type")) ? r.param("service_option_type") : "ALL";
            double fee = FEES.get(type);
            double pay = Math.max(0, fee - couponValue(r, r.param("coupon_uuid")));
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("package_name", "PM".equals(type) ? "移动充电车服务" : "一键加电服务");
            p.put("package_code", "pkg-" + type);
            p.put("service_option_type", type);
            p.put("price_strategy", 1);
            p.put("price_desc", "¥" + fee + "/次");
            p.put("fee_amount", pay);
            p.put("original_fee_amount", fee);
            return p;
        });
        server.route("GET", "/pe/app/express/v1/{orderId}/pre-calculate-fee-info", r -> {
            Map<String, Object> order = orderOf(r);
            double fee = FEES.get((String) order.get("service_option_type"));
            return Map.of("original_payment_amount", String.valueOf(fee),
                    "payment_amount", String.valueOf(Math.max(0, fee - couponValue(r, r.param("coupon_issue_id")))));
        });
        server.route("GET", "/pe/app/express/v1/{orderId}/payment-info", r -> orderOf(r).get("payment_info"));
        // The coupons taken off the order's payment.
        server.route("POST", "/pe/app/express/v1/order/{orderId}/deductCoupons", r -> {
            Map<String, Object> order = orderOf(r);
            if (!"CREATED".equals(order.get("status"))) throw new BackendServer.Failure("order_status_error", "订单已支付");
            com.google.gson.JsonObject body = r.json();
            double off = 0;
            for (String k : body.keySet()) off += couponValue(r, body.get(k).getAsString());
            @SuppressWarnings("unchecked")
            Map<String, Object> payment = (Map<String, Object>) order.get("payment_info");
            payment.put("payment_amount", Math.max(0, ((Number) payment.get("original_payment_amount")).doubleValue() - off));
            return null;
        });
    }

    /** The value (yuan) of the caller's coupon with this id, 0 when none. */
    private static double couponValue(BackendServer.Request r, String id) {
        if (id == null || id.isEmpty()) return 0;
        for (Map<String, Object> c : couponsOf(r)) {
            if (id.equals(String.valueOf(c.get("coupon_uuid"))) || id.equals(String.valueOf(c.get("coupon_issue_id")))) {
                Object v = c.get("coupon_value");
                try { return v == null ? 0 : Double.parseDouble(String.valueOf(v)); } catch (NumberFormatException e) { return 0; }
            }
        }
        return 0;
    }

    /** Fee (yuan) by service option type: any resource, or a mobile charging van. */
    private static final Map<String, Double> FEES = Map.of("ALL", 59.0, "PM", 99.0);

    /** A new order for the user's car at the request's place, waiting to be paid. */
    private static Map<String, Object> newOrder(BackendServer.Request r, String orderId, String vehicleId, String tel,
                                                com.google.gson.JsonObject body) {
        com.google.gson.JsonObject poi = body.has("poi") ? body.getAsJsonObject("poi") : new com.google.gson.JsonObject();
        com.google.gson.JsonObject option = body.has("service_option") ? body.getAsJsonObject("service_option") : new com.google.gson.JsonObject();
        String type = option.has("service_option_type") ? option.get("service_option_type").getAsString() : "ALL";
        double lat = poi.has("poi_latitude") ? poi.get("poi_latitude").getAsDouble() : 31.23;
        double lng = poi.has("poi_longitude") ? poi.get("poi_longitude").getAsDouble() : 121.47;
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_id", orderId);
        order.put("user_id", token(r));
        order.put("service_option_type", FEES.containsKey(type) ? type : "ALL");
        order.put("charge_resource_type", "PM".equals(type) ? "PM" : "CS");
        order.put("status", "CREATED");
        order.put("pickup_parking_info", Map.of("poi_id", str(poi, "pid"), "poi_name", str(poi, "poi"),
                "poi_area", str(poi, "district"), "poi_address", str(poi, "address"), "poi_latitude", lat, "poi_longitude", lng));
        for (Map<String, Object> car : carsOf(r)) if (car.get("vehicle_id").equals(vehicleId)) order.put("vehicle_info", car);
        order.put("power_charge_info", Map.of("group_id", "g-" + orderId, "group_name", "附近充电站",
                "latitude", lat + 0.01, "longitude", lng + 0.01));
        order.put("contact_tel", tel);
        double fee = FEES.getOrDefault(type, FEES.get("ALL"));
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("original_payment_amount", fee);
        payment.put("payment_status", 1);
        payment.put("payment_amount", fee);
        payment.put("payment_type", 1);
        payment.put("price_strategy", 1);
        payment.put("payment_need", true);
        order.put("payment_info", payment);
        order.put("step_info", new ArrayList<>(List.of(step("ORDER_CREATED", "订单已创建", 0))));
        order.put("step_ing", Map.of("desc", "等待支付", "reason_desc", ""));
        order.put("creation_time", now);
        order.put("update_time", now);
        order.put("order_status_desc", "待支付");
        order.put("remainning_distance", body.has("remaining_range") ? String.valueOf(body.get("remaining_range").getAsInt()) : "");
        order.put("currentServerTime", now);
        return order;
    }

    private static Map<String, Object> step(String code, String desc, int index) {
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("end_time", System.currentTimeMillis() / 1000);
        step.put("desc", desc);
        step.put("code", code);
        step.put("index", index);
        return step;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> steps(Map<String, Object> order) {
        return (List<Map<String, Object>>) order.get("step_info");
    }

    private static String str(com.google.gson.JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** The caller's one-click power orders, newest first. */
    static List<Map<String, Object>> ordersOf(BackendServer.Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) if (o.get("user_id").equals(token(r))) out.add(o);
        out.sort((a, b) -> Integer.compare(Integer.parseInt(((String) b.get("order_id")).substring(2)),
                Integer.parseInt(((String) a.get("order_id")).substring(2))));
        return out;
    }

    /** The caller's order named in the path, its server time brought up to now. */
    private static Map<String, Object> orderOf(BackendServer.Request r) throws BackendServer.Failure {
        Map<String, Object> order = orders.get(r.param("orderId"));
        if (order == null || !token(r).equals(order.get("user_id"))) throw new BackendServer.Failure("order_not_found", "订单不存在");
        order.put("currentServerTime", System.currentTimeMillis() / 1000);
        return order;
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
            // The sender as the gift's page names them (a caller the stand-in never signed in has no profile).
            Map<String, Object> from;
            try {
                from = MemberEndpoints.profile(r);
            } catch (BackendServer.Failure f) {
                from = Map.of();
            }
            coupon.put("coupon_status", "transferred");
            String transferId = "t" + (transfers.size() + 1);
            transfers.put(transferId, coupon);
            // What the friend is shown, in the JSON names of the app's TransferCouponInfo.
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("from_user_id", from.get("account_id"));
            detail.put("from_user_name", from.get("nickname"));
            detail.put("from_user_avatar", from.get("avatar"));
            detail.put("coupon_description", coupon.get("coupon_name") + " " + coupon.get("coupon_value_text") + coupon.get("coupon_value_unit"));
            detail.put("status", "transferring");
            // A gift waits a day (seconds) for its friend.
            detail.put("expire_time", System.currentTimeMillis() / 1000 + 24 * 3600);
            details.put(transferId, detail);
            return Map.of("transfer_id", transferId);
        });
        server.route("GET", "/pe/app/coupon/v1/transfer/detail", r -> transferDetail(r));
        // The friend takes the coupon: it joins their list, assigned, and the gift is marked received.
        server.route("POST", "/pe/app/coupon/v1/transfer/receive", r -> {
            Map<String, Object> detail = transferDetail(r);
            Map<String, Object> to = MemberEndpoints.profile(r);
            synchronized (detail) {
                if (!"transferring".equals(detail.get("status"))) throw new BackendServer.Failure("coupon_received", "卡券已被领取");
                detail.put("status", "received");
            }
            Map<String, Object> coupon = new LinkedHashMap<>(transfers.get(r.param("transfer_id")));
            coupon.put("coupon_status", "assigned");
            couponsOf(r).add(coupon);
            detail.put("to_user_id", to.get("account_id"));
            detail.put("to_user_name", to.get("nickname"));
            detail.put("to_user_avatar", to.get("avatar"));
            detail.put("receive_time", System.currentTimeMillis() / 1000);
            return Map.of("transfer_id", r.param("transfer_id"));
        });
    }

    /** Transfer id -> what the gift's page shows. */
    private static final Map<String, Map<String, Object>> details = new ConcurrentHashMap<>();

    private static Map<String, Object> transferDetail(BackendServer.Request r) throws BackendServer.Failure {
        Map<String, Object> detail = r.param("transfer_id") == null ? null : details.get(r.param("transfer_id"));
        if (detail == null) throw new BackendServer.Failure("transfer_not_found", "转赠不存在");
        return detail;
    }

    private static String token(BackendServer.Request r) {
        String auth = r.headers.get("authorization");
        if (auth == null) return "";
        int space = auth.indexOf(' ');
        return space < 0 ? auth : auth.substring(space + 1);
    }

    static List<Map<String, Object>> carsOf(BackendServer.Request r) {
        return cars.computeIfAbsent(token(r), t -> new ArrayList<>());
    }

    private static List<Map<String, Object>> couponsOf(BackendServer.Request r) {
        return coupons.computeIfAbsent(token(r), t -> new ArrayList<>());
    }
}
