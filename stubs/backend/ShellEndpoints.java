// Stand-in for the app's backend server: the app shell's endpoints (the config dictionary, whose
// "agreement" entry carries the privacy version the start compares with the one agreed, and which
// opens the Me tab's mall entry).
package backend;

import java.util.List;
import java.util.Map;

final class ShellEndpoints {
    private ShellEndpoints() {}

    /** The privacy version the server publishes; a test may raise it to ask for consent again. */
    static volatile String privacyVersion = "1";

    static void register(BackendServer server) {
        // Each entry's value is JSON text; the app reads the "agreement" entry's version.
        // "pe_app_store_entrance_display": the Me tab's mall entry is open.
        server.route("GET", "/pe/app/conf/v1/configs/dictionary", r -> List.of(
                Map.of("key", "agreement", "value", BackendServer.GSON.toJson(Map.of("version", privacyVersion))),
                Map.of("key", "pe_app_store_entrance_display", "value", "open")));
    }
}
