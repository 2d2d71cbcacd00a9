// Stand-in for the app's backend server: the Me tab's endpoints (SMS-code login and logout, the
// user's profile and its edit, order history by tab), kept in memory across calls.
package backend;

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
            profiles.computeIfAbsent(accountId, id -> newProfile(id, mobile));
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
            if (city != null) p.put("resident_region", Map.of("city_code", city, "city_name", ""));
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
        server.route("GET", "/pe/app/wallet/v1/user/quota", r -> {
            profile(r);
            return Map.of("quota_amount", 0, "quota_desc", "");
        });
        // Order history: each list is paged by offset and limit; the user has no orders of these
        // kinds until another part's endpoints make some.
        server.route("GET", "/pe/app/charging/v1/orders", r ->
                BackendServer.GSON.toJson(page(r, "total", "orders", "has_more")));
        server.route("GET", "/pe/app/express/v1/orders", r ->
                BackendServer.GSON.toJson(page(r, "total_count", "orders", "has_more")));
        server.route("GET", "/pe/app/products/v1/orders/list", r ->
                BackendServer.GSON.toJson(page(r, "total_result", "result_list", "has_next")));
        server.route("GET", "/pe/app/order/v1/prepay/order/list", r -> page(r, "total_result", "result_list", "has_next"));
        // The membership orders tab pages by page number; the user has bought no membership here.
        server.route("GET", "/pe/app/vip/v1/order/list", r -> {
            profile(r);
            return Map.of("total_results", 0, "has_next", false, "result_list", List.of());
        });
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

    private static Map<String, Object> newProfile(String accountId, String mobile) {
        Map<String, Object> p = new ConcurrentHashMap<>();
        p.put("account_id", accountId);
        p.put("mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
        p.put("country_code", "86");
        p.put("nickname", "用户" + mobile.substring(7));
        p.put("is_default_nickname", true);
        p.put("gender", "");
        p.put("avatar", "");
        p.put("birthday", "");
        p.put("resident_region", Map.of("city_code", "", "city_name", ""));
        p.put("allow_change_nickname", true);
        return p;
    }

    private static Map<String, Object> page(BackendServer.Request r, String total, String list, String more)
            throws BackendServer.Failure {
        profile(r);
        List<Object> items = new ArrayList<>();
        Map<String, Object> page = new LinkedHashMap<>();
        page.put(total, items.size());
        page.put("offset", r.param("offset") == null ? 0 : Integer.parseInt(r.param("offset")));
        page.put(list, items);
        page.put(more, false);
        return page;
    }
}
