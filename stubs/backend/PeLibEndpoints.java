// Stand-in for the app's backend server: the pe lib's charging SDK endpoints (start and stop
// commands, command status). Orders are kept in memory across calls.
package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class PeLibEndpoints {
    private PeLibEndpoints() {}

    private static final AtomicInteger nextOrder = new AtomicInteger(1);
    /** Order id -> connector id, for the orders now charging. */
    private static final Map<String, String> charging = new ConcurrentHashMap<>();
    /** Order id -> the last command ("start" or "stop") sent for it. */
    private static final Map<String, String> commands = new ConcurrentHashMap<>();

    static void register(BackendServer server) {
        server.route("POST", "/pe/app/charging/v1/charge", r -> {
            if ("stop".equals(r.param("action"))) {
                String orderId = r.param("orderId");
                if (orderId == null || charging.remove(orderId) == null) {
                    throw new BackendServer.Failure("order_not_found", "订单不存在");
                }
                commands.put(orderId, "stop");
                return Map.of("order_id", orderId, "work_state", "stopped");
            }
            String connectorId = r.param("connectorId");
            if (r.param("spotId") == null || connectorId == null) {
                throw new BackendServer.Failure("invalid_param", "参数错误");
            }
            if (charging.containsValue(connectorId)) {
                throw new BackendServer.Failure("have_charging_order", "该充电枪正在充电");
            }
            String orderId = "CO" + nextOrder.getAndIncrement();
            charging.put(orderId, connectorId);
            commands.put(orderId, "start");
            return Map.of("order_id", orderId, "work_state", "started");
        });
        // A command is done once the order is in the state it asked for; an unknown order fails.
        server.route("GET", "/pe/app/charging/v3/order/command/status", r -> {
            String orderId = r.param("order_id");
            String action = r.param("action");
            boolean known = orderId != null && action != null && action.equals(commands.get(orderId));
            boolean done = known && ("start".equals(action) == charging.containsKey(orderId));
            return Map.of("order_id", String.valueOf(orderId), "load_state", done ? "success" : "fail");
        });
    }
}
