// Stand-in for the app's backend server: invoices (the orders that can be invoiced, the estimate of
// the invoices they make, issuing them, the request history and a request's detail), kept in memory,
// each account's its own.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InvoiceEndpoints {
    private InvoiceEndpoints() {}

    /** Order id -> the serial number of the request that invoiced it. */
    private static final Map<String, String> invoiced = new ConcurrentHashMap<>();
    /** Serial number -> the issued request, in the JSON names of InvoiceApplyDetail. */
    private static final Map<String, Map<String, Object>> requests = new LinkedHashMap<>();
    /** Serial number -> the account that asked for the request. */
    private static final Map<String, String> owners = new ConcurrentHashMap<>();

    /**
     * The signed-in user's paid charging orders, newest first, in the JSON names of the app's
     * InvoiceOrderInfo, by order id.
     */
    private static Map<String, Map<String, Object>> orders(BackendServer.Request r) throws BackendServer.Failure {
        MemberEndpoints.profile(r);
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Map<String, Object> o : ChargingEndpoints.ordersOf(MemberEndpoints.account(r), "3")) {
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("order_id", o.get("order_id"));
            order.put("order_title", "充电订单 " + o.get("group_name"));
            order.put("actual_price", new BigDecimal((String) o.get("actual_price")).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            order.put("creation_time", o.get("create_time"));
            order.put("order_type", "charge");
            out.put((String) o.get("order_id"), order);
        }
        return out;
    }

    static void register(BackendServer server) {
        server.route("GET", "/pe/app/invoice/v1/available-list", r -> {
            int offset = Integer.parseInt(r.param("offset"));
            int limit = Integer.parseInt(r.param("limit"));
            List<Map<String, Object>> open = new ArrayList<>();
            for (Map<String, Object> o : orders(r).values()) {
                if (!invoiced.containsKey((String) o.get("order_id"))) open.add(o);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("total_results", open.size());
            page.put("result_list", open.subList(Math.min(offset, open.size()), Math.min(offset + limit, open.size())));
            page.put("has_next", offset + limit < open.size());
            return page;
        });
        server.route("POST", "/pe/app/invoice/v1/estimated-detail", r -> {
            JsonObject body = r.json();
            return estimate(orders(r), ids(body), body.get("invoice_type").getAsString());
        });
        server.route("POST", "/pe/app/invoice/v1/issue-invoice", r -> {
            JsonObject body = r.json();
            String type = str(body, "invoice_type");
            if (str(body, "title").isEmpty()) throw new BackendServer.Failure("invoice_title_empty", "请输入发票抬头");
            if ("ELECTRONIC".equals(type) && str(body, "email").isEmpty()) throw new BackendServer.Failure("invoice_email_empty", "请输入邮箱地址");
            Map<String, Object> detail = estimate(orders(r), ids(body), type);
            String serialNo;
            synchronized (requests) {
                serialNo = "INV" + (requests.size() + 1001);
                for (String field : new String[] {"title", "title_type", "tax_code", "email", "address", "name", "phone_number",
                        "region_code", "title_tel", "title_address", "bank_name", "bank_account", "remark"}) {
                    detail.put(field, str(body, field));
                }
                detail.put("invoice_serial_no", serialNo);
                detail.put("create_time", System.currentTimeMillis());
                detail.put("estimated_process_time_desc", "ELECTRONIC".equals(type) ? "预计5个工作日内开具" : "预计10个工作日内寄出");
                requests.put(serialNo, detail);
                owners.put(serialNo, MemberEndpoints.account(r));
            }
            for (String id : ids(body)) invoiced.put(id, serialNo);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("invoice_serial_no", serialNo);
            out.put("alert_msg", "");
            return out;
        });
        server.route("GET", "/pe/app/invoice/v1/request-history", r -> {
            int page = Integer.parseInt(r.param("page_no"));
            int size = Integer.parseInt(r.param("page_size"));
            MemberEndpoints.profile(r);
            String account = MemberEndpoints.account(r);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (requests) {
                for (Map<String, Object> d : requests.values()) {
                    if (!account.equals(owners.get(d.get("invoice_serial_no")))) continue;
                    Map<String, Object> record = new LinkedHashMap<>();
                    for (String f : new String[] {"create_time", "invoice_serial_no", "invoice_type", "total_amount"}) record.put(f, d.get(f));
                    list.add(0, record);
                }
            }
            int from = Math.min((page - 1) * size, list.size());
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("total_results", list.size());
            out.put("result_list", list.subList(from, Math.min(from + size, list.size())));
            out.put("has_next", from + size < list.size());
            return out;
        });
        server.route("GET", "/pe/app/invoice/v1/request-detail", r -> {
            MemberEndpoints.profile(r);
            String serialNo = r.param("invoice_serial_no");
            if (serialNo == null || serialNo.isEmpty()) serialNo = invoiced.get(r.param("order_id"));
            Map<String, Object> detail;
            synchronized (requests) {
                detail = serialNo == null || !MemberEndpoints.account(r).equals(owners.get(serialNo)) ? null : requests.get(serialNo);
            }
            if (detail == null) throw new BackendServer.Failure("invoice_not_found", "暂无开票信息");
            return detail;
        });
    }

    /** The orders' invoice: one invoice holding them all, with their summed price. */
    private static Map<String, Object> estimate(Map<String, Map<String, Object>> orders, List<String> ids, String type)
            throws BackendServer.Failure {
        if (ids.size() > 100) throw new BackendServer.Failure("order_ids_size_over_limit", "暂不支持超过100个订单批量开票");
        BigDecimal total = BigDecimal.ZERO;
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> order = orders.get(id);
            if (order == null || invoiced.containsKey(id)) throw new BackendServer.Failure("invoice_default", "订单" + id + "不可开票");
            chosen.add(order);
            total = total.add(new BigDecimal((String) order.get("actual_price")));
        }
        Map<String, Object> invoice = new LinkedHashMap<>();
        invoice.put("id", "1");
        invoice.put("invoice", "充电服务费发票");
        invoice.put("actual_price", total.toPlainString());
        invoice.put("help_contact", "400-000-0000");
        invoice.put("orders", chosen);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("invoice_type", type);
        out.put("total", 1);
        out.put("total_amount", total.toPlainString());
        out.put("total_orders", chosen.size());
        out.put("invoices", List.of(invoice));
        return out;
    }

    private static List<String> ids(JsonObject body) {
        List<String> ids = new ArrayList<>();
        for (String id : str(body, "order_ids").split(",")) {
            if (!id.isEmpty()) ids.add(id);
        }
        return ids;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
