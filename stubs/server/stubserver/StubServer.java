package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend (the API of interfaces/HttpApi.java), on the JDK's HTTP server.
 * It answers every call in the {code, msg, data} envelope, computed from the seed data file and
 * what earlier calls stored. Login issues a token; every other call needs
 * "Authorization: Bearer token", else HTTP 401. Uploaded files are kept in memory and served back.
 */
public class StubServer {

    /** One API call: its verb, path, query and form parameters, headers and the calling user. */
    public static class Call {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public Map<String, List<String>> headers;
        public byte[] body;
        public JsonObject user;

        public String param(String name) {
            return params.get(name);
        }

        /** The caller's user id. */
        public int uid() {
            return user.get("id").getAsInt();
        }

        /** The caller's store (the user's areaId). */
        public int store() {
            return user.getAsJsonObject("userInfo").get("areaId").getAsInt();
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    /** A failure the app shows: any code but 200, with the message it toasts. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Route {
        Object handle(Call call);
    }

    private static final Gson GSON = new Gson();

    public final Store store;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> openRoutes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public StubServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        AccountRoutes.register(this);
        OrderRoutes.register(this);
        CustomerRoutes.register(this);
        FollowRoutes.register(this);
        MarketingRoutes.register(this);
        WorkRoutes.register(this);
        FlowRoutes.register(this);
        ManagerRoutes.register(this);
        MessageRoutes.register(this);
    }

    /**
     * Starts on 127.0.0.1 at a free port with the seed data of stubs/server/seed/: the named files
     * (e.g. "accounts"), or all of them.
     */
    public static StubServer start(String... seed) throws IOException {
        StubServer server = new StubServer(Store.load(seedFile(), seed));
        server.http.start();
        return server;
    }

    static Path seedFile() {
        return Paths.get(System.getProperty("scrm.seed", "stubs/server/seed"));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A call that needs a logged-in user. */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** The handler of a call that needs a logged-in user. */
    public Route route(String method, String path) {
        return routes.get(method + " " + path);
    }

    /** A call that is made before login. */
    public void openRoute(String method, String path, Route route) {
        openRoutes.put(method + " " + path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call();
            call.method = exchange.getRequestMethod();
            call.path = exchange.getRequestURI().getPath().substring(1);
            call.headers = exchange.getRequestHeaders();
            call.body = readAll(exchange.getRequestBody());
            parse(exchange.getRequestURI().getRawQuery(), call.params);
            String type = call.header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(call.body, StandardCharsets.UTF_8), call.params);
            }
            if (call.path.startsWith("files/")) {
                serveFile(exchange, call);
                return;
            }
            String key = call.method + " " + call.path;
            Route route = openRoutes.get(key);
            if (route == null) {
                route = routes.get(key);
                if (route == null) {
                    send(exchange, 404, "{\"code\":404,\"msg\":\"no such call: " + key + "\"}");
                    return;
                }
                call.user = store.userByToken(call.header("Authorization"));
                if (call.user == null) {
                    send(exchange, 401, "{\"code\":401,\"msg\":\"unauthorized\"}");
                    return;
                }
            }
            JsonObject envelope = new JsonObject();
            try {
                Object data;
                synchronized (store) {
                    data = route.handle(call);
                }
                envelope.addProperty("code", 200);
                envelope.addProperty("msg", "success");
                envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("msg", e.getMessage());
            }
            send(exchange, 200, GSON.toJson(envelope));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{\"code\":500,\"msg\":\"" + e + "\"}");
        }
    }

    /** PUT files/NAME stores an upload; GET files/NAME serves it back. */
    private void serveFile(HttpExchange exchange, Call call) throws IOException {
        if ("PUT".equals(call.method)) {
            files.put(call.path, call.body);
            send(exchange, 200, "");
        } else if (files.containsKey(call.path)) {
            byte[] data = files.get(call.path);
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        } else {
            send(exchange, 404, "");
        }
    }

    public byte[] file(String name) {
        return files.get("files/" + name);
    }

    public void putFile(String name, byte[] data) {
        files.put("files/" + name, data);
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
