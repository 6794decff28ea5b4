// Stand-in for the app's backend server, which can't be had: a small HTTP server on loopback that
// serves the endpoints of the app's ApiService from the data in stubs/server/data, with the
// BaseResp/PageResp envelope the app parses. Run alone: see the README.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** One endpoint: the request's JSON body (empty for GET) and query, and the signed-in user if any. */
    interface Endpoint {
        Object handle(Call call) throws ApiError;
    }

    /** A refused request: the envelope carries flag false with this code and message. */
    static final class ApiError extends Exception {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Call {
        final JsonObject body;
        final Map<String, String> query;
        final String rawBody;
        final Store.User user;

        Call(JsonObject body, Map<String, String> query, String rawBody, Store.User user) {
            this.body = body;
            this.query = query;
            this.rawBody = rawBody;
            this.user = user;
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? query.get(key) : e.getAsString();
        }

        int integer(String key, int fallback) {
            String v = str(key);
            try {
                return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** A list field: a JSON array, or a comma-joined string. */
        List<String> list(String key) {
            List<String> items = new ArrayList<>();
            JsonElement e = body.get(key);
            if (e != null && e.isJsonArray()) {
                for (JsonElement item : e.getAsJsonArray()) {
                    items.add(item.getAsString());
                }
                return items;
            }
            String joined = str(key);
            if (joined != null) {
                for (String item : joined.split(",")) {
                    if (!item.trim().isEmpty()) {
                        items.add(item.trim());
                    }
                }
            }
            return items;
        }

        boolean bool(String key) {
            return Boolean.parseBoolean(str(key));
        }

        Store.User requireUser() throws ApiError {
            if (user == null) {
                throw new ApiError("0011", "请先登录");
            }
            return user;
        }
    }

    /** A file the app fetches outside the envelope (an H5 page, a font): its type and bytes. */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A path under a prefix that answers a file; null answers 404. */
    interface FileEndpoint {
        Raw handle(String rest, Map<String, String> query) throws ApiError;
    }

    /** A page of a list: the PageResp envelope's paging fields come from it. */
    static final class Page {
        final Object data;
        final int index;
        final int size;
        final int total;

        Page(Object data, int index, int size, int total) {
            this.data = data;
            this.index = index;
            this.size = size;
            this.total = total;
        }

        static <T> Page of(List<T> all, int index, int size, java.util.function.Function<List<T>, Object> wrap) {
            int page = Math.max(index, 1);
            int per = size <= 0 ? 20 : size;
            int from = Math.min((page - 1) * per, all.size());
            int to = Math.min(from + per, all.size());
            return new Page(wrap.apply(new ArrayList<>(all.subList(from, to))), page, per, all.size());
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Endpoint> routes = new HashMap<>();
    final Store store;
    final Settings settings;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(int port, Path dataDir, Settings settings) throws IOException {
        this.settings = settings;
        this.store = new Store(dataDir, this::log);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread thread = new Thread(r, "backend");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        Endpoints.register(this);
    }

    /** Starts the stand-in on loopback; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        Path root = Paths.get(System.getProperty("backend.root", "."));
        BackendServer server = new BackendServer(port, root.resolve("stubs/server/data"),
                Settings.read(root.resolve("src/main/res/values/app_config.xml")));
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app is to use, as it stores it under i_api_use_addrs. */
    public String address() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Test hook, not reachable over HTTP: the payment of an order arrives, as a payment provider
     * would report it. The order turns paid and its pack's coins, bonus or VIP days go to the
     * order's user; an order already paid is left as it is.
     */
    public void markOrderPaid(long orderId) {
        store.markOrderPaid(orderId);
    }

    /**
     * Test hook, not reachable over HTTP: a new version of the app is published, as its operator
     * uploads it. From then on the global config offers it (a tip, or forced) and its APK is served.
     */
    public void publishRelease(String notes, boolean force, byte[] apk) {
        release = new Release(notes, force, apk);
    }

    /** A published version of the app: its notes, whether it is forced, and its APK. */
    static final class Release {
        final String notes;
        final boolean force;
        final byte[] apk;
        /** The name the APK is served under. */
        final String file;

        Release(String notes, boolean force, byte[] apk) {
            this.notes = notes;
            this.force = force;
            this.apk = apk.clone();
            this.file = Signs.md5(notes) + ".apk";
        }
    }

    volatile Release release;

    /** What the stand-in wrote to its log, such as the SMS codes it sends. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    /** The feedback reports the app sent, in order (contact, content, book_id, content_type, urgent). */
    public List<Map<String, Object>> feedback() {
        return store.feedback();
    }

    /** The bodies of the app's log posts (v1/log/report), in order. */
    public List<String> logEvents() {
        return store.logEvents();
    }

    /** The paths the app called, in order. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private final java.util.Set<String> ownSign = new java.util.HashSet<>();

    /** An endpoint whose body, when signed, is signed with the body sign. */
    void route(String path, Endpoint endpoint) {
        routes.put(normalize(path), endpoint);
    }

    private final Map<String, FileEndpoint> files = new LinkedHashMap<>();

    /** Paths under a prefix that answer files, not the envelope. */
    void routeFiles(String prefix, FileEndpoint endpoint) {
        files.put(normalize(prefix + "/"), endpoint);
    }

    /** An endpoint that checks a sign of its own (the chapter calls sign their ids instead). */
    void routeOwnSign(String path, Endpoint endpoint) {
        route(path, endpoint);
        ownSign.add(normalize(path));
    }

    static String normalize(String path) {
        return ("/" + path.trim()).replaceAll("/+", "/");
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = normalize(exchange.getRequestURI().getPath());
        calls.add(path);
        for (Map.Entry<String, FileEndpoint> prefix : files.entrySet()) {
            if (path.startsWith(prefix.getKey())) {
                serveFile(exchange, prefix.getValue(), path.substring(prefix.getKey().length()));
                return;
            }
        }
        Map<String, Object> envelope;
        int status = 200;
        try {
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                status = 404;
                throw new ApiError("404", "no such endpoint: " + path);
            }
            String raw = read(exchange.getRequestBody());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JsonObject body;
            try {
                body = raw.trim().startsWith("{") ? JsonParser.parseString(raw).getAsJsonObject() : new JsonObject();
            } catch (JsonParseException e) {
                throw new ApiError("0400", "bad request body: " + e.getMessage());
            }
            if (!ownSign.contains(path)) {
                checkBodySign(raw, query);
            }
            Store.User user = store.userByToken(body.has("token") && !body.get("token").isJsonNull() ? body.get("token").getAsString() : null);
            Object result = endpoint.handle(new Call(body, query, raw, user));
            envelope = ok(result);
        } catch (ApiError e) {
            envelope = new LinkedHashMap<>();
            envelope.put("flag", false);
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            envelope = new LinkedHashMap<>();
            envelope.put("flag", false);
            envelope.put("code", "500");
            envelope.put("msg", String.valueOf(e));
            e.printStackTrace();
        }
        envelope.put("now", String.valueOf(System.currentTimeMillis()));
        envelope.put("i_api_use_addrs", address());
        envelope.put("i_cdn_use_addrs", address());
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange exchange, FileEndpoint endpoint, String rest) throws IOException {
        int status = 200;
        Raw raw;
        try {
            read(exchange.getRequestBody());
            raw = endpoint.handle(rest, query(exchange.getRequestURI().getRawQuery()));
            if (raw == null) {
                status = 404;
                raw = new Raw("text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            status = 403;
            raw = new Raw("text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", raw.contentType);
        exchange.sendResponseHeaders(status, raw.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private Map<String, Object> ok(Object result) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("flag", true);
        envelope.put("code", "0000");
        envelope.put("msg", "ok");
        if (result instanceof Page) {
            Page page = (Page) result;
            envelope.put("data", page.data);
            envelope.put("page_index", page.index);
            envelope.put("page_size", page.size);
            envelope.put("record_count", page.total);
            int count = (page.total + page.size - 1) / page.size;
            envelope.put("page_count", count);
            envelope.put("has_more", page.index < count);
        } else {
            envelope.put("data", result);
        }
        return envelope;
    }

    /** A body sign, where the app sends one, is the md5 of the body text followed by the sign key. */
    private void checkBodySign(String raw, Map<String, String> query) throws ApiError {
        String sign = query.get("sign");
        if (sign != null && !raw.isEmpty() && !Signs.md5(raw + settings.signKey).equals(sign)) {
            throw new ApiError("0403", "bad sign");
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println("backend stand-in listening on " + server.address());
    }
}
