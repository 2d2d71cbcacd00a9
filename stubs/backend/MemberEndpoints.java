// Stand-in for the app's backend server: the Me tab's endpoints (SMS-code login and logout, the
// user's profile and its edit, order history by tab) and the membership's (buy through the cashier,
// invite, refund), kept in memory across calls.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MemberEndpoints {
    private MemberEndpoints() {}

    private static final SecureRandom random = new SecureRandom();
    /** Mobile -> the last code sent to it. */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Access token -> account id. */
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** Account id -> profile, in the JSON names of the app's User. */
    private static final Map<String, Map<String, Object>> profiles = new ConcurrentHashMap<>();

    /** The code last sent to a mobile (what the SMS would carry), or null. */
    public static String codeFor(String mobile) {
        return codes.get(mobile);
    }

    static void register(BackendServer server) {
        server.route("POST", "/pe/app/account/v1/send-verification-code", r -> {
            String mobile = r.param("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new BackendServer.Failure("invalid_mobile", "手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1_000_000));
            codes.put(mobile, code);
            System.out.println("backend stand-in: SMS code for " + mobile + " is " + code);
            return Map.of("mobile", mobile);
        });
        server.route("POST", "/pe/app/account/v1/auto-login", r -> {
            String mobile = r.param("mobile");
            String code = r.param("verification_code");
            if (mobile == null || code == null || !code.equals(codes.get(mobile))) {
                throw new BackendServer.Failure("invalid_verification_code", "验证码错误");
            }
            codes.remove(mobile);
            String accountId = "acc" + mobile.substring(mobile.length() - 8);
            // A new account has the default picture, a link like any uploaded one.
            String avatar = BackendServer.shared().url() + "cdn/default_avatar.jpg";
            profiles.computeIfAbsent(accountId, id -> newProfile(id, mobile, avatar));
            String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            sessions.put(token, accountId);
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("mobile", mobile);
            login.put("access_token", token);
            login.put("refresh_token", token);
            login.put("token_type", "Bearer");
            login.put("created_at", String.valueOf(System.currentTimeMillis() / 1000));
            login.put("expires_in", "2592000");
            login.put("account_id", accountId);
            login.put("user_id", accountId);
            return login;
        });
        server.route("POST", "/pe/app/account/v1/logout", r -> {
            String token = token(r);
            if (token != null) sessions.remove(token);
            return null;
        });
        // The data is the JSON text of the profile, the form the app decrypts and parses.
        server.route("GET", "/pe/app/profile/v1/users/accounts", r -> BackendServer.GSON.toJson(profile(r)));
        server.route("POST", "/pe/app/profile/v1/users/accounts/update", r -> {
            Map<String, Object> p = profile(r);
            String nickname = r.param("nickname");
            if (nickname != null) {
                if (nickname.trim().isEmpty()) throw new BackendServer.Failure("invalid_nickname", "昵称不能为空");
                p.put("nickname", nickname);
                p.put("is_default_nickname", false);
            }
            for (String key : new String[] {"gender", "avatar", "birthday"}) {
                if (r.param(key) != null) p.put(key, r.param(key));
            }
            String city = r.param("resident_city_code");
            if (city != null) p.put("resident_region", Map.of("city_code", city, "city_name", PlaceEndpoints.areaName(city)));
            return null;
        });
        // The content check before a profile is saved: blank text does not pass.
        server.route("POST", "/pe/app/misc/v1/content/review", r -> {
            com.google.gson.JsonArray texts = r.json().getAsJsonArray("text_list");
            if (texts != null) {
                for (com.google.gson.JsonElement t : texts) {
                    if (t.isJsonNull() || t.getAsString().trim().isEmpty()) {
                        throw new BackendServer.Failure("content_rejected", "内容不能为空");
                    }
                }
            }
            return Map.of();
        });
        server.route("POST", "/pe/app/misc/v1/cdn/upload-file", r -> {
            profile(r);
            return Map.of("url", BackendServer.shared().url() + "cdn/" + Long.toHexString(random.nextLong()) + ".jpg");
        });
        // Auto-pay: the Alipay password-free (ns) deduct and charge-first-pay-later, per account.
        // Opening ns answers the sign text for Alipay; the deduct opens only once Alipay confirms
        // the signing, which this host never does (tests may, with openNsPay).
        server.route("GET", "/pe/app/payment/v3/pay-type/open-status/query", r -> autoPay(accountId(r)));
        server.route("POST", "/pe/app/payment/v3/ns-pay/open", r -> {
            String account = accountId(r);
            Map<String, Object> state = autoPayState(account);
            if ("open".equals(state.get("ns"))) throw new BackendServer.Failure("ns_pay_opened", "免密支付已开通");
            return Map.of("signBody", "alipay_ns_pay&account=" + account + "&channel=" + payChannel(r) + "&nonce=" + Long.toHexString(random.nextLong()));
        });
        server.route("POST", "/pe/app/payment/v3/ns-pay/close", r -> {
            Map<String, Object> state = autoPayState(accountId(r));
            state.put("ns", "close");
            state.put("auto", "close");
            return null;
        });
        server.route("POST", "/pe/app/payment/v3/autopay/open", r -> {
            Map<String, Object> state = autoPayState(accountId(r));
            if (!"open".equals(state.get("ns"))) throw new BackendServer.Failure("ns_pay_closed", "请先开通支付宝免密支付");
            state.put("auto", "open");
            return null;
        });
        server.route("POST", "/pe/app/payment/v3/autopay/close", r -> {
            autoPayState(accountId(r)).put("auto", "close");
            return null;
        });
        server.route("GET", "/pe/app/wallet/v1/user/quota", r -> {
            profile(r);
            return Map.of("quota_amount", 0, "quota_desc", "");
        });
        // Order history: each list is the signed-in user's orders of its kind that the other parts'
        // endpoints keep, newest first, paged by offset and limit. The mall's shop sells nothing
        // here, so the product list has no orders.
        server.route("GET", "/pe/app/charging/v1/orders", r -> BackendServer.GSON.toJson(
                page(r, ChargingEndpoints.ordersOf(account(r), r.param("status")), "total", "orders", "has_more")));
        server.route("GET", "/pe/app/express/v1/orders", r ->
                BackendServer.GSON.toJson(page(r, OneClickEndpoints.ordersOf(r), "total_count", "orders", "has_more")));
        server.route("GET", "/pe/app/products/v1/orders/list", r ->
                BackendServer.GSON.toJson(page(r, List.of(), "total_result", "result_list", "has_next")));
        server.route("GET", "/pe/app/order/v1/prepay/order/list", r ->
                page(r, PayEndpoints.prepaysOf(account(r)), "total_result", "result_list", "has_next"));
        // The user's orders not yet done (charging, or one-click power not finished or ended), each
        // with the text of its entrance on the map.
        server.route("GET", "/pe/app/order/v1/unfinished", r -> {
            profile(r);
            List<Map<String, Object>> charging = ChargingEndpoints.ordersOf(account(r), "1");
            for (Map<String, Object> o : charging) o.put("entrance_text", "充电进行中 · " + o.get("group_name"));
            List<Map<String, Object>> express = new ArrayList<>();
            for (Map<String, Object> o : OneClickEndpoints.ordersOf(r)) {
                if (List.of("FINISHED", "CANCELED", "TERMINATED").contains(o.get("status"))) continue;
                Map<?, ?> payment = (Map<?, ?>) o.get("payment_info");
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("order_id", o.get("order_id"));
                e.put("status", o.get("status"));
                e.put("payment_status", payment.get("payment_status"));
                e.put("payment_need", payment.get("payment_need"));
                e.put("payment_amount", payment.get("payment_amount"));
                e.put("entrance_text", "一键加电 · " + o.get("order_status_desc"));
                express.add(e);
            }
            return Map.of("charge_station", charging, "express", express);
        });
        registerVip(server);
    }

    // ---- Membership (VIP): buy through the cashier, invite, refund ----

    /** The membership types on sale: type id, type, name, list price, deal price (yuan), days. */
    private static final String[][] VIP_TYPES = {
            {"vip_month", "month", "月卡", "30.00", "19.90", "30"},
            {"vip_quarter", "quarter", "季卡", "90.00", "49.90", "90"},
            {"vip_year", "year", "年卡", "360.00", "168.00", "365"}};
    private static final String INVITE_ACTIVITY = "vip_invite_activity";
    private static final long DAY = 24L * 3600 * 1000;
    /** Account id -> its membership orders by order number, oldest first. */
    private static final Map<String, Map<String, Map<String, Object>>> vipOrders = new ConcurrentHashMap<>();
    /** Inviter account id -> the people it invited (mobile, status underway/success/failed). */
    private static final Map<String, List<Map<String, Object>>> invites = new ConcurrentHashMap<>();

    private static void registerVip(BackendServer server) {
        // The membership page: the user (if signed in), the membership state and the types on sale.
        server.route("GET", "/pe/app/vip/v1/get", r -> {
            String account = account(r);
            Map<String, Object> p = account == null ? Map.of() : profiles.get(account);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("user_info", Map.of("nick_name", p.getOrDefault("nickname", ""), "user_avatar", p.getOrDefault("avatar", "")));
            info.put("vip_info", vipInfo(account));
            info.put("agreement_info", List.of(Map.of("agreement_name", "会员服务协议",
                    "agreement_url", BackendServer.shared().url() + "agreement/vip")));
            info.put("rebuy_rewards", List.of());
            return info;
        });
        server.route("GET", "/pe/app/vip/v1/equity/get", r -> {
            String account = accountId(r);
            if (activeOrder(account) == null) throw new BackendServer.Failure("not_vip", "您还不是会员");
            return Map.of("vip_equity", equity(account), "agreement_info", List.of());
        });
        // An order of the chosen type, unpaid until the cashier's trade for its pay order is paid.
        server.route("POST", "/pe/app/vip/v1/equity/buy", r -> {
            String account = accountId(r);
            String[] type = vipType(r.json().has("type_id") ? r.json().get("type_id").getAsString() : null);
            if (type == null) throw new BackendServer.Failure("invalid_param", "会员类型不存在");
            String orderNo = "VIP" + System.currentTimeMillis() + random.nextInt(1000);
            Map<String, Object> order = new ConcurrentHashMap<>();
            order.put("order_no", orderNo);
            order.put("pay_order_no", "P" + orderNo);
            order.put("type_id", type[0]);
            order.put("status", "UNPAID");
            order.put("create_time", System.currentTimeMillis());
            vipOrders.computeIfAbsent(account, a -> new java.util.LinkedHashMap<>()).put(orderNo, order);
            PayEndpoints.payOrder((String) order.get("pay_order_no"), type[4], "会员" + type[2]);
            return Map.of("order_no", orderNo, "order_timeout", 900, "pay_order_no", order.get("pay_order_no"), "merchant_no", "M-VIP");
        });
        server.route("GET", "/pe/app/act/v1/operation/position", r -> "pe_vip_invite_banner".equals(r.param("business_module"))
                ? List.of(Map.of("position_code", "vip_invite", "position_address", BackendServer.shared().url() + "banner/vip_invite.png",
                        "link_address", BackendServer.shared().url() + "invite", "title", "邀请好友开通会员"))
                : List.of());
        // The membership orders tab pages by page number, newest first.
        server.route("GET", "/pe/app/vip/v1/order/list", r -> {
            List<Map<String, Object>> orders = new ArrayList<>(orders(accountId(r)).values());
            java.util.Collections.reverse(orders);
            int size = r.param("page_size") == null ? 10 : Integer.parseInt(r.param("page_size"));
            int from = Math.min(orders.size(), (r.param("page_no") == null ? 0 : Integer.parseInt(r.param("page_no")) - 1) * size);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : orders.subList(Math.max(0, from), Math.min(orders.size(), from + size))) {
                String[] type = vipType((String) o.get("type_id"));
                list.add(Map.of("order_no", o.get("order_no"), "biz_type_desc", "会员" + type[2], "order_status", statusCode(o),
                        "order_status_desc", statusDesc(o), "order_amount_desc", "¥" + type[4], "order_time_desc",
                        new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date((Long) o.get("create_time")))));
            }
            return Map.of("total_results", orders.size(), "has_next", from + size < orders.size(), "result_list", list);
        });
        server.route("GET", "/pe/app/vip/v1/order/detail", r -> {
            Map<String, Object> o = order(r, r.param("order_no"));
            String[] type = vipType((String) o.get("type_id"));
            boolean paid = "PAID".equals(o.get("status"));
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("order_no", o.get("order_no"));
            order.put("order_status", String.valueOf(statusCode(o)));
            order.put("order_status_desc", statusDesc(o));
            order.put("create_time", o.get("create_time"));
            if (o.containsKey("pay_time")) order.put("pay_time", o.get("pay_time"));
            order.put("order_total_amount", type[3]);
            order.put("order_pay_amount", type[4]);
            order.put("price_items", List.of(Map.of("item_name", "优惠", "item_price", "-¥" + discount(type))));
            order.put("show_invoice", false);
            order.put("has_refund", o.containsKey("refund_time"));
            if (o.containsKey("refund_time")) {
                order.put("refund_amount", type[4]);
                order.put("refund_info_list", List.of(Map.of("refund_step_status", "0", "refund_step_title", "退款申请已提交",
                        "refund_step_desc", o.get("refund_cause"), "refund_step_time", o.get("refund_time"))));
            }
            Map<String, Object> vip = new LinkedHashMap<>();
            vip.put("vip_type_desc", type[2]);
            vip.put("vip_days", Long.parseLong(type[5]));
            if (o.containsKey("pay_time")) vip.put("vip_effective_time", o.get("pay_time"));
            vip.put("vip_status", statusCode(o));
            vip.put("vip_status_desc", statusDesc(o));
            vip.put("show_refund_entrance", paid);
            vip.put("refund_entrance_desc", paid ? "申请退款" : "");
            vip.put("refund_desc", "退款后会员权益立即失效");
            return Map.of("order_info", order, "vip_info", vip);
        });
        server.route("GET", "/pe/app/vip/v1/order/refund/reasons", r -> Map.of("refund_reasons", List.of(
                Map.of("reason_code", "1001", "reason_desc", "不想用了"),
                Map.of("reason_code", "1002", "reason_desc", "买错了"),
                Map.of("reason_code", "0000", "reason_desc", "其他原因"))));
        // A paid order can be refunded once; the membership it gave ends when the refund is asked for.
        server.route("POST", "/pe/app/vip/v1/order/refund", r -> {
            com.google.gson.JsonObject body = r.json();
            Map<String, Object> o = order(r, body.has("order_no") ? body.get("order_no").getAsString() : null);
            String cause = body.has("refund_cause") ? body.get("refund_cause").getAsString() : "";
            String code = body.has("refund_cause_code") ? body.get("refund_cause_code").getAsString() : "";
            if (o.containsKey("refund_time")) throw new BackendServer.Failure("refund_repeated", "已申请退款，请勿重复提交");
            if (!"PAID".equals(o.get("status"))) throw new BackendServer.Failure("order_not_paid", "订单未支付，无法退款");
            if (!code.matches("1001|1002|0000") || cause.trim().isEmpty()) throw new BackendServer.Failure("invalid_param", "请选择或填写退款原因");
            o.put("status", "REFUNDING");
            o.put("refund_cause", cause);
            o.put("refund_time", System.currentTimeMillis());
            return null;
        });
        // The invite activity of the signed-in user, with its own invitation counts.
        server.route("GET", "/pe/app/act/v1/activity", r -> {
            String account = accountId(r);
            if (!INVITE_ACTIVITY.equals(r.param("activity_type"))) throw new BackendServer.Failure("activity_not_found", "活动不存在");
            String base = BackendServer.shared().url();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("activity_code", "invite-" + account);
            info.put("activity_title", "邀请好友开通会员");
            info.put("activity_backend_img", base + "activity/vip_invite.png");
            info.put("activity_condition", activeOrder(account) == null ? "not_vip" : "vip");
            info.put("activity_condition_remark", "开通会员后即可邀请好友");
            info.put("activity_rule_detail", "好友通过您的邀请开通会员，您获得7天会员");
            info.put("activity_rule_url", base + "activity/vip_invite/rule");
            info.put("activity_share_title", "邀请你开通会员");
            info.put("activity_share_detail", "开通会员享充电优惠");
            info.put("activity_share_img", base + "activity/vip_invite_share.png");
            info.put("activity_share_link", base + "invite?code=invite-" + account);
            int success = invitesOf(account, "success").size();
            Map<String, Object> rewards = new LinkedHashMap<>();
            rewards.put("reward_rule_detail", "每成功邀请一位好友奖励7天会员");
            rewards.put("reward_total_value", String.valueOf(success * 7));
            rewards.put("reward_total_unit", "天");
            rewards.put("reward_detail", Map.of("total_success", success, "total_failures", invitesOf(account, "failed").size(),
                    "total_pending", invitesOf(account, "underway").size()));
            return Map.of("activity_info", info, "identity_type", "pe", "rewards", rewards);
        });
        server.route("POST", "/pe/app/act/v1/invite/poster", r -> {
            String account = accountId(r);
            com.google.gson.JsonObject body = r.json();
            String code = body.has("activity_code") ? body.get("activity_code").getAsString() : "";
            if (!code.equals("invite-" + account)) throw new BackendServer.Failure("activity_not_found", "活动不存在");
            String base = BackendServer.shared().url();
            Map<String, Object> p = profiles.get(account);
            return Map.of("posters", List.of(Map.of("background_image", base + "poster/vip_invite.png",
                            "qr_code_img", base + "qr?text=" + base + "invite%3Fcode%3D" + code)),
                    "user_info", Map.of("avatar", p.get("avatar"), "nick_name", p.get("nickname")));
        });
        server.route("GET", "/pe/app/act/v1/invite/record", r -> {
            String account = accountId(r);
            if (!("invite-" + account).equals(r.param("activity_code"))) throw new BackendServer.Failure("activity_not_found", "活动不存在");
            List<Map<String, Object>> list = invitesOf(account, r.param("status"));
            return Map.of("total_results", list.size(), "has_next", false, "result_list", list);
        });
    }

    /** For tests: the user with this mobile invited another; status underway, success or failed. */
    public static void invited(String inviterMobile, String mobile, String status) {
        invites.computeIfAbsent("acc" + inviterMobile.substring(inviterMobile.length() - 8), a -> new java.util.concurrent.CopyOnWriteArrayList<>())
                .add(Map.of("mobile", mobile.substring(0, 3) + "****" + mobile.substring(7), "avatar", "", "reward_type", status,
                        "reward_detail", "success".equals(status) ? "7天会员" : "", "reward_time", System.currentTimeMillis()));
    }

    private static List<Map<String, Object>> invitesOf(String account, String status) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : invites.getOrDefault(account, List.of())) {
            if (i.get("reward_type").equals(status)) out.add(i);
        }
        return out;
    }

    /** Account id -> its auto-pay state: "ns" (Alipay password-free) and "auto", each open or close. */
    private static final Map<String, Map<String, Object>> autoPays = new ConcurrentHashMap<>();

    private static Map<String, Object> autoPayState(String account) {
        return autoPays.computeIfAbsent(account, a -> new ConcurrentHashMap<>(Map.of("ns", "close", "auto", "close")));
    }

    private static Map<String, Object> autoPay(String account) {
        Map<String, Object> state = autoPayState(account);
        Map<String, Object> alipay = new LinkedHashMap<>();
        alipay.put("code", "alipay_ns_pay");
        alipay.put("desc", "open".equals(state.get("ns")) ? "支付宝免密支付已开通" : "支付宝免密支付");
        alipay.put("open_status", state.get("ns"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("auto_pay_open_status", state.get("auto"));
        m.put("pay_type", List.of(alipay));
        return m;
    }

    private static String payChannel(BackendServer.Request r) {
        JsonObject body = r.json();
        return body != null && body.has("pay_channel") ? body.get("pay_channel").getAsString() : "";
    }

    /** For tests: Alipay confirmed the password-free signing of the account with this mobile. */
    public static void openNsPay(String mobile) {
        autoPayState("acc" + mobile.substring(mobile.length() - 8)).put("ns", "open");
    }

    /** The signed-in account, or null when the request carries no known token. */
    static String account(BackendServer.Request r) {
        String token = token(r);
        return token == null ? null : sessions.get(token);
    }

    private static String accountId(BackendServer.Request r) throws BackendServer.Failure {
        profile(r);
        return account(r);
    }

    private static String[] vipType(String typeId) {
        for (String[] t : VIP_TYPES) if (t[0].equals(typeId)) return t;
        return null;
    }

    private static String discount(String[] type) {
        return new java.math.BigDecimal(type[3]).subtract(new java.math.BigDecimal(type[4])).toPlainString();
    }

    /** The account's orders, an unpaid one turning paid once the cashier's trade for it is paid. */
    private static Map<String, Map<String, Object>> orders(String account) {
        Map<String, Map<String, Object>> orders = account == null ? Map.of() : vipOrders.getOrDefault(account, Map.of());
        for (Map<String, Object> o : orders.values()) {
            if ("UNPAID".equals(o.get("status")) && PayEndpoints.isPaid((String) o.get("pay_order_no"))) {
                o.put("status", "PAID");
                o.put("pay_time", System.currentTimeMillis());
            }
        }
        return orders;
    }

    private static Map<String, Object> order(BackendServer.Request r, String orderNo) throws BackendServer.Failure {
        Map<String, Object> o = orderNo == null ? null : orders(accountId(r)).get(orderNo);
        if (o == null) throw new BackendServer.Failure("order_not_found", "订单不存在");
        return o;
    }

    /** The paid, unrefunded order whose membership lasts longest, or null. */
    private static Map<String, Object> activeOrder(String account) {
        Map<String, Object> best = null;
        for (Map<String, Object> o : orders(account).values()) {
            if ("PAID".equals(o.get("status")) && expiry(o) > System.currentTimeMillis() && (best == null || expiry(o) > expiry(best))) best = o;
        }
        return best;
    }

    private static long expiry(Map<String, Object> o) {
        return (Long) o.get("pay_time") + Long.parseLong(vipType((String) o.get("type_id"))[5]) * DAY;
    }

    private static int statusCode(Map<String, Object> o) {
        return "PAID".equals(o.get("status")) ? 1 : "REFUNDING".equals(o.get("status")) ? 2 : 0;
    }

    private static String statusDesc(Map<String, Object> o) {
        return "PAID".equals(o.get("status")) ? "已支付" : "REFUNDING".equals(o.get("status")) ? "退款中" : "待支付";
    }

    private static Map<String, Object> vipInfo(String account) throws java.io.IOException {
        Map<String, Object> active = activeOrder(account);
        Map<String, Object> vip = new LinkedHashMap<>();
        vip.put("is_vip", active != null);
        boolean expired = active == null && orders(account).values().stream().anyMatch(o -> "PAID".equals(o.get("status"))); // a paid card whose time ran out
        vip.put("is_expire", expired);
        // The header shows vip_titles above vip_desc: the two lines tell different things.
        vip.put("vip_desc", active != null ? "会员权益生效中" : expired ? "会员已过期" : "未开通会员");
        vip.put("vip_icon", "");
        String expires = active == null ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(expiry(active)));
        vip.put("vip_expires_time", expires);
        vip.put("vip_titles", active == null ? List.of(Map.of("detail", "开通会员享充电优惠", "detail_values", List.of()))
                : List.of(Map.of("detail", "会员有效期至%s", "detail_values", List.of(expires))));
        vip.put("vip_equity", equity(account));
        if (active != null) vip.put("vip_type", vipType((String) active.get("type_id"))[1]);
        return vip;
    }

    /** The types on sale, each with its charging coupons (four a month). */
    private static Map<String, Object> equity(String account) throws java.io.IOException {
        List<Object> types = new ArrayList<>();
        for (String[] t : VIP_TYPES) {
            int coupons = Integer.parseInt(t[5]) / 30 * 4;
            List<Object> couponList = new ArrayList<>();
            for (int i = 0; i < Math.min(coupons, 4); i++) {
                couponList.add(Map.of("coupon_description", "充电服务费满20元可用", "coupon_name", "充电券", "coupon_platform", "充电",
                        "coupon_status", true, "coupon_value", "5.00", "coupon_value_unit", "元", "is_used", false));
            }
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("type_id", t[0]);
            type.put("type", t[1]);
            type.put("type_desc", t[2]);
            type.put("price", t[4]);
            type.put("deal_price", t[3]);
            type.put("price_desc", "立省" + discount(t) + "元");
            type.put("activity_price_time", 0);
            type.put("price_items", List.of(Map.of("item_name", "原价", "item_price", "¥" + t[3]),
                    Map.of("item_name", "优惠", "item_price", "-¥" + discount(t))));
            type.put("activity_rules", List.of(Map.of("activity_rule_name", "会员规则",
                    "activity_rule_url", BackendServer.shared().url() + "agreement/vip_rule")));
            type.put("equity_coupon", Map.of("equity_title", "充电券", "equity_desc", "每月赠送4张充电券", "quantity", coupons,
                    "quantity_desc", "充电券", "quantity_unit", "张", "use_quantity", 0, "total_price",
                    String.valueOf(coupons * 5), "total_price_unit", "元", "coupon_list", couponList));
            types.add(type);
        }
        return Map.of("equity_id", "vip_equity", "equity_types", types, "equity_resource", Map.of());
    }

    private static String token(BackendServer.Request r) {
        String auth = r.headers.get("authorization");
        if (auth == null) return null;
        int space = auth.indexOf(' ');
        return space < 0 ? auth : auth.substring(space + 1);
    }

    /** The signed-in user's profile; an unknown or missing token fails as the server does. */
    static Map<String, Object> profile(BackendServer.Request r) throws BackendServer.Failure {
        String token = token(r);
        String accountId = token == null ? null : sessions.get(token);
        if (accountId == null) throw new BackendServer.Failure("unauthorized", "请重新登录");
        return profiles.get(accountId);
    }

    /** The profile of an account that has signed in, or null. */
    static Map<String, Object> profileOf(String accountId) {
        return profiles.get(accountId);
    }

    private static Map<String, Object> newProfile(String accountId, String mobile, String avatar) {
        Map<String, Object> p = new ConcurrentHashMap<>();
        p.put("account_id", accountId);
        p.put("mobile", mobile);
        p.put("country_code", "86");
        p.put("nickname", "用户" + mobile.substring(7));
        p.put("is_default_nickname", true);
        p.put("gender", "");
        p.put("avatar", avatar);
        p.put("birthday", "");
        p.put("resident_region", Map.of("city_code", "", "city_name", ""));
        p.put("allow_change_nickname", true);
        return p;
    }

    private static Map<String, Object> page(BackendServer.Request r, List<Map<String, Object>> all, String total, String list,
            String more) throws BackendServer.Failure {
        profile(r);
        int offset = r.param("offset") == null ? 0 : Integer.parseInt(r.param("offset"));
        int limit = r.param("limit") == null ? 10 : Integer.parseInt(r.param("limit"));
        List<Map<String, Object>> items = all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put(total, all.size());
        page.put("offset", offset);
        page.put(list, items);
        page.put(more, offset + items.size() < all.size());
        return page;
    }
}
