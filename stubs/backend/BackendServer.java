// Stand-in for the app's backend server, which can't be had: a small HTTP server on this machine
// that answers the endpoints the jobs call in the shapes the app's models parse. Each part adds its
// endpoints in a class of its own, registered in registerAll.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {
    /** The system property the app reads its base URL from. */
    public static final String BACKEND_URL_PROPERTY = "niopower.backend.url";

    public static final Gson GSON = new Gson();

    /** One endpoint: returns the response's data, or throws {@link Failure} for a failed result. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        public final Map<String, String> headers;

        Request(String method, String path, Map<String, String> query, String body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        public JsonObject json() {
            JsonElement e = body == null || body.isEmpty() ? null : JsonParser.parseString(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** A form field or, failing that, a query parameter. */
        public String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            return parseQuery(body).get(name);
        }
    }

    /** A result the backend reports as failed, with its result code and message. */
    public static final class Failure extends Exception {
        public final String resultCode;

        public Failure(String resultCode, String message) {
            super(message);
            this.resultCode = resultCode;
        }
    }

    /** A response body an endpoint gives whole: for an API whose envelope differs from the shared one. */
    public static final class Body {
        final Object body;
        /** Set for a body sent as these bytes (an image): its content type. */
        final String contentType;

        public Body(Object body) {
            this.body = body;
            this.contentType = null;
        }

        public Body(byte[] bytes, String contentType) {
            this.body = bytes;
            this.contentType = contentType;
        }
    }

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private HttpServer server;

    public BackendServer() {
        registerAll(this);
    }

    private static void registerAll(BackendServer server) {
        DataEndpoints.register(server);
        PeLibEndpoints.register(server);
        PayEndpoints.register(server);
        CommunityEndpoints.register(server);
        MemberEndpoints.register(server);
        ChargingEndpoints.register(server);
        ChargingEndpoints.registerChargingPay(server);
        ChargingEndpoints.registerPile(server);
        OrderDetailEndpoints.register(server);
        ChargingMapEndpoints.register(server);
        RouteSearchEndpoints.register(server);
        ShellEndpoints.register(server);
        OneClickEndpoints.register(server);
        PileEndpoints.register(server);
        DataEndpoints.registerCarEdit(server);
        PlaceEndpoints.register(server);
        OneClickEndpoints.registerTransfer(server);
        InvoiceEndpoints.register(server);
        ChargingEndpoints.registerSide(server);
    }

    public BackendServer route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
        return this;
    }

    /** The handler registered for a route, or null; for a part that adds to another part's endpoint. */
    public Handler handler(String method, String path) {
        return routes.get(method + " " + path);
    }

    /** A route with {name} segments matches any value there; the values go into the query map. */
    private Handler match(Request request) {
        String[] parts = (request.method + " " + request.path).split("/");
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String[] pattern = e.getKey().split("/");
            if (!e.getKey().contains("{") || pattern.length != parts.length) continue;
            Map<String, String> values = new LinkedHashMap<>();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    values.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    same = pattern[i].equals(parts[i]);
                }
            }
            if (same) {
                request.query.putAll(values);
                return e.getValue();
            }
        }
        return null;
    }

    /** Starts on the given port (0 for any free one) and points the app's base URL at it. */
    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        System.setProperty(BACKEND_URL_PROPERTY, url());
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        Request request = new Request(exchange.getRequestMethod(), uri.getPath(), parseQuery(uri.getRawQuery()), body, headers);
        Handler handler = routes.get(request.method + " " + request.path);
        if (handler == null) handler = match(request);
        int code = 200;
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("request_id", UUID.randomUUID().toString());
        envelope.put("server_time", System.currentTimeMillis());
        Object whole = null;
        if (handler == null) {
            code = 404;
            envelope.put("result_code", "resource_not_found");
            envelope.put("message", "no endpoint " + request.method + " " + request.path);
        } else {
            try {
                Object data = handler.handle(request);
                if (data instanceof Body) whole = ((Body) data).contentType != null ? data : ((Body) data).body;
                envelope.put("result_code", "success");
                envelope.put("message", "");
                envelope.put("data", data);
            } catch (Failure f) {
                envelope.put("result_code", f.resultCode);
                envelope.put("message", f.getMessage());
            } catch (Exception e) {
                code = 500;
                envelope.put("result_code", "server_error");
                envelope.put("message", String.valueOf(e));
            }
        }
        String type = whole instanceof Body ? ((Body) whole).contentType : null;
        byte[] out = type != null ? (byte[]) ((Body) whole).body : GSON.toJson(whole != null ? whole : envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty() || raw.startsWith("{")) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static BackendServer shared;

    /**
     * One server for the whole process, started on first use; the app's base URL points at it.
     */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) shared = new BackendServer().start(0);
        System.setProperty(BACKEND_URL_PROPERTY, shared.url());
        return shared;
    }

    /** For the start command: serves until the process ends. */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("backend stand-in at " + server.url());
    }
}
