// Replaces the backend's account endpoints (UserService: login, signup, captcha, profile, addresses, wishes, follows, member, vouchers, pay keys) and Qiniu's form upload.
package server;

import static server.Backend.array;
import static server.Backend.num;
import static server.Backend.obj;
import static server.Backend.ok;
import static server.Backend.on;
import static server.Backend.page;
import static server.Backend.seed;
import static server.Backend.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

final class Accounts {
    /** One user: sign-in data, the User profile the app shows, and what the user keeps. */
    static final class Account {
        final int id;
        String mobile;
        String password;
        final Map<String, String> linked = new HashMap<>();
        final JsonObject profile;
        final JsonObject payKey;
        final List<JsonObject> addresses = new ArrayList<>();
        final LinkedHashSet<Integer> wishPois = new LinkedHashSet<>();
        final LinkedHashSet<Integer> wishProducts = new LinkedHashSet<>();
        final LinkedHashSet<Integer> favTopics = new LinkedHashSet<>();
        final LinkedHashSet<Integer> follows = new LinkedHashSet<>();
        final List<JsonObject> points = new ArrayList<>();
        final List<JsonObject> vouchers = new ArrayList<>();
        final List<JsonObject> notifications = new ArrayList<>();
        String memberStatus = "inactive";
        boolean coffeeClaimed;

        Account(int id, String mobile) {
            this.id = id;
            this.mobile = mobile;
            profile = obj("id", id, "mobile", mobile, "alias", "用户" + mobile.substring(mobile.length() - 4), "type", 0);
            payKey = obj("memberId", "M" + (100000 + id), "partnerId", str(seed, "partnerId"),
                    "cipherKey", randomHex(8), "signatureKey", randomHex(16));
        }
    }

    static final List<Account> accounts = new ArrayList<>();
    private static final Map<String, Account> tokens = new HashMap<>();
    /** mobile -> {code, expiry}. */
    private static final Map<String, String[]> captchas = new HashMap<>();
    /** Upload tokens are Qiniu's: bucket:hmac-sha1(policy):policy, signed with this server's secret. */
    private static final String BUCKET = "yier";
    private static final byte[] uploadSecret = new byte[20];
    private static final Map<String, byte[]> files = new HashMap<>();
    static final List<JsonObject> feedback = new ArrayList<>();
    private static final SecureRandom random = new SecureRandom();
    private static final String[] LINKS = {"wxUnionId", "wxOpenId", "qqOpenId", "weiboUid"};
    private static final String[] PROFILE = {"alias", "avatar", "gender", "birthday"};
    private static int addressSeq;

    private Accounts() {
    }

