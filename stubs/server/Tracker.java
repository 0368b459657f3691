// Replaces the tracking SDK's servers (com.prilania.cysdk config.SdkConfig configUrl, switchOnUrl/switchOffUrl, managerUrl; web.AdSkipLoader.url): remote config, log collector, rule manager, ad-id page.
package server;

import static server.Backend.obj;
import static server.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory collector and circle-mode manager. Requests are routed by the last path segment, so the
 * SDK's URLs only need this host and port: GET /sdkconf/get?appid=..&op=logconfig, POST (and, to read
 * back, GET) /sdkon and /sdkoff, POST /sdk-selected_manager/{selectPageCheck, selectEventCheck,
 * selectEventChange, selectPageSave, selectEventSave}, GET /sdk-selected_manager/images/{id}.jpg and
 * /adskip/aid_getter.html. Manager answers carry the SDK's status codes: 1000 not defined yet (with the
 * pv/uv figures), 1011 page defined, 1012 element defined, 1013 name taken, 1014 already defined,
 * 1021 fields missing, 1023 saved (with the rule as a TrackEvent).
 */
public final class Tracker {
    private static final Map<String, JsonObject> configs = new HashMap<>();
    /** Log type key (client_start, pagepath, client_event, client_eventu, abnormal, aidalog) -> logs. */
    private static final Map<String, List<JsonObject>> logs = new LinkedHashMap<>();
    private static final List<JsonObject> rules = new ArrayList<>();
    /** indexid -> the element (xpath, index, content, type) its last selectEventCheck described. */
    private static final Map<String, JsonObject> widgets = new HashMap<>();
    private static final Map<String, byte[]> images = new HashMap<>();
    private static int ruleSeq;
    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("Tracker on http://127.0.0.1:" + port + "/");
    }

    /** Starts on the port (0 = a free one) with no logs or rules; returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        configs.clear();
        logs.clear();
        rules.clear();
        widgets.clear();
        images.clear();
        ruleSeq = 0;
        server = Backend.listen(port, "tracker", Tracker::serve);
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The remote config an app id gets (the keys SdkConfig.applyProp reads); change it in place to change the answer. */
    public static synchronized JsonObject config(String appId) {
        return configs.computeIfAbsent(appId, k -> obj("trackingEnabled", true, "autoTrackEnabled", true, "locationEnabled", true,
                "collectDeviceInfo", true, "showTags", true, "autoShow", true, "autoTestEnabled", false, "switchOff", false,
                "uploadType", 1, "uploadValue", 50));
    }

    /** The logs received under a type key, oldest first. */
    public static synchronized List<JsonObject> logs(String key) {
        return new ArrayList<>(logs.getOrDefault(key, new ArrayList<>()));
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object result;
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            synchronized (Tracker.class) {
                result = route(ex, in);
            }
        } catch (Backend.Fail f) {
            status = f.status;
            result = obj("status", String.valueOf(f.status), "msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            result = obj("status", "500", "msg", String.valueOf(e));
        }
        Backend.reply(ex, status, result);
    }

    private static Object route(HttpExchange ex, byte[] in) {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        boolean post = ex.getRequestMethod().equals("POST");
        if (path.endsWith("/sdkconf/get")) {
            Map<String, String> q = Backend.form(ex.getRequestURI().getRawQuery());
            if (!"logconfig".equals(q.get("op")) || q.get("appid") == null) throw new Backend.Fail(400, "appid and op=logconfig expected");
            return config(q.get("appid"));
        }
        if (name.equals("sdkon") || name.equals("sdkoff")) return post ? collect(in) : Backend.GSON.toJsonTree(logs);
        if (path.contains("/images/") && images.containsKey(name)) return new Backend.Raw("image/jpeg", images.get(name));
        if (name.equals("aid_getter.html")) return new Backend.Raw("text/html; charset=utf-8", adPage().getBytes(StandardCharsets.UTF_8));
        if (!post) throw new Backend.Fail(404, "Not Found");
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + path.substring(0, path.lastIndexOf('/') + 1);
        switch (name) {
            case "selectPageCheck": return pageCheck(json(in));
            case "selectEventCheck": return eventCheck(json(in));
            case "selectEventChange": return elementStats(obj("status", "1000"), str(json(in), "indexid"));
            case "selectPageSave":
            case "selectEventSave": return save(name.equals("selectPageSave"), multipart(ex.getRequestHeaders().getFirst("Content-Type"), in), base);
            default: throw new Backend.Fail(404, "Not Found");
        }
    }

    /** A batch {key: [log, ...]}; each log is a JSON object or its text, as LogUploader and HistoryUploader send it. */
    private static JsonObject collect(byte[] in) {
        JsonObject batch = json(in);
        Map<String, List<JsonObject>> got = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : batch.entrySet()) {
            if (!e.getValue().isJsonArray()) throw new Backend.Fail(400, "array expected under " + e.getKey());
            List<JsonObject> list = got.computeIfAbsent(e.getKey(), k -> new ArrayList<>());
            for (JsonElement log : e.getValue().getAsJsonArray()) {
                list.add(log.isJsonPrimitive() ? json(log.getAsString().getBytes(StandardCharsets.UTF_8)) : log.getAsJsonObject());
            }
        }
        got.forEach((k, v) -> logs.computeIfAbsent(k, x -> new ArrayList<>()).addAll(v));
        return obj("status", "1000");
    }

    private static JsonObject pageCheck(JsonObject body) {
        JsonObject rule = find("page", str(body, "appid"), "control", str(body, "control"));
        if (rule == null) return pageStats(obj("status", "1000"), str(body, "control"));
        return obj("status", "1011", "name", str(rule, "name"), "image", str(rule, "image"), "control", str(rule, "control"));
    }

    private static JsonObject eventCheck(JsonObject body) {
        String indexId = str(body, "indexid");
        if (str(body, "widgets") != null) widgets.put(indexId, json(str(body, "widgets").getBytes(StandardCharsets.UTF_8)));
        JsonArray defined = new JsonArray();
        for (JsonObject r : rules) {
            if (r.get("event").getAsJsonObject().get("eventType").getAsString().equals("elem") && str(r, "appid").equals(str(body, "appid"))
                    && str(r, "indexid").equals(indexId)) {
                defined.add(obj("name", str(r, "name"), "image", str(r, "image"), "indexid", indexId, "strategy", r.get("strategy")));
            }
        }
        return defined.size() > 0 ? obj("status", "1012", "data1", defined) : elementStats(obj("status", "1000"), indexId);
    }

    /**
     * Saves a page rule (flag "0" new, "1" renaming the page's rule) or an element rule from the
     * multipart fields SaveRuleAction sends, with its screenshot under "uploadfile".
     */
    private static JsonObject save(boolean page, Map<String, byte[]> parts, String base) {
        Map<String, String> f = new HashMap<>();
        parts.forEach((k, v) -> f.put(k, new String(v, StandardCharsets.UTF_8).trim()));
        String appId = f.get("appid"), control = f.get("control"), name = f.get("name"), indexId = f.get("indexid");
        if (appId == null || control == null || name == null || name.isEmpty() || (!page && indexId == null)) return obj("status", "1021");
        JsonObject strategy = page ? null : obj("charopen", f.get("charopen"), "value", f.get("value"), "level", f.get("level"));
        JsonObject rule = page ? find("page", appId, "control", control) : null;
        if (page ? rule != null && !"1".equals(f.get("flag")) : rules.stream().anyMatch(r -> appId.equals(str(r, "appid"))
                && indexId.equals(str(r, "indexid")) && strategy.equals(r.get("strategy")))) return obj("status", "1014");
        JsonObject same = find(null, appId, "name", name);
        if (same != null && same != rule) return obj("status", "1013");
        if (rule == null) {
            rule = obj("id", String.valueOf(++ruleSeq), "appid", appId, "control", control, "indexid", indexId, "strategy", strategy);
            rules.add(rule);
        }
        String id = str(rule, "id");
        rule.addProperty("name", name);
        if (parts.get("uploadfile") != null) {
            images.put(id + ".jpg", parts.get("uploadfile"));
            rule.addProperty("image", base + "images/" + id + ".jpg");
        }
        String simple = control.substring(control.lastIndexOf('.') + 1);
        JsonObject attrs = obj("domain", domain(appId, control), "path", simple, "query", "");
        if (!page) {
            JsonObject w = widgets.getOrDefault(indexId, new JsonObject());
            attrs = obj("domain", str(attrs, "domain"), "path", simple, "query", "", "xpath", str(w, "xpath"), "index", str(w, "index"),
                    "content", f.get("value"));
        }
        rule.add("event", obj("id", id, "name", name, "eventType", page ? "page" : "elem", "platform", "Android",
                "attrs", attrs, "filter", attrs.deepCopy()));
        JsonObject answer = rule.getAsJsonObject("event").deepCopy();
        answer.addProperty("status", "1023");
        return answer;
    }

    /** The first rule of the app (of a kind, or any) whose field has the value. */
    private static JsonObject find(String kind, String appId, String field, String value) {
        for (JsonObject r : rules) {
            if ((kind == null || kind.equals(r.getAsJsonObject("event").get("eventType").getAsString())) && str(r, "appid").equals(appId)
                    && value != null && value.equals(str(r, field))) return r;
        }
        return null;
    }

    /** The app's package as its client_start logs give it ("a" app id, "ap" package), else the control's. */
    private static String domain(String appId, String control) {
        for (JsonObject log : logs.getOrDefault("client_start", new ArrayList<>())) {
            if (appId.equals(str(log, "a")) && str(log, "ap") != null) return str(log, "ap");
        }
        return control.contains(".") ? control.substring(0, control.lastIndexOf('.')) : control;
    }

    /** pv: page logs of the page; uv: their distinct sessions. */
    private static JsonObject pageStats(JsonObject answer, String control) {
        String simple = control == null ? null : control.substring(control.lastIndexOf('.') + 1);
        return stats(answer, "pagepath", "p", control, simple);
    }

    /** pv: click logs on the element's xpath; uv: their distinct sessions. */
    private static JsonObject elementStats(JsonObject answer, String indexId) {
        String xpath = str(widgets.get(indexId), "xpath");
        return stats(answer, "client_event", "z", xpath, xpath);
    }

    private static JsonObject stats(JsonObject answer, String key, String field, String a, String b) {
        int pv = 0;
        Set<String> sessions = new HashSet<>();
        for (JsonObject log : logs.getOrDefault(key, new ArrayList<>())) {
            String v = str(log, field);
            if (v != null && (v.equals(a) || v.equals(b))) {
                pv++;
                sessions.add(str(log, "s2"));
            }
        }
        answer.addProperty("pv", pv);
        answer.addProperty("uv", sessions.size());
        return answer;
    }

    /** The hidden page AdSkipLoader loads: it keeps one ad id in the WebView's storage and hands it back as cysdk://{"va":id}. */
    private static String adPage() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><script>\n"
                + "var id = localStorage.getItem('cysdk_aid');\n"
                + "if (!id) { id = '" + UUID.randomUUID() + "'; localStorage.setItem('cysdk_aid', id); }\n"
                + "location.href = 'cysdk://' + encodeURIComponent(JSON.stringify({va: id}));\n"
                + "</script></body></html>\n";
    }

    private static JsonObject json(byte[] in) {
        try {
            return JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Backend.Fail(400, "JSON object expected");
        }
    }

    /** multipart/form-data parts by name, as MultipartUploader writes them. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) throw new Backend.Fail(400, "multipart/form-data expected");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : all.split(Pattern.quote("--" + contentType.substring(at + 9).trim()))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !m.find() || m.start() > head) continue;
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(m.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
