// Stand-in for the app's backend server: the data layer's endpoints (user profiles, block list,
// agreements and account cancellation), the app's upgrade package and the vehicle models.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DataEndpoints {
    private DataEndpoints() {}

    /** The latest app version published (the installed 4.16.0 unless -Dstub.latestVersion names a newer one); an
     *  installed version below minVersion must upgrade. */
    public static volatile String latestVersion = System.getProperty("stub.latestVersion", "4.16.0");
    public static volatile String minVersion = "4.0.0";

    /** The block list, kept across calls. */
    private static final Set<String> blocked = new LinkedHashSet<>();
    private static boolean cancellationApplied;
    /** The texts of an account cancellation applied for: the message, a hint and whom to contact. */
    private static final Map<String, Object> CANCELLATION_APPLIED = Map.of("apply_msg", "注销申请已提交",
            "apply_hint_text", "我们将在15个工作日内处理你的注销申请", "apply_contact_desc", "如有疑问，请联系客服",
            "apply_contact_number", "400-000-0000");

    /** Whether the signed-in user has blocked [accountId]. */
    static boolean blocked(String accountId) {
        return blocked.contains(accountId);
    }

    static void register(BackendServer server) {
        // The answer's data is the JSON text of the list, the form the app decrypts and parses.
        server.route("POST", "/pe/app/peuds/user/v1/accounts", r -> {
            boolean byAccountId = "identifier".equals(r.json().has("result_user_id") ? r.json().get("result_user_id").getAsString() : "");
            JsonArray userIds = ids(r.json().getAsJsonArray("user_ids"));
            // The client sends at most 50 ids in one request.
            if (userIds.size() > 50) throw new BackendServer.Failure("invalid_param", "at most 50 user_ids");
            List<Map<String, Object>> users = new ArrayList<>();
            for (JsonElement id : userIds) {
                String s = id.getAsString();
                // The community's users: account "u1" is IM user "imu1".
                String accountId = byAccountId || !s.startsWith("im") ? s : s.substring(2);
                String imId = byAccountId ? "im" + s : s;
                users.add(user(accountId, imId));
            }
            return BackendServer.GSON.toJson(Map.of("result_list", users));
        });
        server.route("POST", "/pe/app/user/v1/add/black-list", r -> {
            for (JsonElement id : ids(r.json().getAsJsonArray("blacked_user_ids"))) blocked.add(id.getAsString());
            return null;
        });
        server.route("POST", "/pe/app/user/v1/delete/black-list", r -> {
            for (JsonElement id : ids(r.json().getAsJsonArray("blacked_user_ids"))) blocked.remove(id.getAsString());
            return null;
        });
        server.route("POST", "/pe/app/user/v1/my/black-list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : blocked) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("user_id", id);
                item.put("nick_name", "user " + id);
                item.put("avatar", "");
                list.add(item);
            }
            // Pages are numbered from 1; a page past the end is empty, which ends the app's load-more.
            JsonObject b = r.json();
            int size = b.has("page_size") ? b.get("page_size").getAsInt() : 10;
            int from = Math.min(list.size(), (b.has("page_no") ? b.get("page_no").getAsInt() - 1 : 0) * size);
            return Map.of("result_list", list.subList(from, Math.min(from + size, list.size())), "total_results", list.size());
        });
        server.route("GET", "/pe/app/conf/v1/agreement", r -> {
            String key = r.param("agreement_key");
            if (key == null || key.isEmpty()) throw new BackendServer.Failure("invalid_param", "agreement_key missing");
            return Map.of("content", "<p>" + key + "</p>", "allowed_apply_state", false);
        });
        server.route("GET", "/pe/app/account/v1/cancellation/status", r -> {
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("allowed_apply_state", !cancellationApplied);
            if (cancellationApplied) status.putAll(CANCELLATION_APPLIED);
            return status;
        });
        server.route("POST", "/pe/app/account/v1/cancellation/apply", r -> {
            if (cancellationApplied) throw new BackendServer.Failure("frequent_operation", "already applied");
            cancellationApplied = true;
            return CANCELLATION_APPLIED;
        });
        registerAppBase(server);
    }

    private static void registerAppBase(BackendServer server) {
        server.route("GET", "/pe/app/upgrade/v1/latest-upgrade-package", r -> {
            String current = r.param("current_version");
            if (current == null || current.isEmpty()) throw new BackendServer.Failure("invalid_param", "current_version missing");
            String action = compare(current, minVersion) < 0 ? "force" : compare(current, latestVersion) < 0 ? "advice" : "none";
            Map<String, Object> pkg = new LinkedHashMap<>();
            pkg.put("version", latestVersion);
            pkg.put("action", action);
            pkg.put("release_note", latestVersion + " 版本更新");
            pkg.put("download_url", BackendServer.shared().url() + "download/app-" + latestVersion + ".apk");
            pkg.put("package_md5", "");
            return pkg;
        });
        // The customer-service web chat of the signed-in user.
        server.route("GET", "/pe/app/misc/v1/webim/url", r -> {
            Object accountId = MemberEndpoints.profile(r).get("account_id");
            return Map.of("web_link_url", BackendServer.shared().url() + "webim/chat?visitor=" + accountId,
                    "phone", "010-00000000");
        });
        // The signed-in user's share posters for a share type: each with its picture and a QR code of the user's link.
        server.route("GET", "/pe/app/misc/v1/share/posters", r -> {
            Map<String, Object> user = MemberEndpoints.profile(r);
            String type = r.param("share_type") == null || r.param("share_type").isEmpty() ? "invite" : r.param("share_type");
            String base = BackendServer.shared().url();
            List<Map<String, Object>> posters = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("background_image", base + "poster/" + type + "_" + i + ".png");
                p.put("qr_code_img", base + "qr?text=" + base + type + "%3Fuser%3D" + user.get("account_id"));
                p.put("avatar", String.valueOf(user.getOrDefault("avatar", "")));
                p.put("name", String.valueOf(user.getOrDefault("nickname", "")));
                p.put("title", List.of("一起来充电"));
                p.put("sub_title", List.of(type));
                p.put("invite_desc", List.of("扫码下载"));
                posters.add(p);
            }
            return posters;
        });
        // The signed-in user's invite info for a share scene (a route's share image...): the nickname, a QR code
        // of the user's link for the scene and the QR view's background picture (a plain light panel).
        server.route("GET", "/pe/app/profile/v1/share", r -> {
            Map<String, Object> user = MemberEndpoints.profile(r);
            String scene = r.param("invite_scene") == null || r.param("invite_scene").isEmpty() ? "profile" : r.param("invite_scene");
            String base = BackendServer.shared().url();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("personal_qrcode", base + "qr?text=" + base + scene + "%3Fuser%3D" + user.get("account_id"));
            info.put("nickname", String.valueOf(user.getOrDefault("nickname", "")));
            info.put("background_picture", base + "share/background.png");
            info.put("identity_id", user.get("account_id"));
            return info;
        });
        server.route("GET", "/share/background.png", r -> {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(360, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.util.Arrays.fill(((java.awt.image.DataBufferInt) image.getRaster().getDataBuffer()).getData(), 0xE8F4FF);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return new BackendServer.Body(out.toByteArray(), "image/png");
        });
        // The models a car can be added with, by brand and series; model_series narrows to one series.
        server.route("GET", "/pe/app/my-car/v1/vehicle/models", r -> {
            String only = r.param("model_series");
            Map<String, Map<String, List<Map<String, Object>>>> brands = new java.util.TreeMap<>();
            for (Map.Entry<String, String[]> m : new java.util.TreeMap<>(OneClickEndpoints.MODELS).entrySet()) {
                String[] v = m.getValue();
                if (only != null && !only.isEmpty() && !only.equals(v[1])) continue;
                Map<String, Object> model = new LinkedHashMap<>();
                model.put("brand", v[0]);
                model.put("model_series", v[1]);
                model.put("model", v[2]);
                model.put("model_id", m.getKey());
                brands.computeIfAbsent(v[0], b -> new java.util.TreeMap<>()).computeIfAbsent(v[1], x -> new ArrayList<>()).add(model);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Map<String, List<Map<String, Object>>>> b : brands.entrySet()) {
                List<Map<String, Object>> series = new ArrayList<>();
                b.getValue().forEach((name, models) -> series.add(Map.of("model_series", name, "models", models)));
                list.add(Map.of("brand", b.getKey(), "brand_pinyin", "蔚来".equals(b.getKey()) ? "weilai" : b.getKey(), "model_series", series));
            }
            return BackendServer.GSON.toJson(Map.of("result_total", list.size(), "brands", list));
        });
        // The add-car guide shown after sign-in: one card a series the models above belong to.
        server.route("GET", "/pe/app/my-car/v1/user/vehicle/guide-page", r -> {
            Map<String, Map<String, Object>> series = new java.util.TreeMap<>();
            for (String[] v : OneClickEndpoints.MODELS.values())
                series.computeIfAbsent(v[1], x -> Map.of("model_series", v[1], "pic", "", "description", v[0] + " " + v[1], "type", "card"));
            return Map.of("vehicle_series", new ArrayList<>(series.values()));
        });
    }

    /**
     * Editing a car (my vehicles): an update without a VIN changes the car's model and plate; one with
     * a VIN goes on to the VIN binding registered before.
     */
    static void registerCarEdit(BackendServer server) {
        BackendServer.Handler bindVin = server.handler("POST", "/pe/app/my-car/v1/user/vehicle/update");
        server.route("POST", "/pe/app/my-car/v1/user/vehicle/update", r -> {
            if (r.param("vin") != null && !r.param("vin").isEmpty()) return bindVin.handle(r);
            String[] model = OneClickEndpoints.MODELS.get(String.valueOf(r.param("model_id")));
            if (model == null) throw new BackendServer.Failure("invalid_model", "车型不存在");
            for (Map<String, Object> car : OneClickEndpoints.carsOf(r)) {
                if (!car.get("vehicle_id").equals(r.param("vehicle_id"))) continue;
                car.put("model_id", r.param("model_id"));
                car.put("brand", model[0]);
                car.put("model_series", model[1]);
                car.put("model", model[2]);
                car.put("plate_number", r.param("plate_number") == null ? "" : r.param("plate_number"));
                return null;
            }
            throw new BackendServer.Failure("vehicle_not_found", "车辆不存在");
        });
    }

    /** Compares dotted versions segment by segment as numbers. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonArray ids(JsonArray a) {
        return a == null ? new JsonArray() : a;
    }

    private static Map<String, Object> user(String accountId, String imId) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("account_id", accountId);
        u.put("im_id", imId);
        u.put("nickname", "user " + accountId);
        u.put("avatar", "");
        return u;
    }
}