    static void init() {
        accounts.clear();
        tokens.clear();
        captchas.clear();
        random.nextBytes(uploadSecret);
        files.clear();
        feedback.clear();
        addressSeq = 0;

        on("GET", "captcha", r -> {
            String mobile = mobile(r.q("mobile"));
            String code = String.format("%06d", random.nextInt(1000000));
            captchas.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * 60 * 1000)});
            System.out.println("captcha for " + mobile + ": " + code);
            return ok();
        });
        on("GET", "signup-check", r -> {
            if (byMobile(mobile(r.q("mobile"))) != null) throw new Backend.Fail(409, "该手机号已注册");
            return ok();
        });
        on("POST", "signup", Accounts::signup);
        on("POST", "login", Accounts::login);
        on("POST", "logout", r -> {
            tokens.values().removeIf(a -> a == r.account);
            return ok();
        });
        on("POST", "password", r -> {
            String mobile = mobile(str(r.body, "mobile"));
            Account a = byMobile(mobile);
            if (a == null) throw new Backend.Fail(404, "该手机号未注册");
            checkCaptcha(mobile, str(r.body, "captcha"));
            a.password = required(r.body, "password", "请输入密码");
            return ok();
        });
        on("GET", "profile", r -> r.user().profile);
        on("PATCH", "profile", r -> {
            JsonObject profile = r.user().profile;
            for (String k : PROFILE) if (str(r.body, k) != null) profile.addProperty(k, k.equals("birthday") ? birthday(str(r.body, k)) : str(r.body, k));
            return profile;
        });
        on("POST", "feedback", r -> {
            feedback.add(obj("content", required(r.body, "content", "请输入反馈内容"), "email", str(r.body, "email"),
                    "userId", r.account == null ? null : r.account.id, "createdAt", Backend.now()));
            return ok();
        });
        on("POST", "uptoken", Accounts::uptoken);
        on("GET", "working-key", r -> r.user().payKey);

        on("GET", "shipping-addresses", r -> obj("list", array(r.user().addresses)));
        on("POST", "shipping-addresses", Accounts::saveAddress);
        on("DELETE", "shipping-addresses/{id}", r -> {
            Account a = r.user();
            JsonObject address = address(a, r.pid("id"));
            a.addresses.remove(address);
            if (num(address, "isDefault") == 1 && !a.addresses.isEmpty()) a.addresses.get(0).addProperty("isDefault", 1);
            return ok();
        });

        on("POST", "member/activate", r -> {
            r.user().memberStatus = "active";
            return ok();
        });
        on("GET", "member", r -> {
            Account a = r.user();
            return obj("id", a.id, "status", a.memberStatus, "points", a.points.stream().mapToInt(p -> num(p, "points")).sum());
        });
        on("GET", "member/points", r -> page(r.user().points, r.page()));
        on("GET", "coffee-coupon", r -> obj("available", !r.user().coffeeClaimed));
        on("POST", "coffee-coupon", r -> {
            Account a = r.user();
            if (a.coffeeClaimed) throw new Backend.Fail(409, "已领取过咖啡券");
            a.coffeeClaimed = true;
            a.vouchers.add(0, issueVoucher(seed.getAsJsonObject("coffeeVoucher")));
            return ok();
        });
        on("GET", "vouchers", r -> page(r.user().vouchers.stream().map(Accounts::voucher).collect(Collectors.toList()), r.page()));
        on("GET", "vouchers/{code}", r -> voucher(r.user().vouchers.stream().filter(v -> r.p("code").equals(str(v, "code")))
                .findFirst().orElseThrow(() -> new Backend.Fail(404, "卡券不存在"))));

        keep("follows/authors", "authorId", Catalog.authors, a -> a.follows, (id, r) -> Catalog.author(Catalog.authors.get(id), r.account, false));
        keep("wishes/pois", "poiId", Catalog.pois, a -> a.wishPois, (id, r) -> Catalog.poi(Catalog.pois.get(id), r));
        keep("wishes/products", "productId", Catalog.products, a -> a.wishProducts, (id, r) -> Catalog.product(Catalog.products.get(id), r.account));
        keep("favorites/topics", "topicId", Catalog.topics, a -> a.favTopics, (id, r) -> Catalog.topic(Catalog.topics.get(id), r.account));
    }

    interface Render {
        JsonObject apply(int id, Backend.Req r);
    }

    /** POST adds ids ({key} or {key+"s":[...]}), GET pages them newest first, DELETE removes one. */
    private static void keep(String path, String key, Map<Integer, JsonObject> from, Function<Account, LinkedHashSet<Integer>> set, Render render) {
        on("POST", path, r -> {
            LinkedHashSet<Integer> ids = set.apply(r.user());
            List<Integer> add = new ArrayList<>();
            if (r.body.has(key)) add.add(r.body.get(key).getAsInt());
            if (r.body.has(key + "s")) for (JsonElement e : r.body.getAsJsonArray(key + "s")) add.add(e.getAsInt());
            if (add.isEmpty()) throw new Backend.Fail(400, "缺少" + key);
            for (int id : add) Catalog.find(from, id, "内容");
            for (int id : add) {
                ids.remove(id);
                ids.add(id);
            }
            return ok();
        });
        on("GET", path, r -> {
            List<Integer> ids = new ArrayList<>(set.apply(r.user()));
            List<JsonObject> list = new ArrayList<>();
            for (int i = ids.size() - 1; i >= 0; i--) list.add(render.apply(ids.get(i), r));
            return page(list, r.page());
        });
        on("DELETE", path + "/{id}", r -> {
            if (!set.apply(r.user()).remove(r.pid("id"))) throw new Backend.Fail(404, "未收藏");
            return ok();
        });
    }

    static Account byToken(String token) {
        return tokens.get(token);
    }

    private static Account byMobile(String mobile) {
        return accounts.stream().filter(a -> mobile.equals(a.mobile)).findFirst().orElse(null);
    }

    private static String mobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Backend.Fail(400, "手机号格式不正确");
        return mobile;
    }

    private static String required(JsonObject body, String key, String msg) {
        String v = str(body, key);
        if (v == null || v.trim().isEmpty()) throw new Backend.Fail(400, msg);
        return v;
    }

    /** A birthday as the app sends it (y-M-d), kept in the backend's date format. */
    private static String birthday(String s) {
        try {
            return Backend.date(java.time.LocalDate.parse(s, java.time.format.DateTimeFormatter.ofPattern("y-M-d")).atStartOfDay(java.time.ZoneOffset.UTC).toInstant());
        } catch (java.time.format.DateTimeParseException e) {
            throw new Backend.Fail(400, "生日格式不正确");
        }
    }

    static String captcha(String mobile) {
        String[] issued = captchas.get(mobile);
        return issued == null ? null : issued[0];
    }

    private static void checkCaptcha(String mobile, String code) {
        String[] issued = captchas.get(mobile);
        if (issued == null || !issued[0].equals(code) || Long.parseLong(issued[1]) < System.currentTimeMillis()) {
            throw new Backend.Fail(400, "验证码错误或已过期");
        }
        captchas.remove(mobile);
    }

    private static JsonObject session(Account a, boolean isNew) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        return obj("accessToken", token, "user", a.profile, "Id", a.profile, "isNew", isNew, "isSignupRequired", false);
    }

    private static Object login(Backend.Req r) {
        String type = String.valueOf(str(r.body, "type"));
        Account found = null;
        if (type.equals("password")) {
            String name = str(r.body, "username") != null ? str(r.body, "username") : str(r.body, "mobile");
            if (str(r.body, "captcha") != null) checkCaptcha(String.valueOf(name), str(r.body, "captcha"));
            found = accounts.stream().filter(a -> a.mobile.equals(name) || a.profile.get("alias").getAsString().equals(name))
                    .findFirst().orElse(null);
            if (found == null || found.password == null || !found.password.equals(str(r.body, "password"))) {
                throw new Backend.Fail(400, "用户名或密码错误");
            }
        } else if (List.of("wechat", "qq", "weibo").contains(type)) {
            for (String k : LINKS) {
                String id = str(r.body, k);
                if (id != null && found == null) found = accounts.stream().filter(a -> id.equals(a.linked.get(k))).findFirst().orElse(null);
            }
            if (found == null) return obj("isSignupRequired", true, "isNew", false);
        } else {
            throw new Backend.Fail(400, "不支持的登录方式");
        }
        return session(found, false);
    }

    /** Sign-up by mobile and captcha, with a password or with the third-party ids to bind. */
    private static Object signup(Backend.Req r) {
        String mobile = mobile(str(r.body, "mobile"));
        checkCaptcha(mobile, str(r.body, "captcha"));
        Account a = byMobile(mobile);
        boolean bind = false;
        for (String k : LINKS) bind |= str(r.body, k) != null;
        boolean isNew = a == null;
        if (!bind && a != null) throw new Backend.Fail(409, "该手机号已注册");
        if (isNew) {
            a = new Account(accounts.size() + 1, mobile);
            if (!bind) a.password = required(r.body, "password", "请设置密码");
            accounts.add(a);
        }
        for (String k : LINKS) if (str(r.body, k) != null) a.linked.put(k, str(r.body, k));
        return session(a, isNew);
    }

    private static Object saveAddress(Backend.Req r) {
        Account a = r.user();
        JsonObject in = r.body;
        for (String k : new String[]{"recipient", "cellNumber", "province", "city"}) required(in, k, "请填写完整的收货地址");
        JsonObject address = num(in, "id") > 0 ? address(a, num(in, "id")) : null;
        if (address == null) {
            address = obj("id", ++addressSeq);
            a.addresses.add(address);
        }
        for (String k : new String[]{"name", "recipient", "cellNumber", "province", "city", "district", "street"}) {
            if (str(in, k) != null) address.addProperty(k, str(in, k));
        }
        StringBuilder full = new StringBuilder();
        for (String k : new String[]{"province", "city", "district", "street"}) if (str(address, k) != null) full.append(str(address, k));
        address.addProperty("address", full.toString());
        boolean isDefault = a.addresses.size() == 1 || num(in, "isDefault") == 1;
        if (isDefault) a.addresses.forEach(x -> x.addProperty("isDefault", 0));
        address.addProperty("isDefault", isDefault || num(address, "isDefault") == 1 ? 1 : 0);
        return ok();
    }

    static JsonObject address(Account a, int id) {
        return a.addresses.stream().filter(x -> num(x, "id") == id).findFirst()
                .orElseThrow(() -> new Backend.Fail(404, "收货地址不存在"));
    }

    private static JsonObject issueVoucher(JsonObject template) {
        Instant now = Instant.now();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 16; i++) code.append(random.nextInt(10));
        JsonObject shops = new JsonObject();
        List<JsonObject> shopList = new ArrayList<>();
        if (template.has("shopIds")) for (JsonElement id : template.getAsJsonArray("shopIds")) shopList.add(Catalog.shop(Catalog.shops.get(id.getAsInt()), false, null));
        return obj("code", code.toString(), "name", str(template, "name"), "amount", str(template, "amount"),
                "validFrom", Backend.date(now), "validTo", Backend.date(now.plus(num(template, "validDays"), ChronoUnit.DAYS)),
                "shops", array(shopList), "redeemed", false);
    }

    /** A voucher with its status: redeemed, notstarted, expired or available. */
    private static JsonObject voucher(JsonObject v) {
        JsonObject o = Catalog.strip(v, "redeemed");
        Instant now = Instant.now();
        o.addProperty("status", v.get("redeemed").getAsBoolean() ? "redeemed"
                : now.isBefore(Backend.parseDate(str(v, "validFrom"))) ? "notstarted"
                : now.isAfter(Backend.parseDate(str(v, "validTo"))) ? "expired" : "available");
        return o;
    }

    static void addPoints(Account a, int points, String remark) {
        if ("active".equals(a.memberStatus) && points > 0) {
            a.points.add(0, obj("createdAt", Backend.now(), "points", points, "remark", remark, "type", "accumulation"));
        }
    }

    /** The pay-key signature of a text: md5(text + the account's signatureKey), in hex. */
    static String sign(Account a, String text) {
        return Backend.hex(Backend.digest("MD5", (text + str(a.payKey, "signatureKey")).getBytes(StandardCharsets.UTF_8)));
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Backend.hex(b);
    }

    // ---- uploads (the avatar goes to Qiniu's form upload, here the root path of this server) ----

    private static Object uptoken(Backend.Req r) {
        r.user();
        List<String> values = new ArrayList<>();
        r.body.entrySet().forEach(e -> values.add(e.getValue().getAsString()));
        String catalog = values.isEmpty() ? "upload" : values.get(0);
        String name = values.size() > 1 ? values.get(values.size() - 1).replaceAll("[^\\w.-]", "_") : "file";
        String key = catalog.replaceAll("[^\\w-]", "_") + "/" + randomHex(4) + "-" + name;
        String policy = base64Url(Backend.GSON.toJson(obj("scope", BUCKET + ":" + key, "deadline", System.currentTimeMillis() / 1000 + 3600))
                .getBytes(StandardCharsets.UTF_8));
        String token = BUCKET + ":" + base64Url(hmac(policy)) + ":" + policy;
        return obj("tokens", List.of(obj("key", key, "token", token, "url", r.host + "/files/" + key)));
    }

    /** Qiniu's form upload: multipart fields token, key and file; answers {key,hash}. */
    static Object upload(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) throw new Backend.Fail(400, "invalid multipart format");
        Map<String, byte[]> fields = multipart(body, contentType.substring(at + 9).replace("\"", "").trim());
        String[] token = fields.containsKey("token") ? new String(fields.get("token"), StandardCharsets.UTF_8).split(":") : new String[0];
        if (token.length != 3 || !token[1].equals(base64Url(hmac(token[2])))) throw new Backend.Fail(401, "bad token");
        JsonObject policy = com.google.gson.JsonParser.parseString(new String(java.util.Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (num(policy, "deadline") < System.currentTimeMillis() / 1000) throw new Backend.Fail(401, "expired token");
        String key = str(policy, "scope").substring(BUCKET.length() + 1);
        if (fields.containsKey("key") && !key.equals(new String(fields.get("key"), StandardCharsets.UTF_8))) {
            throw new Backend.Fail(403, "key doesn't match with scope");
        }
        byte[] file = fields.get("file");
        if (file == null) throw new Backend.Fail(400, "file is empty");
        files.put(key, file);
        return obj("key", key, "hash", etag(file));
    }

    private static byte[] hmac(String data) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(uploadSecret, "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64Url(byte[] data) {
        return java.util.Base64.getUrlEncoder().encodeToString(data);
    }

    private static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> fields = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\bname=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !m.find() || m.start() > split) continue;
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            fields.put(m.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return fields;
    }

    /** Qiniu's etag: url-safe base64 of 0x16+sha1 (one 4 MB block) or 0x96+sha1 of the blocks' sha1s. */
    private static String etag(byte[] data) {
        int block = 4 << 20;
        byte[] hash;
        byte prefix = 0x16;
        if (data.length <= block) {
            hash = Backend.digest("SHA-1", data);
        } else {
            java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += block) {
                all.writeBytes(Backend.digest("SHA-1", java.util.Arrays.copyOfRange(data, i, Math.min(data.length, i + block))));
            }
            hash = Backend.digest("SHA-1", all.toByteArray());
            prefix = (byte) 0x96;
        }
        byte[] out = new byte[hash.length + 1];
        out[0] = prefix;
        System.arraycopy(hash, 0, out, 1, hash.length);
        return base64Url(out);
    }

    static Object file(String key) {
        byte[] data = files.get(key);
        if (data == null) throw new Backend.Fail(404, "Not Found");
        String type = URLConnection.guessContentTypeFromName(key);
        return new Backend.Raw(type == null ? "application/octet-stream" : type, data);
    }
}
