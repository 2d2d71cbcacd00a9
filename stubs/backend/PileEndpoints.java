// Stand-in for the app's backend server: binding a charging car's VIN to one of the user's cars
// (the pile page's "bind car" sheet), kept in memory across calls.
package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PileEndpoints {
    private PileEndpoints() {}

    /** Vehicle id -> the VIN bound to it. */
    public static final Map<String, String> boundVins = new ConcurrentHashMap<>();

    static void register(BackendServer server) {
        // Only one of the user's cars (as the vehicle list answers them) can take the VIN.
        server.route("POST", "/pe/app/my-car/v1/user/vehicle/update", r -> {
            String vehicleId = r.param("vehicle_id");
            String vin = r.param("vin");
            String cars = String.valueOf(server.handler("GET", "/pe/app/my-car/v1/user/vehicles").handle(r));
            if (vehicleId == null || !cars.contains("\"vehicle_id\":\"" + vehicleId + "\"")) {
                throw new BackendServer.Failure("vehicle_not_found", "车辆不存在");
            }
            if (vin == null || vin.isEmpty()) throw new BackendServer.Failure("invalid_vin", "车辆VIN信息获取失败");
            boundVins.put(vehicleId, vin);
            return null;
        });
    }
}
