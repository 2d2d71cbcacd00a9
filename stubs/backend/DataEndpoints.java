// Stand-in for the app's backend server: the data layer's endpoints (user profiles, block list,
// agreements and account cancellation).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DataEndpoints {
    private DataEndpoints() {}

    /** The block list, kept across calls. */
    private static final Set<String> blocked = new LinkedHashSet<>();
    private static boolean cancellationApplied;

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
                String accountId = byAccountId ? s : "acc" + s;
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
            return Map.of("result_list", list, "total_results", list.size());
        });
        server.route("GET", "/pe/app/conf/v1/agreement", r -> {
            String key = r.param("agreement_key");
            if (key == null || key.isEmpty()) throw new BackendServer.Failure("invalid_param", "agreement_key missing");
            return Map.of("content", "<p>" + key + "</p>", "allowed_apply_state", false);
        });
        server.route("GET", "/pe/app/account/v1/cancellation/status", r -> {
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("allowed_apply_state", !cancellationApplied);
            if (cancellationApplied) status.put("apply_msg", "APPLIED");
            return status;
        });
        server.route("POST", "/pe/app/account/v1/cancellation/apply", r -> {
            if (cancellationApplied) throw new BackendServer.Failure("frequent_operation", "already applied");
            cancellationApplied = true;
            return Map.of("apply_msg", "APPLIED");
        });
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
