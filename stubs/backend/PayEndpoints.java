// Stand-in for the app's backend server: the cashier's endpoints (base URL of the PAY_NETWORK key):
// order and pay-mode query, pay trade create and query, bank-transfer (telegraph) account details;
// and the app's PaymentApi calls for prepaying before charging and paying a charging order, and the
// password-free pay state; the mall's products, and the outside shop's product pages and pictures.
// A trade is created unpaid and stays so; only tests may mark it paid.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PayEndpoints {
    private PayEndpoints() {}

    /** Trades by transaction number: their order number, channel and status. */
    private static final Map<String, Map<String, Object>> trades = new ConcurrentHashMap<>();
    /** The user's transfer accounts by id. */
    private static final Map<Integer, Map<String, Object>> accounts = new ConcurrentHashMap<>();
    private static final AtomicInteger ids = new AtomicInteger();
    /** The receiving company's account. */
    private static final Map<String, Object> COMPANY = Map.of("companyName", "Local Power Co.", "bankName", "Local Bank",
            "account", "6222000000000000", "remittanceAccountType", "ORDER");

    /** The mall's charging products: id, name, price (yuan), days valid. */
    private static final String[][] MALL_PRODUCTS = {
            {"pkg_charge_100", "100度充电包", "99.00", "90"},
            {"pkg_charge_300", "300度充电包", "279.00", "180"}};

    /** Pay orders another part's endpoint opened: their amount (yuan) and subject, by pay order number. */
    private static final Map<String, String[]> payOrders = new ConcurrentHashMap<>();

    /** The prepayments asked for before charging, oldest first: account, station, trade, time. */
    private static final List<Map<String, Object>> prepays = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The account's prepayments, newest first, in the JSON names of the app's prepay history. */
    static List<Map<String, Object>> prepaysOf(String account) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : prepays) {
            if (!p.get("account").equals(account)) continue;
            Map<String, Object> trade = trades.get((String) p.get("transactionNo"));
            boolean paid = trade != null && "SUCCESS".equals(trade.get("status"));
            ChargingEndpoints.Station station = ChargingEndpoints.stations.get((String) p.get("group_id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order_id", p.get("transactionNo"));
            m.put("prepayment_amount_desc", "¥" + (station == null ? 0 : station.prepay) + ".00");
            m.put("refund_amount_desc", "");
            m.put("prepayment_time_desc", paid ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date((Long) p.get("time"))) : "");
            m.put("refund_status_desc", paid ? "已支付" : "待支付");
            m.put("refund_help_tip", "");
            m.put("show_contact", false);
            out.add(0, m);
        }
        return out;
    }

    /** A part's endpoint opens a pay order of this amount for the cashier to show and collect. */
    static void payOrder(String payOrderNo, String amount, String subject) {
        payOrders.put(payOrderNo, new String[] {amount, subject});
    }

    /** For tests: the trades of this order are paid; false while it has none. */
    public static boolean markPaid(String payOrderNo) {
        boolean found = false;
        for (Map<String, Object> t : trades.values()) {
            if (payOrderNo.equals(t.get("payOrderNo"))) {
                t.put("status", "SUCCESS");
                found = true;
            }
        }
        return found;
    }

    /** Whether a trade of this order has been paid. */
    static boolean isPaid(String payOrderNo) {
        for (Map<String, Object> t : trades.values()) {
            if (payOrderNo.equals(t.get("payOrderNo")) && "SUCCESS".equals(t.get("status"))) return true;
        }
        return false;
    }

    static void register(BackendServer server) {
        route(server, "/cashier/query", r -> {
            JsonObject data = data(r);
            String payOrderNo = str(data, "payOrderNo");
            if (payOrderNo.isEmpty()) throw new BackendServer.Failure("4000", "payOrderNo missing");
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("merchantNo", str(data, "merchantNo"));
            order.put("payOrderNo", payOrderNo);
            order.put("outOrderNo", payOrderNo);
            order.put("isMorePayment", "N");
            order.put("currency", "CNY");
            String[] opened = payOrders.getOrDefault(payOrderNo, new String[] {"99.00", "order " + payOrderNo});
            order.put("cashAmount", opened[0]);
            order.put("paidCash", "0.00");
            order.put("unpaidCash", opened[0]);
            order.put("source", str(data, "source"));
            order.put("terminalType", str(data, "terminalType"));
            order.put("scene", str(data, "scene"));
            order.put("paySubject", opened[1]);
            List<Map<String, Object>> modes = new ArrayList<>();
            for (String mode : new String[] {"wechat_app", "alipay_app", "union_pay_app", "finance_wallet", "remittance"}) {
                modes.add(Map.of("payMode", mode, "terminalType", "APP"));
            }
            order.put("payModeList", modes);
            return order;
        });
        route(server, "/paytrade/create", r -> {
            JsonObject data = data(r);
            String channel = str(data, "channel");
            String payOrderNo = data.has("payTransactionList") && data.getAsJsonArray("payTransactionList").size() > 0
                    ? str(data.getAsJsonArray("payTransactionList").get(0).getAsJsonObject(), "outOrderNo") : "";
            if (channel.isEmpty() || payOrderNo.isEmpty()) throw new BackendServer.Failure("4000", "channel or order missing");
            return trade(r, payOrderNo, channel);
        });
        route(server, "/paytrade/query", r -> {
            JsonObject data = data(r);
            Map<String, Object> trade = trades.get(str(data, "transactionNo"));
            if (trade == null) throw new BackendServer.Failure("4004", "no such trade");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("transactionNo", str(data, "transactionNo"));
            out.put("status", trade.get("status"));
            out.put("payMode", trade.get("channel"));
            out.put("amount", payOrders.getOrDefault((String) trade.get("payOrderNo"), new String[] {"99.00"})[0]);
            return out;
        });
        // The app's PaymentApi (shared envelope): a station's pay channels, the pay API version, the
        // prepay and order pay credentials (pay_channel 1 WeChat, 2 Alipay), prepay status, the reports.
        server.route("GET", "/pe/app/payment/v2/charging-pay-channel", r ->
                List.of(Map.of("desc", "微信支付", "value", "1"), Map.of("desc", "支付宝", "value", "2")));
        server.route("GET", "/pe/app/conf/v1/app-pay/version", r -> Map.of("version", "v1", "pay_version", "1.0"));
        for (String version : new String[] {"v1", "v2"}) {
            server.route("POST", "/pe/app/payment/" + version + "/charge/prePay", r -> {
                Map<String, Object> trade = trade(r, "prepay-" + r.param("group_id"), payChannel(r));
                prepays.add(Map.of("account", String.valueOf(MemberEndpoints.account(r)), "group_id", String.valueOf(r.param("group_id")),
                        "transactionNo", trade.get("transactionNo"), "time", System.currentTimeMillis()));
                return trade;
            });
            // an order's pay credential ({orderId} routes)
            server.route("POST", "/pe/app/payment/" + version + "/{orderId}/pay", r -> trade(r, r.param("orderId"), payChannel(r)));
        }
        // v3 (one-click power pays through it): the trade's credential travels as JSON text beside its pay mode
        server.route("POST", "/pe/app/payment/v3/{orderId}/pay", r -> {
            String channel = payChannel(r);
            Map<String, Object> trade = trade(r, r.param("orderId"), channel);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("transactionNo", trade.get("transactionNo"));
            out.put("payChannel", "alipay_app".equals(channel) ? "ALIPAY" : "WECHAT");
            out.put("payMode", channel);
            Object credential = trade.get("credential");
            out.put("credential", BackendServer.GSON.toJson("wechat_app".equals(channel) ? Map.of("credential", credential) : credential));
            out.put("status", "PAYING");
            return out;
        });
        // The products on sale (PaymentApi.getChargingGroupProductInfo): the in-app mall's for business_module
        // charging_resource_store, none for other modules; data is the list's JSON text (the app decrypts it
        // when its keys library is loaded, else reads it as it comes). A product's landing page is the shop's.
        server.route("GET", "/pe/app/products/v1/catelog", r -> {
            List<Map<String, Object>> products = new ArrayList<>();
            if ("charging_resource_store".equals(r.param("business_module"))) {
                for (String[] p : MALL_PRODUCTS) {
                    Map<String, Object> product = new LinkedHashMap<>();
                    product.put("id", p[0]);
                    product.put("name", p[1]);
                    product.put("unit_price", Double.parseDouble(p[2]));
                    product.put("description", p[1]);
                    product.put("usage_scope", "all");
                    product.put("expire_in_days", Integer.parseInt(p[3]));
                    product.put("product_items", List.of(Map.of("item_type", 1, "item_code", p[0], "item_name", p[1], "item_count", "1")));
                    product.put("landing_page", "http://" + r.headers.get("host") + "/shop/product?id=" + p[0]);
                    product.put("image_url", "http://" + r.headers.get("host") + "/shop/image/" + p[0] + ".png");
                    products.add(product);
                }
            }
            return BackendServer.GSON.toJson(products);
        });
        // A product's landing page in the shop, in plain form: its name, price and days valid.
        server.route("GET", "/shop/product", r -> {
            for (String[] p : MALL_PRODUCTS) {
                if (!p[0].equals(r.param("id"))) continue;
                String page = "<html><head><meta charset=\"utf-8\"><title>" + p[1] + "</title></head><body><h1>" + p[1]
                        + "</h1><p>¥" + p[2] + "</p><p>有效期 " + p[3] + " 天</p></body></html>";
                return new BackendServer.Body(page.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
            }
            throw new BackendServer.Failure("resource_not_found", "no such product");
        });
        // A product's picture at the address the catalogue gives: a plain solid placeholder.
        server.route("GET", "/shop/image/{file}", r -> new BackendServer.Body(productImage(), "image/png"));
        server.route("GET", "/pe/app/charging/v1/prepayment/status", r -> Map.of("paid", trades.values().stream()
                .anyMatch(t -> ("prepay-" + r.param("group_id")).equals(t.get("payOrderNo")) && "SUCCESS".equals(t.get("status")))));
        // Password-free (auto) pay: signing it goes through Alipay, whose stand-in never completes, so
        // every channel stays closed.
        server.route("GET", "/pe/app/payment/v3/pay-type/open-status/query", r -> Map.of("auto_pay_open_status", "close",
                "pay_type", List.of(Map.of("code", "alipay_ns_pay", "desc", "支付宝免密支付", "open_status", "close"))));
        server.route("POST", "/pe/app/metrics/v1/charge/pay", r -> null);
        server.route("POST", "/pe/app/metrics/v1/charge/prepay", r -> null);
        route(server, "/user/info/default", r -> {
            Map<String, Object> out = new LinkedHashMap<>();
            accounts.values().stream().filter(a -> Boolean.TRUE.equals(a.get("isDefault"))).findFirst()
                    .ifPresent(a -> out.put("telegraphInfo", a));
            out.put("companyName", COMPANY.get("companyName"));
            out.put("bankName", COMPANY.get("bankName"));
            out.put("account", COMPANY.get("account"));
            return out;
        });
        route(server, "/user/info/list", r -> Map.of("list", new ArrayList<>(accounts.values())));
        route(server, "/company/account/list", r -> Map.of("remittanceInfo", COMPANY));
        route(server, "/user/info/operate", r -> {
            JsonObject data = data(r);
            String type = str(data, "operateType");
            int id = data.has("id") ? data.get("id").getAsInt() : 0;
            if ("DELETE".equals(type)) {
                accounts.remove(id);
                return null;
            }
            if (str(data, "userName").isEmpty() || str(data, "userTel").isEmpty()) {
                throw new BackendServer.Failure("4000", "name and phone number are required");
            }
            if ("ADD".equals(type) || !accounts.containsKey(id)) id = ids.incrementAndGet();
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("id", id);
            // the first account saved is the default one
            account.put("isDefault", data.has("isDefault") && data.get("isDefault").getAsBoolean() || accounts.isEmpty());
            account.put("userName", str(data, "userName"));
            account.put("userBankNum", str(data, "userBankNum"));
            account.put("userTel", str(data, "userTel"));
            for (String field : new String[] {"identityValue", "address", "npwp"}) account.put(field, str(data, field));
            accounts.put(id, account);
            return account;
        });
    }

    private static byte[] productImage;

    /** A plain solid PNG, made once. */
    private static synchronized byte[] productImage() throws java.io.IOException {
        if (productImage == null) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.util.Arrays.fill(((java.awt.image.DataBufferInt) image.getRaster().getDataBuffer()).getData(), 0x4A90E2);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            productImage = out.toByteArray();
        }
        return productImage;
    }

    /**
     * A cashier endpoint: it answers in the cashier's own envelope (resultCode "0000" on success,
     * resultDesc, resultData), a failure with its code and message.
     */
    private static void route(BackendServer server, String path, BackendServer.Handler handler) {
        server.route("POST", path, r -> {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("requestId", UUID.randomUUID().toString());
            entry.put("serverTime", String.valueOf(System.currentTimeMillis()));
            try {
                Object data = handler.handle(r);
                entry.put("resultCode", "0000");
                entry.put("resultDesc", "");
                entry.put("resultData", data);
            } catch (BackendServer.Failure f) {
                entry.put("resultCode", f.resultCode);
                entry.put("resultDesc", f.getMessage());
                entry.put("message", f.getMessage());
            }
            return new BackendServer.Body(entry);
        });
    }

    /**
     * Creates an unpaid trade of the order in this channel: its transaction number, channel and the
     * credential in the form the payment SDK reads ({channel: {...}}).
     */
    private static Map<String, Object> trade(BackendServer.Request r, String payOrderNo, String channel) {
        String transactionNo = "T" + ids.incrementAndGet();
        Map<String, Object> trade = new ConcurrentHashMap<>(Map.of("payOrderNo", payOrderNo, "channel", channel, "status", "PAYING"));
        trades.put(transactionNo, trade);
        Map<String, Object> credential = new LinkedHashMap<>();
        switch (channel) {
            case "wechat_app":
                credential.put(channel, Map.of("appid", "wx-local", "partnerid", "p1", "prepayid", "pre-" + transactionNo,
                        "package", "Sign=WXPay", "noncestr", transactionNo, "timestamp", "0", "sign", "-"));
                break;
            case "alipay_app":
                credential.put(channel, Map.of("orderInfo", "trade_no=" + transactionNo));
                break;
            case "finance_wallet":
                // the wallet's own pay page, which the host opens by its deep link
                credential.put(channel, Map.of("url", "http://" + r.headers.get("host") + "/wallet/pay?transactionNo=" + transactionNo));
                break;
            default:
                credential.put(channel, Map.of("tn", transactionNo));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("transactionNo", transactionNo);
        out.put("channel", channel);
        out.put("credential", credential);
        return out;
    }

    /** The SDK channel of the app's pay_channel field: 1 WeChat, 2 Alipay. */
    private static String payChannel(BackendServer.Request r) throws BackendServer.Failure {
        String channel = "1".equals(r.param("pay_channel")) ? "wechat_app" : "2".equals(r.param("pay_channel")) ? "alipay_app" : "";
        if (channel.isEmpty()) throw new BackendServer.Failure("invalid_param", "unknown pay channel");
        return channel;
    }

    /** The request's form field "data": the JSON the cashier sends. */
    private static JsonObject data(BackendServer.Request r) {
        String data = r.param("data");
        return data == null || data.isEmpty() ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
