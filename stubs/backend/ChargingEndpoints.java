// Stand-in for the app's backend server: the charging map and charging at a pile (stations around
// a point with the map filter, station detail and connectors, scanning a pile code, charging status,
// command results and the order detail). A started order is kept in memory: its status, its stop
// and its detail follow the pile's power and the station's prices.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ChargingEndpoints {
    private ChargingEndpoints() {}

    /** A station on the map with its piles; fees are yuan per kWh. */
    static final class Station {
        final String id, name, type, location, operatorId, operatorName;
        final int dc, ac;
        final double elecFee, serviceFee;
        final List<Pile> piles = new ArrayList<>();
        /** A notice shown on the station's card; the private charger's owner (equipment owner, account, phone). */
        String notification = "", equipmentOwnerId = "", ownerId = "", ownerPhone = "";
        /** The amount (yuan) to prepay before charging; 0 where the station needs none. */
        int prepay;
        /** Where the station is, as its page writes it. */
        String address = "";

        Station(String id, String name, String type, String location, String operatorId, String operatorName,
                int dc, int ac, double elecFee, double serviceFee) {
            this.id = id; this.name = name; this.type = type; this.location = location;
            this.operatorId = operatorId; this.operatorName = operatorName;
            this.dc = dc; this.ac = ac; this.elecFee = elecFee; this.serviceFee = serviceFee;
        }
    }

    /** A pile: the code printed on it (what a scan reads), its connector and power in kW. */
    static final class Pile {
        final String code, spotId, connectorId, kind;
        final double powerKw;
        final Station station;

        Pile(Station station, String code, String spotId, String connectorId, String kind, double powerKw) {
            this.station = station; this.code = code; this.spotId = spotId; this.connectorId = connectorId;
            this.kind = kind; this.powerKw = powerKw;
            station.piles.add(this);
        }
    }

    /** An order from its start: energy is the pile's power times the time charged. */
    static final class Order {
        final String id;
        final Pile pile;
        final long start;
        long end;
        /** The account that started it (null where no one signed in did). */
        String account;

        Order(String id, Pile pile, long start) {
            this.id = id; this.pile = pile; this.start = start;
        }

        boolean charging() {
            return end == 0;
        }

        double energyKwh() {
            long until = charging() ? System.currentTimeMillis() : end;
            return round(pile.powerKw * (until - start) / 3_600_000d, 3);
        }

        double amount() {
            return round(energyKwh() * (pile.station.elecFee + pile.station.serviceFee), 2);
        }
    }

    static final Map<String, Station> stations = new LinkedHashMap<>();
    static final Map<String, Order> orders = new ConcurrentHashMap<>();

    static {
        Station a = station(new Station("CS1001", "Riverside Charging Station", "ChargeStation", "121.4737,31.2304",
                "NIO", "NIO Power", 2, 1, 1.0, 0.6));
        new Pile(a, "P1001", "SP1001", "C1001", "DC", 60);
        new Pile(a, "P1002", "SP1002", "C1002", "DC", 60);
        new Pile(a, "P1003", "SP1003", "C1003", "AC", 7);
        a.address = "1 Riverside Road";
        Station b = station(new Station("CS1002", "Park Road Charging", "ChargeStation", "121.4801,31.2350",
                "TSL", "Partner Operator", 0, 2, 0.8, 0.4));
        new Pile(b, "P2001", "SP2001", "C2001", "AC", 7);
        new Pile(b, "P2002", "SP2002", "C2002", "AC", 7);
        b.prepay = 50;
        b.address = "88 Park Road";
        station(new Station("PS1001", "City Swap Station", "PowerSwap", "121.4690,31.2280",
                "NIO", "NIO Power", 0, 0, 0, 0));
        b.notification = "本站位于地下停车场B2层，入场后沿充电指示牌行驶，充电车辆可减免2小时停车费";
        // A home charger its owner shares (the VPC owner id the app checks), with the owner's account.
        Station home = station(new Station("VP1001", "Home Charger Huaihai", "ChargeStation", "121.4600,31.2200",
                "PHS", "Private Owner", 0, 1, 1.2, 0));
        home.equipmentOwnerId = "VPCUPP001";
        home.ownerId = "u1";
        home.ownerPhone = "13900001001";
        home.notification = "充电前请先留言，充完请把枪放回原处";
        new Pile(home, "P3001", "SP3001", "C3001", "AC", 7);
    }

    private static Station station(Station s) {
        stations.put(s.id, s);
        return s;
    }

    static void register(BackendServer server) {
        // The answer's data is the JSON text of the result, the form the app decrypts and parses.
        // A recall around a point: the stations within its distance, nearest first, are the home
        // card's recommendations, the others the plain powers (the map draws both lists as one
        // marker layer, so a station is in one of them only). A request naming an exclude point
        // (the map moved) asks for the powers beyond the circle already recalled, without lists.
        server.route("GET", "/pe/app/map/v2/power/around", r -> {
            double[] centre = ChargingMapEndpoints.lngLat(r.param("longitude") + "," + r.param("latitude"));
            double[] exclude = ChargingMapEndpoints.lngLat(r.param("exclude_longitude") + "," + r.param("exclude_latitude"));
            double within = r.param("distance") == null ? 5000 : Double.parseDouble(r.param("distance"));
            double excluded = r.param("exclude_distance") == null ? 0 : Double.parseDouble(r.param("exclude_distance"));
            List<Map<String, Object>> powers = new ArrayList<>();
            List<Map<String, Object>> near = new ArrayList<>();
            for (Station s : stations.values()) {
                if (!matches(s, r.param("filter"))) continue;
                double[] p = ChargingMapEndpoints.lngLat(s.location);
                if (exclude != null && p != null && ChargingMapEndpoints.distance(exclude, p) <= excluded) continue;
                if (exclude != null || centre == null || p == null || ChargingMapEndpoints.distance(centre, p) > within) {
                    powers.add(power(s));
                    continue;
                }
                Map<String, Object> res = power(s);
                res.putAll(fee(s));
                res.put("distance", (int) ChargingMapEndpoints.distance(centre, p));
                res.put("free_number", free(s, "DC") + free(s, "AC"));
                res.put("is_opening", true);
                res.put("is_current_useful", true);
                res.put("equipment_owner_id", s.equipmentOwnerId);
                near.add(res);
            }
            near.sort((a, b) -> Integer.compare((int) a.get("distance"), (int) b.get("distance")));
            Map<String, Object> recall = new LinkedHashMap<>();
            recall.put("powers", powers);
            if (exclude == null && centre != null) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("recall_distance", (int) within);
                info.put("recommendation_resources", near);
                info.put("un_recommendation_resources", List.of());
                recall.put("recall", info);
            }
            return BackendServer.GSON.toJson(recall);
        });
        server.route("GET", "/pe/app/conf/v1/configs/filter", r -> List.of(filterConfig()));
        // The app's function switches: auto-pay (先充电后支付) offered, the SGC force stop offered.
        server.route("GET", "/pe/app/conf/v1/switch/filter", r -> List.of(
                Map.of("code", "auto_pay_function_switch", "value", "open"),
                Map.of("code", "sgc_force_stop", "value", "open")));
        server.route("GET", "/pe/app/charge-station/v2/{group_id}", r -> BackendServer.GSON.toJson(detail(find(r.param("group_id")))));
        server.route("GET", "/pe/app/charge-station/v1/resource/connectors", r -> connectors(find(r.param("group_id"))));
        server.route("GET", "/pe/app/power-swap/v2/{swap_id}", r -> BackendServer.GSON.toJson(swapCard(find(r.param("swap_id")))));
        registerCollection(server);
        server.route("POST", "/pe/app/charging/v3/spot/scan", r -> scan(r.json()));

        // Starting and stopping stay with the charging SDK's endpoint; this keeps the order they
        // start so that status polls and the order detail follow it.
        BackendServer.Handler charge = server.handler("POST", "/pe/app/charging/v1/charge");
        server.route("POST", "/pe/app/charging/v1/charge", r -> {
            // An SGC pile's order was created here, not by the charging SDK: stopping ends it here.
            Order sgc = orders.get(String.valueOf(r.param("orderId")));
            if ("stop".equals(r.param("action")) && sgc != null && "SGC".equals(sgc.pile.station.operatorId)) {
                if (sgc.charging()) sgc.end = System.currentTimeMillis();
                return Map.of("order_id", sgc.id, "work_state", "stopped");
            }
            Object result = charge.handle(r);
            String orderId = (String) ((Map<?, ?>) result).get("order_id");
            Pile pile = pileByConnector(r.param("connectorId"));
            if ("stop".equals(r.param("action"))) {
                Order order = orders.get(orderId);
                if (order != null && order.charging()) order.end = System.currentTimeMillis();
            } else if (pile != null) {
                Order order = new Order(orderId, pile, System.currentTimeMillis());
                order.account = MemberEndpoints.account(r);
                orders.put(orderId, order);
            }
            return result;
        });
        server.route("GET", "/pe/app/charging/v1/status", r -> status(order(r.param("orderId"))));
        server.route("GET", "/pe/app/charging/v1/order/{orderId}/command/status", r -> {
            order(r.param("orderId"));
            Map<String, Object> command = new LinkedHashMap<>();
            command.put("status", "success");
            return command;
        });
        server.route("GET", "/pe/app/charging/v1/order/{orderId}", r -> BackendServer.GSON.toJson(orderDetail(order(r.param("orderId")))));
    }

    /** The filter is "group=value,value;group=value": every group must match one of its values. */
    static boolean matches(Station s, String filter) {
        if (filter == null || filter.isEmpty()) return true;
        for (String group : filter.split(";")) {
            int eq = group.indexOf('=');
            if (eq < 0) continue;
            boolean known = false, any = false;
            for (String value : group.substring(eq + 1).split(",")) {
                Boolean m = value.equals("PS") ? (Boolean) s.type.equals("PowerSwap")
                        : value.equals("has_dc") ? (Boolean) (s.dc > 0)
                        : value.equals("has_ac") ? (Boolean) (s.ac > 0)
                        : value.equals(s.operatorId) ? Boolean.TRUE
                        : group.substring(0, eq).equals("operator") ? Boolean.FALSE : null;
                if (m != null) {
                    known = true;
                    any |= m;
                }
            }
            if (known && !any) return false;
        }
        return true;
    }

    /** The map filter's groups: resource kinds and operators, with the values matches() reads. */
    static Map<String, Object> filterConfig() {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("code", "map_filter");
        config.put("filter", List.of(
                filterGroup("resource_types", "资源类型", "has_dc", "直流快充", "has_ac", "交流慢充", "PS", "换电站"),
                filterGroup("operator", "运营商", "NIO", "NIO Power", "TSL", "Partner Operator")));
        return config;
    }

    private static Map<String, Object> filterGroup(String type, String desc, String... options) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < options.length; i += 2) {
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("value", options[i]);
            option.put("desc", options[i + 1]);
            list.add(option);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("type", type);
        group.put("desc", desc);
        group.put("operation", "multi");
        group.put("option", list);
        return group;
    }

    static Station find(String id) throws BackendServer.Failure {
        Station s = id == null ? null : stations.get(id);
        if (s == null) throw new BackendServer.Failure("resource_not_found", "场站不存在");
        return s;
    }

    static Order order(String id) throws BackendServer.Failure {
        Order o = id == null ? null : orders.get(id);
        if (o == null) throw new BackendServer.Failure("order_not_found", "订单不存在");
        return o;
    }

    static Pile pileByConnector(String connectorId) {
        for (Station s : stations.values()) {
            for (Pile p : s.piles) {
                if (p.connectorId.equals(connectorId)) return p;
            }
        }
        return null;
    }

    static boolean busy(Pile p) {
        for (Order o : orders.values()) {
            if (o.pile == p && o.charging()) return true;
        }
        return false;
    }

    static int free(Station s, String kind) {
        int n = 0;
        for (Pile p : s.piles) {
            if (p.kind.equals(kind) && !busy(p)) n++;
        }
        return n;
    }

    static Map<String, Object> power(Station s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("name", s.name);
        m.put("type", s.type);
        m.put("location", s.location);
        m.put("status", 1);
        m.put("is_scannable", true);
        m.put("operator_id", s.operatorId);
        m.put("recommendation_level", "general");
        m.put("charger_total_number", s.dc + s.ac);
        m.put("charger_total_number_dc", s.dc);
        m.put("charger_total_number_ac", s.ac);
        m.put("charger_free_number_dc", free(s, "DC"));
        m.put("charger_free_number_ac", free(s, "AC"));
        return m;
    }

    static Map<String, Object> fee(Station s) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("current_fee", round(s.elecFee + s.serviceFee, 2));
        f.put("original_fee", round(s.elecFee + s.serviceFee, 2));
        f.put("current_elec_fee", s.elecFee);
        f.put("original_elec_fee", s.elecFee);
        f.put("current_service_fee", s.serviceFee);
        f.put("original_service_fee", s.serviceFee);
        f.put("electricity_fee_unit", "元/度");
        f.put("service_fee_unit", "元/度");
        return f;
    }

    static Map<String, Object> detail(Station s) {
        Map<String, Object> d = power(s);
        d.put("operator_name", s.operatorName);
        d.put("address", s.name);
        d.put("charger_total_number_dc", String.valueOf(s.dc));
        d.put("charger_total_number_ac", String.valueOf(s.ac));
        d.put("charger_free_number_dc", String.valueOf(free(s, "DC")));
        d.put("charger_free_number_ac", String.valueOf(free(s, "AC")));
        d.put("fee", fee(s));
        Map<String, Object> hours = new LinkedHashMap<>();
        hours.put("desc", "00:00-24:00");
        d.put("opening_hours", hours);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("connector_summary_desc", s.dc + " DC / " + s.ac + " AC");
        info.put("detail", connectors(s));
        d.put("charge_connector_info", info);
        d.put("notification", s.notification);
        d.put("equipment_owner_id", s.equipmentOwnerId);
        d.put("owner_id", s.ownerId);
        d.put("vpc_owner_available", !s.ownerId.isEmpty());
        // The owner sharing a private charger, as the card's owner panel shows them: their account's name and
        // avatar, and the notice they left on the station.
        if (!s.ownerId.isEmpty()) {
            Map<String, Object> account = CommunityEndpoints.user(s.ownerId);
            Map<String, Object> owner = new LinkedHashMap<>();
            owner.put("nick_name", account.get("nickname"));
            owner.put("avatar", account.get("avatar"));
            owner.put("remark", s.notification);
            // The owner takes calls at the number they left.
            owner.put("phone", s.ownerPhone);
            owner.put("contact_available", !s.ownerPhone.isEmpty());
            d.put("owner_info", owner);
        }
        d.put("is_collected", collected.containsKey(s.id));
        // Every station has its guide book (ChargingMapEndpoints.guideBook).
        d.put("roadbook_v2", Map.of("show", true));
        // The ratings kept for the station, counted and listed as its first comment pages give them.
        BackendServer.Request first = new BackendServer.Request("GET", "", Map.of("groupId", s.id), "", Map.of());
        d.putAll(commentPage(first, true, "earliest_comment_index", "comment_total", "comment_list", "has_next"));
        d.putAll(commentPage(first, false, "earliest_feedback_index", "feedback_total", "feedback_list", "feedback_has_next"));
        return d;
    }

    /** A swap station's page: its detail and whether it is collected. */
    static Map<String, Object> swapCard(Station s) throws BackendServer.Failure {
        if (!s.type.equals("PowerSwap")) throw new BackendServer.Failure("resource_not_found", "换电站不存在");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("type", s.type);
        d.put("id", s.id);
        d.put("name", s.name);
        d.put("address", s.name);
        d.put("location", s.location);
        d.put("operator_id", s.operatorId);
        d.put("operator_name", s.operatorName);
        d.put("opening_hours", Map.of("current_opening_period_desc", "00:00-24:00", "detail", List.of()));
        d.put("is_scannable", swapFees.containsKey(s.id));
        d.put("is_opening", true);
        d.put("notification", s.notification);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("detail", d);
        m.put("is_collected", collected.containsKey(s.id));
        m.put("roadbook_v2", Map.of("show", true));
        return m;
    }

    /** Collected stations, by resource id, in the order they were collected, with their collection ids. */
    static final Map<String, Integer> collected = java.util.Collections.synchronizedMap(new LinkedHashMap<>());

    static void registerCollection(BackendServer server) {
        server.route("POST", "/pe/app/profile/v1/resource-collection", r -> {
            JsonObject b = r.json();
            Station s = find(b.has("resource_id") ? b.get("resource_id").getAsString() : null);
            if (b.has("action") && "bind".equals(b.get("action").getAsString())) {
                collected.putIfAbsent(s.id, collected.size() + 1);
            } else {
                collected.remove(s.id);
            }
            return null;
        });
        server.route("POST", "/pe/app/profile/v1/resource-collection/query", r -> {
            JsonObject b = r.json();
            return Map.of("flag", b.has("resource_id") && collected.containsKey(b.get("resource_id").getAsString()));
        });
        server.route("GET", "/pe/app/profile/v1/resource-collection/list", r -> {
            int offset = r.param("offset") == null ? 0 : Integer.parseInt(r.param("offset"));
            int limit = r.param("limit") == null ? 20 : Integer.parseInt(r.param("limit"));
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (collected) {
                for (Map.Entry<String, Integer> e : collected.entrySet()) {
                    Station s = stations.get(e.getKey());
                    double[] p = ChargingMapEndpoints.lngLat(s.location);
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("collection_id", e.getValue());
                    c.put("resource_id", s.id);
                    c.put("resource_name", s.name);
                    c.put("resource_type", s.type);
                    c.put("operator_id", s.operatorId);
                    c.put("address", s.name);
                    c.put("longitude", p[0]);
                    c.put("latitude", p[1]);
                    c.put("is_valid", true);
                    c.put("is_swap_clone", 0);
                    c.put("tags", List.of());
                    all.add(c);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total_results", all.size());
            m.put("result_list", all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())));
            m.put("has_next", offset + limit < all.size());
            return m;
        });
    }

    static Map<String, Object> connectors(Station s) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("total_connector_number_ac", String.valueOf(s.ac));
        c.put("free_connector_number_ac", String.valueOf(free(s, "AC")));
        c.put("total_connector_number_dc", String.valueOf(s.dc));
        c.put("free_connector_number_dc", String.valueOf(free(s, "DC")));
        c.put("soon_ready_connector_number", "0");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Pile p : s.piles) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("device_id", p.spotId);
            d.put("group_id", s.id);
            d.put("connector_id", p.connectorId);
            d.put("connector_name", p.code);
            d.put("type", p.kind);
            d.put("power", String.valueOf((int) p.powerKw));
            d.put("estimated_charging_ready_time", 0);
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("type", busy(p) ? "charging" : "free");
            state.put("desc", busy(p) ? "充电中" : "空闲");
            d.put("state", state);
            list.add(d);
        }
        c.put("connector_detail_list", list);
        return c;
    }

    /** A scan names the pile by its code ("content") or by resource and connector ids. */
    static Map<String, Object> scan(JsonObject body) throws BackendServer.Failure {
        String content = body.has("content") ? body.get("content").getAsString() : null;
        String connector = body.has("connector_id") ? body.get("connector_id").getAsString() : null;
        Pile pile = null;
        for (Station s : stations.values()) {
            for (Pile p : s.piles) {
                if ((content != null && content.endsWith(p.code)) || p.connectorId.equals(connector)) pile = p;
            }
        }
        if (pile == null) throw new BackendServer.Failure("spot_not_found", "无法识别的充电桩二维码");
        Map<String, Object> spot = new LinkedHashMap<>();
        spot.put("spot_id", pile.spotId);
        spot.put("name", pile.station.name + " " + pile.code);
        spot.put("code", pile.code);
        spot.put("group_id", pile.station.id);
        spot.put("operator_id", pile.station.operatorId);
        spot.put("operator_name", pile.station.operatorName);
        spot.put("type", pile.kind);
        spot.put("resource_type", pile.station.type);
        spot.put("location", pile.station.location);
        spot.put("power_desc", (int) pile.powerKw + "kW");
        spot.put("fee", fee(pile.station));
        spot.put("connector_id", pile.connectorId);
        Map<String, Object> rule = new LinkedHashMap<>();
        rule.put("scannable", true);
        rule.put("need_prepayment", pile.station.prepay > 0);
        Map<String, Object> button = button(pile);
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("state", busy(pile) ? "charging" : "ready");
        state.put("type", busy(pile) ? "negative" : "positive");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("basic_info", spot);
        info.put("rule_info", rule);
        info.put("charge_button_info", button);
        info.put("state_info", state);
        // the amount to freeze, in cents
        if (pile.station.prepay > 0) info.put("pre_frozen_amount", pile.station.prepay * 100);
        // the page's one summary unit: the station and where it is
        info.put("recent_summary", List.of(Map.of("code", "station", "title", pile.station.name, "desc", pile.station.address)));
        return info;
    }

    /** The pile page's button: a station asking for prepayment starts through the prepay page. */
    static Map<String, Object> button(Pile pile) {
        Map<String, Object> button = new LinkedHashMap<>();
        button.put("type", pile.station.prepay > 0 ? "prepay_start" : "start");
        button.put("text", pile.station.prepay > 0 ? "预付费充电" : "开始充电");
        button.put("enabled", !busy(pile));
        return button;
    }

    static Map<String, Object> status(Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_id", o.id);
        m.put("work_state", o.charging() ? "charging" : "end");
        m.put("consume_power", o.energyKwh());
        m.put("display_consume_power", o.energyKwh());
        m.put("display_consume_power_str", String.valueOf(o.energyKwh()));
        m.put("display_consume_price", String.valueOf(o.amount()));
        m.put("display_consume_time_sec", ((o.charging() ? System.currentTimeMillis() : o.end) - o.start) / 1000);
        m.put("charge_start_time", o.start);
        m.put("realtime_output_power", o.charging() ? (float) o.pile.powerKw : 0f);
        m.put("group_id", o.pile.station.id);
        m.put("group_name", o.pile.station.name);
        m.put("operator_id", o.pile.station.operatorId);
        return m;
    }

    static Map<String, Object> orderDetail(Order o) {
        Station s = o.pile.station;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_id", o.id);
        m.put("status", o.charging() ? "charging" : "finished");
        m.put("spot_id", o.pile.spotId);
        m.put("spot_name", s.name + " " + o.pile.code);
        m.put("connector_id", o.pile.connectorId);
        m.put("group_id", s.id);
        m.put("group_name", s.name);
        m.put("operator_id", s.operatorId);
        m.put("operator_name", s.operatorName);
        m.put("create_time", o.start);
        m.put("start_time", o.start);
        m.put("end_time", o.end);
        m.put("charge_duration", ((o.charging() ? System.currentTimeMillis() : o.end) - o.start) / 1000);
        m.put("consume_power", o.energyKwh());
        m.put("display_consume_power", String.valueOf(o.energyKwh()));
        m.put("electricity_price", String.valueOf(round(o.energyKwh() * s.elecFee, 2)));
        m.put("service_price", String.valueOf(round(o.energyKwh() * s.serviceFee, 2)));
        // no discount here: the original fees are the fees charged
        m.put("original_electricity_price", m.get("electricity_price"));
        m.put("original_service_price", m.get("service_price"));
        m.put("original_price", String.valueOf(o.amount()));
        m.put("actual_price", String.valueOf(o.amount()));
        m.put("unpaid_actual_price_include_seat_price", o.charging() ? "" : String.valueOf(o.amount()));
        m.put("pay_status", o.charging() ? "" : "unpaid");
        return m;
    }

    /**
     * The account's charging orders, newest first, as the order detail answers them, whose state
     * (1 charging, 2 unpaid, 3 paid) is one of the comma-separated states asked (all when none).
     */
    static List<Map<String, Object>> ordersOf(String account, String states) {
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) if (account != null && account.equals(o.account)) mine.add(o);
        mine.sort((a, b) -> Long.compare(b.start, a.start));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Order o : mine) {
            String state = o.charging() ? "1" : paidOrders.contains(o.id) ? "3" : "2";
            if (states != null && !List.of(states.split(",")).contains(state)) continue;
            Map<String, Object> m = orderDetail(o);
            if (state.equals("3")) m.put("pay_status", "paid");
            out.add(m);
        }
        return out;
    }

    static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }

    // Charging at a pile and paying its order (the map part): the check before a start, the pay
    // modes a station offers, the scan and stop metrics, and the order's pay state.

    /** Orders a test has marked paid; a pay credential alone leaves an order unpaid. */
    static final java.util.Set<String> paidOrders = ConcurrentHashMap.newKeySet();

    /** For tests: the order is paid, as the cashier would report after a completed payment. */
    public static void markOrderPaid(String orderId) {
        paidOrders.add(orderId);
    }

    static void registerChargingPay(BackendServer server) {
        // A pile in use shows the summary instead of starting; a free one lets the action go on.
        server.route("POST", "/pe/app/charging/v3/charge/check", r -> {
            JsonObject body = r.json();
            String connector = body.has("connector_id") ? body.get("connector_id").getAsString() : r.param("connector_id");
            Pile pile = pileByConnector(connector);
            if (pile == null) throw new BackendServer.Failure("spot_not_found", "充电桩不存在");
            boolean busy = busy(pile);
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("enable", busy);
            if (busy) {
                summary.put("title", "充电桩使用中");
                summary.put("desc", pile.code + " 正在充电，请选择其他充电桩");
            }
            Map<String, Object> button = button(pile);
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("state", busy ? "charging" : "ready");
            state.put("type", busy ? "negative" : "positive");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("charge_button_info", button);
            m.put("state_info", state);
            m.put("pop_summary", summary);
            return m;
        });
        // A station that asks for a prepayment can't start at once; the others can.
        server.route("GET", "/pe/app/payment/v3/pay-mode/available", r -> {
            Station s = find(r.param("group_id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("can_start_immediately", s.prepay == 0);
            return m;
        });
        server.route("POST", "/pe/app/metrics/v1/spot/scan", r -> null);
        server.route("POST", "/pe/app/metrics/v1/charge/stop", r -> null);
        // The order detail answers "paid" once the order is marked paid.
        BackendServer.Handler detail = server.handler("GET", "/pe/app/charging/v1/order/{orderId}");
        server.route("GET", "/pe/app/charging/v1/order/{orderId}", r -> {
            Object answer = detail.handle(r);
            if (!paidOrders.contains(r.param("orderId"))) return answer;
            JsonObject order = com.google.gson.JsonParser.parseString((String) answer).getAsJsonObject();
            order.addProperty("pay_status", "paid");
            return order.toString();
        });
    }

    // Battery-swap orders, reporting a missing charger and the post-charge rating (the pile part).

    /** A swap order: each status poll moves it one step, created -> swaping -> finished. */
    static final class SwapOrder {
        final String id, swapId, vehicleId;
        final long start = System.currentTimeMillis();
        int step;
        long finish;
        /** The pay type it was paid with; 0 while unpaid. */
        int payType;
        String plate;

        SwapOrder(String id, String swapId, String vehicleId) {
            this.id = id; this.swapId = swapId; this.vehicleId = vehicleId;
        }
    }

    /** Swap stations a scan can name: the code printed on the station and the fee of one swap. */
    static final Map<String, Double> swapFees = new LinkedHashMap<>(Map.of("PS1001", 80.0));
    static final Map<String, SwapOrder> swapOrders = new ConcurrentHashMap<>();
    static final Map<String, List<Map<String, Object>>> comments = new ConcurrentHashMap<>();
    static final Map<String, String> reporters = new ConcurrentHashMap<>();

    static void registerPile(BackendServer server) {
        server.route("POST", "/app/api/pe/v1/swap/scan", r -> {
            String content = r.param("content");
            String swapId = null;
            for (String id : swapFees.keySet()) if (content != null && content.endsWith(id)) swapId = id;
            if (swapId == null) throw new BackendServer.Failure("invalid_qrcode", "无法识别的换电站二维码");
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("id", swapId);
            detail.put("fee", String.valueOf(swapFees.get(swapId)));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", "success");
            m.put("detail", detail);
            return m;
        });
        server.route("POST", "/app/api/pe/v1/swap", r -> {
            String swapId = r.param("swapId");
            if (!swapFees.containsKey(swapId)) throw new BackendServer.Failure("swap_not_found", "换电站不存在");
            SwapOrder o = new SwapOrder("SW" + (swapOrders.size() + 1001), swapId, r.param("vehicleId"));
            // The plate of the applying user's car with that id, if it is one of theirs.
            for (Map<String, Object> car : OneClickEndpoints.carsOf(r)) if (car.get("vehicle_id").equals(o.vehicleId)) o.plate = (String) car.get("plate_number");
            swapOrders.put(o.id, o);
            return Map.of("order_id", o.id);
        });
        server.route("GET", "/app/api/pe/v1/swap/order/{orderId}/status", r -> {
            SwapOrder o = swapOrder(r.param("orderId"));
            if (o.step < 2 && ++o.step == 2) o.finish = System.currentTimeMillis();
            return swapDetail(o);
        });
        server.route("GET", "/app/api/pe/v1/swap/order/{orderId}", r -> swapDetail(swapOrder(r.param("orderId"))));
        // The operators whose name holds the typed text, each once (the report form's operator picker).
        server.route("GET", "/pe/app/misc/v1/operators", r -> {
            String q = r.param("q") == null ? "" : r.param("q").trim().toLowerCase(java.util.Locale.ROOT);
            Map<String, Map<String, Object>> found = new LinkedHashMap<>();
            for (Station s : stations.values()) {
                if (!q.isEmpty() && s.operatorName.toLowerCase(java.util.Locale.ROOT).contains(q)) {
                    found.putIfAbsent(s.operatorName, Map.of("operator_id", s.operatorId, "operator_name", s.operatorName));
                }
            }
            return new ArrayList<>(found.values());
        });
        // A reported station joins the map at once, with the reporter as its contributor.
        server.route("POST", "/pe/app/charge-station/v1/create/stations", r -> {
            JsonObject b = r.json();
            String name = b.has("station_name") ? b.get("station_name").getAsString() : "";
            if (name.isEmpty() || !b.has("latitude") || !b.has("longitude")) {
                throw new BackendServer.Failure("invalid_param", "请填写站点名称和位置");
            }
            String id = "VS" + (reporters.size() + 1001);
            station(new Station(id, name, "ChargeStation",
                    b.get("longitude").getAsDouble() + "," + b.get("latitude").getAsDouble(), "",
                    b.has("operator_name") ? b.get("operator_name").getAsString() : "",
                    b.has("dc_equipment_number") ? b.get("dc_equipment_number").getAsInt() : 0,
                    b.has("ac_equipment_number") ? b.get("ac_equipment_number").getAsInt() : 0, 0, 0));
            reporters.put(id, r.headers.getOrDefault("authorization", "").isEmpty() ? "游客" : "上报用户");
            return id;
        });
        server.route("GET", "/pe/app/charge-station/v1/{groupId}/contributors/more", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String reporter = reporters.get(r.param("groupId"));
            if (reporter != null) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("contributor_id", 1);
                c.put("user_id", reporter);
                c.put("nick_name", reporter);
                c.put("source", "report");
                list.add(c);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("has_next", false);
            m.put("contributors", list);
            return m;
        });
        // The rating after a charge (detail entries Commentary, Rating, ...): kept per station; a
        // rating of 0 means none was chosen. Answered with no activity reward.
        server.route("POST", "/pe/app/charge-station/v1/comment/commit", r -> {
            JsonObject b = r.json();
            Map<String, Object> c = new LinkedHashMap<>();
            if (b.has("detail")) {
                for (com.google.gson.JsonElement e : b.getAsJsonArray("detail")) {
                    JsonObject kv = e.getAsJsonObject();
                    if (kv.has("value") && !kv.get("value").isJsonNull()) c.put(kv.get("key").getAsString(), kv.get("value").getAsString());
                }
            }
            if (!c.containsKey("Rating") || Double.parseDouble((String) c.get("Rating")) <= 0) {
                throw new BackendServer.Failure("invalid_param", "请选择评分");
            }
            c.put("order_id", b.has("order_id") ? b.get("order_id").getAsString() : null);
            c.put("posted_at", System.currentTimeMillis());
            comments.computeIfAbsent(b.has("group_id") ? b.get("group_id").getAsString() : "", k -> new ArrayList<>()).add(c);
            return Map.of("activity_result", List.of());
        });
    }

    // Station comments and the rating template, image upload for reports and ratings, paying a
    // swap order (the side jobs of the charging part).

    /** Rating tags by star: low ratings name faults, high ones what went well. */
    /** The latest SGC order. */
    static volatile String sgcOrder;

    static final Map<String, String> ratingTags = new LinkedHashMap<>(Map.of(
            "slow", "充电慢", "broken", "设备故障", "fast", "充电快", "parking", "停车方便"));

    static void registerSide(BackendServer server) {
        server.route("GET", "/pe/app/charge-station/v1/comment/template", r -> {
            List<Map<String, Object>> stars = new ArrayList<>();
            for (int star = 1; star <= 5; star++) {
                List<Map<String, Object>> tags = new ArrayList<>();
                for (String id : star <= 3 ? List.of("slow", "broken") : List.of("fast", "parking")) {
                    tags.add(Map.of("id", id, "name", ratingTags.get(id)));
                }
                stars.add(Map.of("star", star, "tags", tags));
            }
            return Map.of("scenes", List.of(), "tag_info", stars);
        });
        // A rating given after a charge (it names the order) is a car owner's comment; one given
        // from the station's page is other feedback. Both lists page by comment index.
        server.route("GET", "/pe/app/charge-station/v1/{groupId}/comments/more", r ->
                BackendServer.GSON.toJson(commentPage(r, true, "earliest_comment_index", "comment_total", "comment_list", "has_next")));
        server.route("GET", "/pe/app/charge-station/v1/{groupId}/feed-backs/more", r ->
                BackendServer.GSON.toJson(commentPage(r, false, "earliest_feedback_index", "feedback_total", "feedback_list", "feedback_has_next")));
        // One URL for each file part of the upload.
        server.route("POST", "/pe/app/misc/v1/cdn/upload-files", r -> {
            List<String> urls = new ArrayList<>();
            for (int i = r.body.indexOf("filename=\""); i >= 0; i = r.body.indexOf("filename=\"", i + 1)) {
                String name = r.body.substring(i + 10, r.body.indexOf('"', i + 10));
                urls.add(BackendServer.shared().url() + "cdn/" + (urls.size() + 1) + "-" + name);
            }
            if (urls.isEmpty()) throw new BackendServer.Failure("invalid_param", "没有文件");
            return Map.of("file_urls", urls);
        });
        // Third-party (SGC) charging: the SGC page signs in with the token, the order created here
        // starts charging at once (the SGC pile starts it) and is followed like any other order.
        server.route("GET", "/pe/app/charging/v1/sgc-login", r -> Map.of("url", "about:blank",
                "user_token", "sgc-" + Long.toHexString(System.nanoTime()), "user_token_available_time", 7200,
                "user_token_create_time", String.valueOf(System.currentTimeMillis())));
        server.route("GET", "/pe/app/charging/v1/sgc/prepayment-need", r -> Map.of("need", false));
        server.route("POST", "/pe/app/charging/v1/sgc/create-order", r -> {
            Order last = sgcOrder == null ? null : orders.get(sgcOrder);
            if (last != null && last.charging()) throw new BackendServer.Failure("have_charging_order", "存在正在进行中的充电订单");
            Station sgc = new Station("CS-SGC-mock", "国网充电站", "ChargeStation",
                    r.param("longitude") + "," + r.param("latitude"), "SGC", "国网", 1, 0, 1.0, 0.8);
            Order o = new Order("SGC" + System.nanoTime(), new Pile(sgc, "SGC1", "SP-SGC", "C-SGC", "DC", 60), System.currentTimeMillis());
            o.account = MemberEndpoints.account(r);
            orders.put(o.id, o);
            sgcOrder = o.id;
            return Map.of("order_id", o.id);
        });
        server.route("GET", "/pe/app/order/v1/sgc/latest", r -> orderDetail(order(sgcOrder)));
        // Force-closing an SGC order the pile did not stop ends it; an ended order can't be closed again.
        server.route("POST", "/pe/app/charging/v1/order/force-close", r -> {
            Order o = order(r.param("orderId"));
            if (!o.charging()) throw new BackendServer.Failure("order_not_charging", "订单已结束");
            o.end = System.currentTimeMillis();
            return o.id;
        });
        // Only a finished unpaid order is paid; cash (4) goes through the cashier and stays unpaid here.
        server.route("POST", "/app/api/pe/v1/swap/{order_id}/pay", r -> {
            SwapOrder o = swapOrder(r.param("order_id"));
            if (o.step < 2) throw new BackendServer.Failure("order_not_finished", "换电未完成");
            if (paid(o)) throw new BackendServer.Failure("order_have_paid", "订单已支付");
            int payType = Integer.parseInt(r.param("payType"));
            if (payType != 4) o.payType = payType;
            return Map.of("orderId", o.id, "amount", payType == 1 ? 0 : swapFees.get(o.swapId));
        });
    }

    /** For tests: where a reported station of this name stands ("lng,lat"), or null. */
    public static String reportedLocation(String name) {
        for (String id : reporters.keySet()) {
            if (stations.get(id).name.equals(name)) return stations.get(id).location;
        }
        return null;
    }

    static Map<String, Object> commentPage(BackendServer.Request r, boolean owners, String offsetKey,
            String totalKey, String listKey, String nextKey) {
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> posted = comments.getOrDefault(r.param("groupId"), List.of());
        for (int i = 0; i < posted.size(); i++) {
            Map<String, Object> c = posted.get(i);
            if ((c.get("order_id") != null) != owners) continue;
            List<Map<String, Object>> tags = new ArrayList<>();
            for (String id : String.valueOf(c.getOrDefault("Tag", "")).split(",")) {
                if (ratingTags.containsKey(id)) tags.add(Map.of("id", id, "name", ratingTags.get(id)));
            }
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("comment_id", r.param("groupId") + "-" + i);
            comment.put("comment_index", String.valueOf(i));
            comment.put("score", Float.parseFloat((String) c.get("Rating")));
            comment.put("posted_at", c.get("posted_at"));
            comment.put("content", Map.of("text", c.getOrDefault("Commentary", ""), "tags", tags, "images", List.of()));
            comment.put("user", Map.of("user_id", "u" + i, "nick_name", owners ? "车主" : "用户"));
            comment.put("replies", List.of());
            all.add(comment);
        }
        int from = Integer.parseInt(r.param(offsetKey) == null ? "0" : r.param(offsetKey));
        int size = Integer.parseInt(r.param("page_size") == null ? "10" : r.param("page_size"));
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> c : all) {
            if (Integer.parseInt((String) c.get("comment_index")) >= from && page.size() < size) page.add(c);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(totalKey, String.valueOf(all.size()));
        m.put(listKey, page);
        m.put(nextKey, !page.isEmpty() && all.indexOf(page.get(page.size() - 1)) < all.size() - 1);
        return m;
    }

    static SwapOrder swapOrder(String id) throws BackendServer.Failure {
        SwapOrder o = swapOrders.get(id);
        if (o == null) throw new BackendServer.Failure("order_not_found", "订单不存在");
        return o;
    }

    /** Paid from the service package here, or in cash (4) once the cashier's trade of the order is paid. */
    static boolean paid(SwapOrder o) {
        return o.payType != 0 || PayEndpoints.isPaid(o.id);
    }

    static Map<String, Object> swapDetail(SwapOrder o) {
        Map<String, Object> m = new LinkedHashMap<>();
        boolean paid = paid(o), cashPaid = paid && o.payType == 0;
        m.put("order_id", o.id);
        m.put("status", o.step == 0 ? "created" : o.step == 1 ? "swaping" : paid ? "complete" : "finished");
        m.put("resource_id", o.swapId);
        m.put("resource_name", "换电站 " + o.swapId);
        m.put("plate_number", o.plate);
        m.put("operator_id", "NIO");
        m.put("operator_name", "NIO Power");
        m.put("start_time", o.start);
        m.put("finish_time", o.finish);
        m.put("actual_price", o.step == 2 ? swapFees.get(o.swapId) : 0.0);
        m.put("is_paid", paid);
        m.put("pay_type", cashPaid ? 4 : o.payType);
        if (paid) m.put("pay_type_desc", cashPaid ? "现金支付" : "服务包支付");
        m.put("has_comment", false);
        // A finished order is paid from its service package (free) or in cash (the swap's fee).
        if (o.step == 2) m.put("pay_options", List.of(
                Map.of("pay_type", 1, "pay_type_name", "服务包支付", "is_available", true, "price", "0元"),
                Map.of("pay_type", 4, "pay_type_name", "现金支付", "is_available", true, "price", swapFees.get(o.swapId) + "元")));
        m.put("fee_desc", swapFees.get(o.swapId) + "元/次");
        return m;
    }
}
