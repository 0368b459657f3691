// Replaces the app's backend server (ApiClient.getBaseUrl(), /mobileapi/) and the Qiniu upload host: HTTP, routing, auth, JSON helpers.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory backend over seed.json. Every answer is JSON in the shapes the app's api models parse:
 * lists as {page:{current,total},list}, errors as a non-2xx {code,msg}.
 */
public final class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String BASE = "/mobileapi/";
    static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.000Z'").withZone(ZoneOffset.ofHours(8));

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            while (m.find()) names.add(m.group(1));
            pattern = Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)"));
        }
    }

    /** A failed call: the status and the {code,msg} body. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A non-JSON answer (config.xml, uploaded files). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** One request: path and query parameters, the parsed JSON body and the caller's account. */
    static final class Req {
        final String host;
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query;
        final JsonObject body;
        final Accounts.Account account;

        Req(String host, Map<String, String> query, JsonObject body, Accounts.Account account) {
            this.host = host;
            this.query = query;
            this.body = body;
            this.account = account;
        }

        String p(String name) {
            return path.get(name);
        }

        int pid(String name) {
            return toInt(path.get(name));
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        int page() {
            return Math.max(1, toInt(query.get("page")));
        }

        /** The signed-in account, or 401. */
        Accounts.Account user() {
            if (account == null) throw new Fail(401, "请先登录");
            return account;
        }
    }

    private static final List<Route> routes = new ArrayList<>();
    static JsonObject seed;
    private static HttpServer server;

    static void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend on http://127.0.0.1:" + port + BASE);
    }

    /** Starts on the port (0 = a free one) with fresh state from seed.json; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        seed = loadSeed();
        routes.clear();
        Catalog.init();
        Accounts.init();
        Orders.init();
        server = listen(port, "backend", Backend::serve);
        return server.getAddress().getPort();
    }

    /** A started server on 127.0.0.1 (port 0 = a free one) with four daemon threads of the name. */
    static HttpServer listen(int port, String thread, HttpHandler handler) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", handler);
        s.setExecutor(Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, thread);
            t.setDaemon(true);
            return t;
        }));
        s.start();
        return s;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The payment gateway's notice that an order was paid (no gateway runs here: tests call it). */
    public static void pay(String orderId, String transactionNo) {
        synchronized (Backend.class) {
            Orders.pay(orderId, transactionNo);
        }
    }

    /** The captcha last texted to a mobile and not used yet, or null (no SMS is sent: tests read it here). */
    public static String captcha(String mobile) {
        synchronized (Backend.class) {
            return Accounts.captcha(mobile);
        }
    }

    /** The shop's shipping of a paid order (no shop console runs here: tests call it). */
    public static void ship(String orderId, String vendorName, String expressNo) {
        synchronized (Backend.class) {
            Orders.ship(orderId, vendorName, expressNo);
        }
    }

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/server/seed.json")) {
            if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Path file = Path.of(System.getProperty("backend.seed", "stubs/server/seed.json"));
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object result;
        String path = ex.getRequestURI().getRawPath();
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            String host = "http://" + ex.getRequestHeaders().getFirst("Host");
            synchronized (Backend.class) {
                if (path.equals("/") && ex.getRequestMethod().equals("POST")) {
                    result = Accounts.upload(ex.getRequestHeaders().getFirst("Content-Type"), in);
                } else if (path.startsWith("/files/")) {
                    result = Accounts.file(path.substring(7));
                } else if (path.startsWith(BASE)) {
                    result = dispatch(ex, path.substring(BASE.length()), in, host);
                } else {
                    throw new Fail(404, "Not Found");
                }
            }
        } catch (Fail f) {
            status = f.status;
            result = path.equals("/") ? obj("error", f.getMessage()) : obj("code", f.status, "msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = obj("code", 500, "msg", String.valueOf(e));
        }
        reply(ex, status, result);
    }

    /** Writes the answer (a Raw as it is, else JSON) and logs the call with its status. */
    static void reply(HttpExchange ex, int status, Object result) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (result instanceof Raw) {
            out = ((Raw) result).bytes;
            type = ((Raw) result).type;
        } else {
            out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Object dispatch(HttpExchange ex, String path, byte[] in, String host) throws Exception {
        String method = ex.getRequestMethod();
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        String text = new String(in, StandardCharsets.UTF_8).trim();
        JsonObject body;
        try {
            body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, "请求格式错误");
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Accounts.Account account = auth != null && auth.startsWith("Bearer ") ? Accounts.byToken(auth.substring(7).trim()) : null;
        boolean known = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            known = true;
            if (!route.method.equals(method)) continue;
            Req r = new Req(host, query, body, account);
            for (int i = 0; i < route.names.size(); i++) r.path.put(route.names.get(i), decode(m.group(i + 1)));
            return route.handler.handle(r);
        }
        throw new Fail(known ? 405 : 404, known ? "Method Not Allowed" : "Not Found");
    }

    /** The name=value pairs of a raw query, decoded. */
    static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) out.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- JSON helpers ----

    /** {msg:"success"}, the ApiResult of every plain action. */
    static JsonObject ok() {
        return obj("msg", "success");
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        return toInt(str(o, key));
    }

    static int toInt(String s) {
        try {
            return s == null ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** One page of a list: {page:{current,total},list}, total being the number of pages. */
    static JsonObject page(List<? extends JsonElement> all, int page) {
        int total = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return obj("page", obj("current", page, "total", total),
                "list", array(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
    }

    static String date(Instant t) {
        return DATE.format(t);
    }

    static String now() {
        return date(Instant.now());
    }

    static Instant parseDate(String s) {
        return s == null ? null : Instant.from(DATE.parse(s));
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String base64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
