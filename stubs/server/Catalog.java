// Replaces the backend's content endpoints (HomeService, PoiService, ProductService, TopicService): home, POIs, panoramas, topics, authors, products, search, comments.
package server;

import static server.Backend.array;
import static server.Backend.list;
import static server.Backend.num;
import static server.Backend.obj;
import static server.Backend.ok;
import static server.Backend.on;
import static server.Backend.page;
import static server.Backend.seed;
import static server.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Catalog {
    static final Map<Integer, JsonObject> pois = new LinkedHashMap<>();
    static final Map<Integer, JsonObject> topics = new LinkedHashMap<>();
    static final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    static final Map<Integer, JsonObject> brands = new LinkedHashMap<>();
    static final Map<Integer, JsonObject> shops = new LinkedHashMap<>();
    static final Map<Integer, JsonObject> authors = new LinkedHashMap<>();
    static final Map<Integer, JsonObject> catalogs = new LinkedHashMap<>();
    static final Map<String, JsonObject> panos = new LinkedHashMap<>();
    /** sku id -> sku, and sku id -> its product. */
    static final Map<Integer, JsonObject> skus = new HashMap<>();
    static final Map<Integer, JsonObject> skuProduct = new HashMap<>();
    /** "pois/1" or "topics/2" -> comments, newest first. */
    static final Map<String, List<JsonObject>> comments = new HashMap<>();
    private static int commentSeq;

    private Catalog() {
    }

    static void init() {
        for (Map<?, ?> m : List.of(pois, topics, products, brands, shops, authors, catalogs, panos, skus, skuProduct, comments)) m.clear();
        commentSeq = 0;
        index("pois", pois);
        index("topics", topics);
        index("products", products);
        index("brands", brands);
        index("shops", shops);
        index("authors", authors);
        index("catalogs", catalogs);
        for (JsonObject pano : list(seed, "panos")) panos.put(str(pano, "projectId"), pano);
        for (JsonObject p : products.values()) {
            for (JsonObject s : list(p, "skus")) {
                skus.put(num(s, "id"), s);
                skuProduct.put(num(s, "id"), p);
            }
        }

        on("GET", "home", r -> section("home", r));
        on("GET", "home/topic", r -> section("home/topic", r));
        on("GET", "home/shop", r -> section("home/shop", r));
        on("GET", "home/poi", r -> section("home/poi", r));
        on("GET", "home/poi-albums", r -> section("home/poi", r));
        on("GET", "home/product-topics", r -> obj("list", array(topicsWhere(t -> "product".equals(str(t, "type")), r))));
        on("GET", "home/elite-topics", r -> topicList("elite", topicsWhere(t -> t.has("elite") && t.get("elite").getAsBoolean(), r), r));
        on("GET", "product-topics", r -> topicList("product", topicsWhere(t -> "product".equals(str(t, "type")), r), r));
        on("GET", "search/hot", Catalog::hotSearch);
        on("GET", "business-units", r -> businessUnits());
        on("GET", "weather", Catalog::weather);
        on("GET", "bootscreen", r -> seed.get("bootscreen"));
        on("POST", "qrcode", Catalog::qrcode);
        on("GET", "search", Catalog::search);

        on("GET", "poi-albums/{id}", r -> poi(find(pois, r.pid("id"), "POI"), r));
        on("GET", "pois", Catalog::poiList);
        on("GET", "pois/{id}", r -> {
            JsonObject p = find(pois, r.pid("id"), "POI");
            p.addProperty("viewCount", num(p, "viewCount") + 1);
            return poi(p, r);
        });
        on("GET", "pois/{id}/feeds", r -> page(list(find(pois, r.pid("id"), "POI"), "feeds"), r.page()));
        on("GET", "pois/{id}/comments", r -> comments("pois", pois, r));
        on("POST", "pois/{id}/comments", r -> comment("pois", pois, r));
        on("DELETE", "pois/{id}/comments/{commentId}", r -> uncomment("pois", r));
        on("GET", "panop/projects/{id}", Catalog::pano);
        on("GET", "panop/projects/{id}/config.xml", Catalog::panoXml);
        on("GET", "info-spots/{id}", Catalog::infoSpot);

        on("GET", "products", r -> {
            String catalog = r.q("catalogId");
            return products(p -> catalog == null || catalog.equals(str(p, "catalogId")), r);
        });
        on("GET", "products/{id}", r -> product(find(products, r.pid("id"), "商品"), r.account));
        on("GET", "brands", r -> obj("list", array(new ArrayList<>(brands.values()))));
        on("GET", "brands/{id}", r -> find(brands, r.pid("id"), "品牌"));
        on("GET", "brands/{id}/products", r -> {
            int brand = num(find(brands, r.pid("id"), "品牌"), "id");
            return products(p -> num(p, "brandId") == brand, r);
        });
        on("GET", "shops/{id}/products", r -> {
            int shop = num(find(shops, r.pid("id"), "店铺"), "id");
            String category = r.q("categoryId");
            return products(p -> num(p, "shopId") == shop && (category == null || category.equals(str(p, "categoryId"))), r);
        });

        on("GET", "topics", r -> {
            String bu = r.q("bu"), tag = r.q("tag");
            return topicList(null, topicsWhere(t -> !"product".equals(str(t, "type"))
                    && (bu == null || bu.equals(str(t, "bu"))) && (tag == null || has(t.get("tags"), tag)), r), r);
        });
        on("GET", "topics/{id}", r -> viewTopic(r));
        on("GET", "product-topics/{id}", r -> viewTopic(r));
        on("GET", "topics/{id}/comments", r -> comments("topics", topics, r));
        on("POST", "topics/{id}/comments", r -> comment("topics", topics, r));
        on("DELETE", "topics/{id}/comments/{commentId}", r -> uncomment("topics", r));
        on("GET", "authors", r -> page(authors.values().stream().map(a -> author(a, r.account, false)).collect(Collectors.toList()), r.page()));
        on("GET", "authors/{id}", r -> author(find(authors, r.pid("id"), "作者"), r.account, true));
        on("GET", "authors/{id}/topics", r -> {
            int author = num(find(authors, r.pid("id"), "作者"), "id");
            return page(topics.values().stream().filter(t -> num(t, "authorId") == author)
                    .map(Catalog::topicBrief).collect(Collectors.toList()), r.page());
        });
        on("GET", "home/{bu}", Catalog::homeOfUnit);
    }

    private static void index(String key, Map<Integer, JsonObject> into) {
        for (JsonObject o : list(seed, key)) into.put(num(o, "id"), o);
    }

    static <K> JsonObject find(Map<K, JsonObject> from, K id, String what) {
        JsonObject o = from.get(id);
        if (o == null) throw new Backend.Fail(404, what + "不存在");
        return o;
    }

    /** A copy without the given keys (the seed's references and internal fields). */
    static JsonObject strip(JsonObject o, String... keys) {
        JsonObject c = o.deepCopy();
        for (String k : keys) c.remove(k);
        return c;
    }

    static void put(JsonObject o, String key, JsonElement value) {
        if (value != null) o.add(key, value);
    }

    private static boolean has(JsonElement array, String value) {
        if (array == null || !array.isJsonArray()) return false;
        for (JsonElement e : array.getAsJsonArray()) if (value.equals(e.getAsString())) return true;
        return false;
    }

    /** Case-insensitive match of the keyword in the given string or string-array fields. */
    private static boolean matches(JsonObject o, String keyword, String... keys) {
        if (keyword == null) return true;
        String k = keyword.toLowerCase();
        for (String key : keys) {
            JsonElement e = o.get(key);
            if (e == null || e.isJsonNull()) continue;
            for (JsonElement v : e.isJsonArray() ? e.getAsJsonArray() : List.of(e)) {
                if (v.isJsonPrimitive() && v.getAsString().toLowerCase().contains(k)) return true;
            }
        }
        return false;
    }

    // ---- rendering ----

    static JsonObject poi(JsonObject p, Backend.Req r) {
        JsonObject o = strip(p, "shopId", "titlePanoId", "feeds", "content");
        JsonObject c = p.getAsJsonObject("coordinate");
        if (c != null && r.q("lat") != null && r.q("lng") != null) {
            JsonObject coordinate = c.deepCopy();
            coordinate.addProperty("distance", distance(Double.parseDouble(r.q("lat")), Double.parseDouble(r.q("lng")),
                    c.get("lat").getAsDouble(), c.get("lng").getAsDouble()));
            o.add("coordinate", coordinate);
        }
        if (str(p, "titlePanoId") != null) put(o, "titlePano", panoBean(panos.get(str(p, "titlePanoId")), r.account));
        JsonArray content = new JsonArray();
        for (JsonObject item : list(p, "content")) {
            JsonObject ci = strip(item, "panoId");
            if (str(item, "panoId") != null) put(ci, "pano", panoBean(panos.get(str(item, "panoId")), r.account));
            content.add(ci);
        }
        o.add("content", content);
        if (content.size() > 0) o.addProperty("contentId", num(content.get(0).getAsJsonObject(), "id"));
        JsonObject shop = shops.get(num(p, "shopId"));
        o.addProperty("hasShop", shop != null);
        if (shop != null) o.add("shop", shop(shop, true, r.account));
        List<JsonObject> campaigns = list(p, "campaigns");
        if (!campaigns.isEmpty()) o.add("currentCampaign", campaigns.get(0));
        List<JsonObject> said = comments.getOrDefault("pois/" + num(p, "id"), List.of());
        if (!said.isEmpty()) o.add("comment", shown(said.get(0)));
        o.addProperty("isInWishes", r.account != null && r.account.wishPois.contains(num(p, "id")));
        return o;
    }

    /** Great-circle distance in metres. */
    private static int distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    static JsonObject shop(JsonObject s, boolean showcase, Accounts.Account account) {
        JsonObject o = strip(s, "freight", "returnAddress");
        List<JsonObject> onsale = onsale().stream().filter(p -> num(p, "shopId") == num(s, "id")).collect(Collectors.toList());
        o.addProperty("onsaleCount", onsale.size());
        if (showcase) {
            o.add("showcase", array(onsale.stream().limit(4).map(p -> product(p, account)).collect(Collectors.toList())));
        }
        return o;
    }

    static JsonObject product(JsonObject p, Accounts.Account account) {
        JsonObject o = strip(p, "brandId", "shopId", "catalogId", "categoryId", "skus", "promotion");
        put(o, "brand", brands.get(num(p, "brandId")));
        JsonObject shop = shops.get(num(p, "shopId"));
        if (shop != null) o.add("shop", shop(shop, false, account));
        List<JsonObject> skuList = list(p, "skus").stream().map(s -> sku(p, s)).collect(Collectors.toList());
        o.add("skus", array(skuList));
        skuList.stream().mapToInt(s -> num(s, "price")).min().ifPresent(min -> o.addProperty("price", String.valueOf(min)));
        if (p.has("promotion")) {
            JsonObject promotion = p.getAsJsonObject("promotion").deepCopy();
            list(p, "skus").stream().filter(s -> s.has("promoPrice")).mapToInt(s -> num(s, "promoPrice")).min()
                    .ifPresent(min -> promotion.addProperty("price", String.valueOf(min)));
            promotion.add("skus", array(list(p, "skus").stream().filter(s -> s.has("promoPrice"))
                    .map(s -> obj("id", num(s, "id"), "price", str(s, "promoPrice"))).collect(Collectors.toList())));
            o.add("promotion", promotion);
        }
        o.addProperty("isInWishes", account != null && account.wishProducts.contains(num(p, "id")));
        return o;
    }

    /** The short product that order items and cart entries carry. */
    static JsonObject productBrief(JsonObject p) {
        JsonObject o = obj("id", num(p, "id"), "name", str(p, "name"), "coverImage", str(p, "coverImage"), "status", str(p, "status"));
        JsonObject shop = shops.get(num(p, "shopId"));
        if (shop != null) o.add("shop", shop(shop, false, null));
        return o;
    }

    static JsonObject sku(JsonObject p, JsonObject s) {
        JsonObject o = strip(s, "promoPrice");
        o.addProperty("productId", num(p, "id"));
        if (!o.has("coverImage")) put(o, "coverImage", p.get("coverImage"));
        if (p.has("promotion") && s.has("promoPrice")) {
            JsonObject promotion = p.getAsJsonObject("promotion").deepCopy();
            promotion.add("price", s.get("promoPrice"));
            o.add("promotion", promotion);
        }
        return o;
    }

    static JsonObject topic(JsonObject t, Accounts.Account account) {
        int id = num(t, "id");
        JsonObject o = topicBrief(t);
        JsonObject author = authors.get(num(t, "authorId"));
        if (author != null) o.add("author", author(author, account, false));
        o.addProperty("isInFavorites", account != null && account.favTopics.contains(id));
        o.addProperty("favCount", String.valueOf(Accounts.accounts.stream().filter(a -> a.favTopics.contains(id)).count()));
        o.addProperty("commentCount", String.valueOf(comments.getOrDefault("topics/" + id, List.of()).size()));
        o.addProperty("viewCount", String.valueOf(num(t, "viewCount")));
        return o;
    }

    /** The topic without the seed's author reference and internal fields. */
    private static JsonObject topicBrief(JsonObject t) {
        return strip(t, "authorId", "elite", "tags");
    }

    static JsonObject author(JsonObject a, Accounts.Account account, boolean withTopics) {
        int id = num(a, "id");
        JsonObject o = a.deepCopy();
        List<JsonObject> own = topics.values().stream().filter(t -> num(t, "authorId") == id).collect(Collectors.toList());
        o.addProperty("topicCount", own.size());
        o.addProperty("followersCount", Accounts.accounts.stream().filter(x -> x.follows.contains(id)).count());
        o.addProperty("isFollowed", account != null && account.follows.contains(id));
        if (withTopics) {
            JsonArray list = new JsonArray();
            for (JsonObject t : own) list.add(topicBrief(t));
            o.add("topics", list);
        }
        return o;
    }

    /** Every scene, the day ones first: the app shows the first half by day and the second half by night. */
    private static JsonObject panoBean(JsonObject pano, Accounts.Account account) {
        if (pano == null) return null;
        JsonObject o = strip(pano, "productIds");
        o.add("scenes", array(list(pano, "scenes").stream().sorted(Comparator.comparing(s -> !"day".equals(str(s, "time"))))
                .map(s -> strip(s, "image")).collect(Collectors.toList())));
        JsonArray linked = new JsonArray();
        if (pano.has("productIds")) {
            for (JsonElement id : pano.getAsJsonArray("productIds")) {
                JsonObject p = products.get(id.getAsInt());
                if (p != null) linked.add(product(p, account));
            }
        }
        o.add("products", linked);
        return o;
    }

    // ---- handlers ----

    /** A home section: id lists of the seed become the objects they name, the rest is sent as written. */
    private static JsonObject section(String key, Backend.Req r) {
        Map<String, Function<Integer, JsonObject>> by = new HashMap<>();
        Function<Integer, JsonObject> poi = id -> pois.containsKey(id) ? poi(pois.get(id), r) : null;
        Function<Integer, JsonObject> topic = id -> topics.containsKey(id) ? topic(topics.get(id), r.account) : null;
        Function<Integer, JsonObject> product = id -> products.containsKey(id) ? product(products.get(id), r.account) : null;
        by.put("pois", poi);
        by.put("recommendedPois", poi);
        by.put("topics", topic);
        by.put("recommendedTopics", topic);
        by.put("productTopics", topic);
        by.put("products", product);
        by.put("recommendedProducts", product);
        by.put("authors", id -> authors.containsKey(id) ? author(authors.get(id), r.account, false) : null);
        by.put("brands", brands::get);
        by.put("productCatalogs", catalogs::get);
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject(key).entrySet()) {
            Function<Integer, JsonObject> f = by.get(e.getKey());
            if (f == null) {
                out.add(e.getKey(), e.getValue());
                continue;
            }
            JsonArray a = new JsonArray();
            for (JsonElement id : e.getValue().getAsJsonArray()) put(a, f.apply(id.getAsInt()));
            out.add(e.getKey(), a);
        }
        return out;
    }

    private static void put(JsonArray a, JsonObject o) {
        if (o != null) a.add(o);
    }

    private static Object homeOfUnit(Backend.Req r) {
        String bu = r.p("bu");
        if (!seed.getAsJsonObject("businessUnits").has(bu)) throw new Backend.Fail(404, "业务单元不存在");
        return obj("topics", array(topicsWhere(t -> bu.equals(str(t, "bu")), r)),
                "pois", array(pois.values().stream().filter(p -> bu.equals(str(p, "bu"))).map(p -> poi(p, r)).collect(Collectors.toList())),
                "products", array(products.values().stream().filter(p -> bu.equals(str(catalogs.get(num(p, "catalogId")), "bu")))
                        .map(p -> product(p, r.account)).collect(Collectors.toList())));
    }

    private static JsonObject businessUnits() {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("businessUnits").entrySet()) {
            JsonObject unit = e.getValue().getAsJsonObject().deepCopy();
            unit.add("productCatalogs", array(catalogs.values().stream().filter(c -> e.getKey().equals(str(c, "bu"))).collect(Collectors.toList())));
            out.add(e.getKey(), unit);
        }
        return out;
    }

    private static Object weather(Backend.Req r) {
        List<JsonObject> cities = list(seed, "cities");
        JsonObject city = cities.stream().filter(c -> str(c, "name").equals(r.q("city"))).findFirst().orElse(cities.get(0));
        JsonObject o = strip(city, "name");
        o.add("businessUnits", businessUnits());
        return o;
    }

    private static Object qrcode(Backend.Req r) {
        String data = str(r.body, "data");
        JsonObject codes = seed.getAsJsonObject("qrcodes");
        String url = data == null ? null : codes.has(data) ? str(codes, data)
                : data.matches("(?i)(https?|yier)://.+") ? data : null;
        if (url == null) throw new Backend.Fail(404, "无法识别的二维码");
        return obj("url", url, "data", data);
    }

    private static Object hotSearch(Backend.Req r) {
        JsonObject o = seed.getAsJsonObject("hotSearch").deepCopy();
        Comparator<JsonObject> byViews = Comparator.comparingInt((JsonObject x) -> num(x, "viewCount")).reversed();
        o.add("pois", array(pois.values().stream().sorted(byViews).limit(3).map(p -> poi(p, r)).collect(Collectors.toList())));
        o.add("topics", array(topics.values().stream().sorted(byViews).limit(3).map(t -> topic(t, r.account)).collect(Collectors.toList())));
        o.add("products", array(onsale().stream().limit(3).map(p -> product(p, r.account)).collect(Collectors.toList())));
        return o;
    }

    private static List<JsonObject> onsale() {
        return products.values().stream().filter(p -> "onsale".equals(str(p, "status"))).collect(Collectors.toList());
    }

    private static Object search(Backend.Req r) {
        String keyword = r.q("keyword"), type = String.valueOf(r.q("type"));
        switch (type) {
            case "POI":
                return page(pois.values().stream().filter(p -> matches(p, keyword, "name", "brief", "address", "tags", "category"))
                        .map(p -> poi(p, r)).collect(Collectors.toList()), r.page());
            case "PRODUCT":
                return products(p -> matches(p, keyword, "name", "brief", "tags"), r);
            case "TOPIC":
                return page(topicsWhere(t -> matches(t, keyword, "title", "brief", "tags"), r), r.page());
            default:
                throw new Backend.Fail(400, "未知的搜索类型");
        }
    }

    private static Object poiList(Backend.Req r) {
        String bu = r.q("bu"), city = r.q("city"), keyword = r.q("member"), sort = String.valueOf(r.q("sort"));
        List<JsonObject> list = pois.values().stream()
                .filter(p -> (bu == null || bu.equals(str(p, "bu"))) && (city == null || city.equals(str(p, "city")))
                        && matches(p, keyword, "name", "brief", "address", "tags"))
                .map(p -> poi(p, r)).collect(Collectors.toList());
        if (sort.equals("distance") && r.q("lat") != null) {
            list.sort(Comparator.comparingInt(p -> p.getAsJsonObject("coordinate").get("distance").getAsInt()));
        } else if (sort.equals("viewCount")) {
            list.sort(Comparator.comparingInt((JsonObject p) -> num(p, "viewCount")).reversed());
        } else if (sort.equals("releatedAt")) {
            list.sort(Comparator.comparing((JsonObject p) -> String.valueOf(str(p, "createdAt"))).reversed());
        }
        return page(list, r.page());
    }

    private static Object products(Predicate<JsonObject> filter, Backend.Req r) {
        return page(onsale().stream().filter(filter).map(p -> product(p, r.account)).collect(Collectors.toList()), r.page());
    }

    private static List<JsonObject> topicsWhere(Predicate<JsonObject> filter, Backend.Req r) {
        return topics.values().stream().filter(filter).map(t -> topic(t, r.account)).collect(Collectors.toList());
    }

    private static JsonObject topicList(String caption, List<JsonObject> list, Backend.Req r) {
        JsonObject o = page(list, r.page());
        if (caption != null) o.addProperty("caption", str(seed.getAsJsonObject("captions"), caption));
        return o;
    }

    private static Object viewTopic(Backend.Req r) {
        JsonObject t = find(topics, r.pid("id"), "专题");
        t.addProperty("viewCount", num(t, "viewCount") + 1);
        return topic(t, r.account);
    }

    private static Object comments(String kind, Map<Integer, JsonObject> owners, Backend.Req r) {
        find(owners, r.pid("id"), "内容");
        return page(comments.getOrDefault(kind + "/" + r.pid("id"), List.of()).stream().map(Catalog::shown).collect(Collectors.toList()), r.page());
    }

    /** A comment with its author's current profile. */
    private static JsonObject shown(JsonObject c) {
        JsonObject o = strip(c, "userId");
        Accounts.accounts.stream().filter(a -> a.id == num(c, "userId")).findFirst().ifPresent(a -> o.add("user", a.profile.deepCopy()));
        return o;
    }

    private static Object comment(String kind, Map<Integer, JsonObject> owners, Backend.Req r) {
        Accounts.Account a = r.user();
        find(owners, r.pid("id"), "内容");
        String text = str(r.body, "text");
        if (text == null || text.trim().isEmpty()) throw new Backend.Fail(400, "评论内容不能为空");
        JsonObject c = obj("id", ++commentSeq, "text", text.trim(), "createdAt", Backend.now(), "userId", a.id);
        comments.computeIfAbsent(kind + "/" + r.pid("id"), k -> new ArrayList<>()).add(0, c);
        return shown(c);
    }

    private static Object uncomment(String kind, Backend.Req r) {
        Accounts.Account a = r.user();
        List<JsonObject> list = comments.getOrDefault(kind + "/" + r.pid("id"), new ArrayList<>());
        JsonObject c = list.stream().filter(x -> num(x, "id") == r.pid("commentId")).findFirst()
                .orElseThrow(() -> new Backend.Fail(404, "评论不存在"));
        if (num(c, "userId") != a.id) throw new Backend.Fail(403, "只能删除自己的评论");
        list.remove(c);
        return ok();
    }

    private static Object pano(Backend.Req r) {
        return panoBean(find(panos, r.p("id"), "全景"), r.account);
    }

    /** The panorama player's krpano configuration: one scene element per scene of the project. */
    private static Object panoXml(Backend.Req r) {
        StringBuilder xml = new StringBuilder("<krpano>\n");
        for (JsonObject s : list(find(panos, r.p("id"), "全景"), "scenes")) {
            xml.append("  <scene name=\"").append(esc(str(s, "name"))).append("\" title=\"").append(esc(str(s, "title")))
                    .append("\" thumburl=\"").append(esc(str(s, "thumburl"))).append("\">\n    <view");
            JsonObject view = s.getAsJsonObject("view");
            if (view != null) view.entrySet().forEach(e -> xml.append(' ').append(e.getKey()).append("=\"").append(esc(e.getValue().getAsString())).append('"'));
            xml.append("/>\n    <image><sphere url=\"").append(esc(str(s, "image"))).append("\"/></image>\n  </scene>\n");
        }
        return new Backend.Raw("application/xml; charset=utf-8", xml.append("</krpano>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Object infoSpot(Backend.Req r) {
        for (JsonObject pano : panos.values()) {
            for (JsonObject spot : list(pano, "infoSpots")) {
                if (String.valueOf(str(spot, "id")).equals(r.p("id"))) return obj("name", str(spot, "name"), "content", str(spot, "content"));
            }
        }
        throw new Backend.Fail(404, "介绍不存在");
    }
}
