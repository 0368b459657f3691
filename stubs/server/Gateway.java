// Replaces the wallet SDK's payment gateway (com.evdetra.sdk, POST {base}acquirer/interact): a billing stand-in that leaves every payment, recharge and withdrawal unpaid or failed.
package server;

import static server.Backend.obj;
import static server.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Every call is a POST to a path ending in acquirer/interact: a JSON body naming the service (for
 * createPayOrder, the signed order text that the backend's payment-charges hands out) with the
 * headers partner (the member id; createPayOrder: the partner id) and sign = md5(body + the member's
 * signatureKey). The keys are those the backend (Accounts) issues, so this runs in the backend's JVM
 * and shares its lock. Card and ID numbers come DES-encrypted with the member's cipherKey. Answers are
 * {responseCode, responseMsg, ...} in the shapes of the SDK's result models: "000" done, "111"
 * waiting (an SMS code, a transfer, a payment nobody completes), "gateway*" bad signature, "mb04"
 * wrong pay password, "channel121" wrong SMS code, "cash44" order already paid, others refused.
 * Kept per member: real name, pay password, the SMS mobile, bound cards, balance and its flows.
 * SMS codes are printed, and read by tests through smsCode.
 */
public final class Gateway {
    private static final String[][] BANKS = {{"ICBC", "中国工商银行", "622202"}, {"CCB", "中国建设银行", "621700"}, {"CMB", "招商银行", "622588"}};

    /** What the gateway keeps for a member. */
    private static final class Wallet {
        String certName;
        String certNumber;
        /** As the SDK sends it, encrypted; compared as sent. */
        String payPassword;
        String mobile;
        BigDecimal balance = BigDecimal.ZERO;
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> flows = new ArrayList<>();
    }

    /** A payment (createPayOrder; outOrderNo = the backend's order ids), a recharge or a withdrawal. */
    private static final class Order {
        final int id;
        final String memberId;
        final String kind;
        final BigDecimal amount;
        final String outOrderNo;
        final String describe;
        boolean paid;

        Order(int id, String memberId, String kind, BigDecimal amount, String outOrderNo, String describe) {
            this.id = id;
            this.memberId = memberId;
            this.kind = kind;
            this.amount = amount;
            this.outOrderNo = outOrderNo;
            this.describe = describe;
        }
    }

    /** A refused call: its response code and message. */
    private static final class Reject extends RuntimeException {
        final String code;

        Reject(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Map<String, Wallet> wallets = new HashMap<>();
    private static final Map<Integer, Order> orders = new LinkedHashMap<>();
    /** Cards waiting for their SMS code: card id -> card (with its mobile). */
    private static final Map<String, JsonObject> pendingCards = new HashMap<>();
    /** SMS codes sent: ticket (uuid, card id or payment id) -> {mobile, code}. */
    private static final Map<String, String[]> codes = new LinkedHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static int seq;
    private static HttpServer server;

    /** Starts the backend on the second port (default 8080) and the gateway on the first (default 8090), in one JVM. */
    public static void main(String[] args) throws IOException {
        int backend = Backend.start(args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend on http://127.0.0.1:" + backend + Backend.BASE);
        System.out.println("Gateway on http://127.0.0.1:" + port + "/gateway-outrpc/acquirer/interact");
    }

    /** Starts on the port (0 = a free one) with no wallets or orders; returns the bound port. */
    public static int start(int port) throws IOException {
        synchronized (Backend.class) {
            stop();
            wallets.clear();
            orders.clear();
            pendingCards.clear();
            codes.clear();
            seq = 1000;
            server = Backend.listen(port, "gateway", Gateway::serve);
            return server.getAddress().getPort();
        }
    }

    public static void stop() {
        synchronized (Backend.class) {
            if (server != null) server.stop(0);
            server = null;
        }
    }

    /**
     * Completes an order as the payer's bank would (only tests call this): orderNo is the gateway's
     * order id or one of the backend order ids it pays. A recharge credits the balance, a withdrawal
     * debits it, and a payment's backend orders are marked paid.
     */
    public static void pay(String orderNo) {
        synchronized (Backend.class) {
            Order o = orders.values().stream().filter(x -> !x.paid && (orderNo.equals(String.valueOf(x.id))
                    || x.outOrderNo != null && Arrays.asList(x.outOrderNo.split(",")).contains(orderNo))).findFirst()
                    .orElseThrow(() -> new IllegalStateException("no unpaid order " + orderNo));
            Wallet w = wallet(o.memberId);
            if (o.kind.equals("pay")) {
                for (String id : o.outOrderNo.split(",")) Orders.pay(id, "GW" + o.id);
            } else {
                w.balance = o.kind.equals("recharge") ? w.balance.add(o.amount) : w.balance.subtract(o.amount);
                w.flows.add(0, obj("amount", o.amount, "balance", w.balance, "describe", o.describe, "time", System.currentTimeMillis(),
                        "type", o.kind.equals("recharge") ? 1 : 2));
            }
            o.paid = true;
        }
    }

    /** The last SMS code sent to the mobile, or null. */
    public static String smsCode(String mobile) {
        synchronized (Backend.class) {
            String code = null;
            for (String[] sent : codes.values()) if (sent[0].equals(mobile)) code = sent[1];
            return code;
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject result;
        byte[] in = ex.getRequestBody().readAllBytes();
        if (!ex.getRequestMethod().equals("POST") || !ex.getRequestURI().getPath().endsWith("acquirer/interact")) {
            status = 404;
            result = obj("responseCode", "404", "responseMsg", "Not Found");
        } else {
            result = interact(ex.getRequestHeaders().getFirst("partner"), ex.getRequestHeaders().getFirst("sign"), in);
        }
        byte[] out = Backend.GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + str(result, "responseCode"));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One call: the headers partner and sign and the body as sent. */
    static JsonObject interact(String partner, String sign, byte[] in) {
        synchronized (Backend.class) {
            String text = new String(in, StandardCharsets.UTF_8);
            try {
                JsonObject p;
                try {
                    p = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Reject("gateway02", "报文格式错误");
                }
                Accounts.Account a = account(partner);
                if (a == null) a = account(str(p, "memberId"));
                if (a == null || sign == null
                        || !sign.equalsIgnoreCase(Accounts.sign(a, text))) {
                    throw new Reject("gateway01", "签名错误");
                }
                JsonObject answer = service(str(p, "service"), p, a);
                if (!answer.has("responseCode")) answer.addProperty("responseCode", "000");
                if (!answer.has("responseMsg")) answer.addProperty("responseMsg", "成功");
                return answer;
            } catch (Reject r) {
                return obj("responseCode", r.code, "responseMsg", r.getMessage());
            }
        }
    }

    private static JsonObject service(String service, JsonObject p, Accounts.Account a) {
        String memberId = str(a.payKey, "memberId");
        Wallet w = wallet(memberId);
        switch (String.valueOf(service)) {
            case "queryIdCertification":
                if (w.certName == null) throw new Reject("mb01", "未实名认证");
                return obj("certName", w.certName, "certNum", w.certNumber, "idCertification", true);
            case "idCertification":
                certify(w, str(p, "certName"), decrypt(a, str(p, "certNumber")));
                return obj("idCertification", true);
            case "openAccount":
                certify(w, str(p, "certName"), decrypt(a, str(p, "certNumber")));
                w.payPassword = required(p, "payPassword");
                return new JsonObject();
            case "isSetPayPassword":
                return obj("setPayPassword", w.payPassword != null);
            case "createPayPassword":
                w.payPassword = required(p, "payPassword");
                return new JsonObject();
            case "checkPayPassword":
                checkPassword(w, str(p, "payPassword"));
                return new JsonObject();
            case "changePayPassword":
                checkPassword(w, str(p, "oldPayPassword"));
                w.payPassword = required(p, "newPayPassword");
                return new JsonObject();
            case "setPayPassword":
                w.mobile = mobile(str(p, "mobile"));
                return obj("uuid", sms(w.mobile, UUID.randomUUID().toString()), "mp", w.mobile);
            case "retrievePayPwd4SMS":
                if (w.mobile == null) throw new Reject("mb06", "未绑定手机号");
                return obj("uuid", sms(w.mobile, UUID.randomUUID().toString()), "mp", w.mobile);
            case "verifyPayPwd4SMS":
                return obj("passVerify", codeMatches(str(p, "uuid"), str(p, "verifyCode")));
            case "resetPayPwd4SMS":
                // refused, not "000": the set-password screen (1515) goes by the response code alone
                if (!codeMatches(str(p, "uuid"), str(p, "verifyCode"))) throw new Reject("channel121", "验证码错误");
                codes.remove(str(p, "uuid"));
                w.payPassword = required(p, "newPayPassword");
                return obj("passVerify", true);
            case "queryAccount":
                return obj("accounts", Arrays.asList(obj("id", 1, "type", 1, "balance", w.balance), obj("id", 2, "type", 2, "balance", BigDecimal.ZERO)));
            case "queryFlow":
                return obj("flows", flows(w, p));
            case "queryBrands":
                return obj("brands", brands(str(p, "toolCode")));
            case "queryCards":
                return obj("cards", cards(w, str(p, "toolCode") == null ? "quickPay" : str(p, "toolCode")));
            case "searchKabin":
                return obj("cardType", "debit", "bankName", bank(cardNumber(a, str(p, "cardNum")))[1]);
            case "sendBindCode":
                return obj("cardId", bindCard(w, a, p));
            case "reSendBindCode": {
                JsonObject card = pendingCard(str(p, "cardId"));
                sms(str(card, "mobile"), str(p, "cardId"));
                return obj("mobile", mask(str(card, "mobile"), 3, 4));
            }
            case "checkBindCode": {
                JsonObject card = pendingCard(str(p, "cardId"));
                if (!codeMatches(str(p, "cardId"), str(p, "verifyCode"))) throw new Reject("channel121", "验证码错误");
                codes.remove(str(p, "cardId"));
                pendingCards.remove(str(p, "cardId"));
                w.cards.add(card);
                return new JsonObject();
            }
            case "unbindCard":
                w.cards.remove(card(w, str(p, "cardId")));
                return new JsonObject();
            case "queryWithdrawCharge":
                // 0.1% of the amount, at least 1 yuan, taken from what reaches the card
                return obj("charge", amount(str(p, "amount")).movePointLeft(3).setScale(2, RoundingMode.UP).max(BigDecimal.ONE));
            case "queryExpectedTime":
                return obj("expectedTime", expectedTime(), "availableLimit", w.balance, "chargeLimit", w.balance);
            case "withdraw": {
                JsonObject card = card(w, str(p, "cardId"));
                checkPassword(w, str(p, "payPassword"));
                BigDecimal amount = amount(str(p, "amount"));
                if (amount.compareTo(w.balance) > 0) throw new Reject("cash02", "可用余额不足");
                Order o = order(memberId, "withdraw", amount, null, "提现到" + str(card, "bankName") + "(" + last4(str(card, "cardNum")) + ")");
                return obj("responseCode", "111", "responseMsg", "提现处理中", "tradeId", String.valueOf(o.id), "expectedTime", expectedTime());
            }
            case "recharge":
                return resultOrder(order(memberId, "recharge", amount(str(p, "amount")), null, "账户充值"), w);
            case "createPayOrder":
                return createPayOrder(p, memberId, w);
            case "balancePay": {
                Order o = payable(memberId, p);
                checkPassword(w, str(p, "payPassword"));
                if (o.amount.compareTo(w.balance) > 0) throw new Reject("cash02", "可用余额不足");
                return obj("responseCode", "111", "responseMsg", "支付处理中", "paymentId", o.id);
            }
            case "quickPay": {
                Order o = payable(memberId, p);
                JsonObject card = card(w, str(p, "cardId"));
                checkPassword(w, str(p, "payPassword"));
                sms(str(card, "mobile"), String.valueOf(o.id));
                return obj("responseCode", "111", "responseMsg", "验证码已发送", "paymentId", o.id, "interactId", o.id, "mobile", str(card, "mobile"));
            }
            case "checkQuicklyCode":
                if (!codeMatches(str(p, "paymentId"), str(p, "verifyCode"))) throw new Reject("channel121", "验证码错误");
                codes.remove(str(p, "paymentId"));
                return new JsonObject();
            case "offlinePay": {
                Order o = payable(memberId, p);
                return obj("responseCode", "111", "responseMsg", "请按以下账户转账", "accountNo", "1001 2345 6789 0000 001", "bankName", "中国工商银行",
                        "cityName", "上海", "componyName", "收款单位", "deptName", "财务部", "interactId", String.valueOf(o.id),
                        "paymentId", String.valueOf(o.id), "proName", o.describe);
            }
            case "receiveSyncResult":
                // a remittance notice (offline pay) waits for the transfer; an app pay's sync result is only noted
                return p.has("transTime") ? obj("responseCode", "111", "responseMsg", "等待到账确认") : new JsonObject();
            case "queryMerge": {
                Order o = orders.get(Backend.toInt(str(p, "mergeId")));
                if (o == null || !o.memberId.equals(memberId)) throw new Reject("cash03", "订单不存在");
                if (!o.paid) throw new Reject("cash45", "订单未支付");
                return obj("orderId", o.id, "succAmount", o.amount);
            }
            case "alipaySDKPay": {
                // the order string that the Alipay app pays; the payment happens there
                Order o = payable(memberId, p);
                return obj("interactId", String.valueOf(o.id), "urlParam", "partner=\"" + str(a.payKey, "partnerId") + "\"&out_trade_no=\"" + o.id
                        + "\"&subject=\"" + o.describe + "\"&total_fee=\"" + o.amount + "\"");
            }
            case "weixinSDKPay": {
                // a prepaid WeChat order that the WeChat app pays
                Order o = payable(memberId, p);
                JsonObject req = obj("appid", "wx" + str(a.payKey, "partnerId").toLowerCase(), "partnerid", str(a.payKey, "partnerId"),
                        "prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""), "noncestr", UUID.randomUUID().toString().replace("-", ""),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "pkg", "Sign=WXPay");
                req.addProperty("sign", Accounts.sign(a, req.toString()));
                req.addProperty("interactId", String.valueOf(o.id));
                return req;
            }
            case "alipayBarcodePay":
            case "weixinBarcodePay":
                throw new Reject("pay03", "暂不支持该支付方式");
            default:
                throw new Reject("sys01", "不支持的服务：" + service);
        }
    }

    /** The backend's signed order; the same orders again get their unpaid gateway order, or cash44 once paid. */
    private static JsonObject createPayOrder(JsonObject p, String memberId, Wallet w) {
        String outOrderNo = required(p, "outOrderNo");
        for (Order o : orders.values()) {
            if (outOrderNo.equals(o.outOrderNo)) {
                return o.paid ? obj("responseCode", "cash44", "responseMsg", "订单已支付", "orderId", o.id) : resultOrder(o, w);
            }
        }
        return resultOrder(order(memberId, "pay", amount(str(p, "amount")), outOrderNo, str(p, "orderDescribe")), w);
    }

    private static JsonObject resultOrder(Order o, Wallet w) {
        List<JsonObject> tools = new ArrayList<>();
        tools.add(obj("code", "quickPay", "name", "快捷支付", "brands", brands("quickPay")));
        // a member without a bound card is offered the balance first
        if (o.kind.equals("pay")) tools.add(w.cards.isEmpty() ? 0 : 1, obj("code", "balancePay", "name", "余额支付", "brands", new JsonArray()));
        if (o.kind.equals("pay")) {
            tools.add(channel("weixinSDKPay", "微信支付", "微信"));
            tools.add(channel("alipaySDKPay", "支付宝支付", "支付宝"));
        }
        tools.add(channel("offlinePay", "线下转账", "线下转账"));
        return obj("orderId", o.id, "orderStatusValue", o.paid ? "paid" : "unpaid", "orderStatusName", o.paid ? "已支付" : "待支付",
                "orderAmount", o.amount, "orderDescribe", o.describe, "protocolTitle", "支付服务协议", "tools", tools,
                "cards", cards(w, "quickPay"), "payerBalance", w.balance);
    }

    /** A tool paid outside the wallet (a third-party app or a bank transfer), with its one brand. */
    private static JsonObject channel(String code, String name, String brand) {
        return obj("code", code, "name", name, "brands", Arrays.asList(obj("name", brand, "bankName", brand, "enable", true, "toolCode", code)));
    }

    private static Order order(String memberId, String kind, BigDecimal amount, String outOrderNo, String describe) {
        Order o = new Order(++seq, memberId, kind, amount, outOrderNo, describe == null ? "" : describe);
        orders.put(o.id, o);
        return o;
    }

    /** The member's unpaid order that the call names (orderId) with its amount (payAmount). */
    private static Order payable(String memberId, JsonObject p) {
        Order o = orders.get(Backend.toInt(str(p, "orderId")));
        if (o == null || !o.memberId.equals(memberId) || o.kind.equals("withdraw")) throw new Reject("cash03", "订单不存在");
        if (o.paid) throw new Reject("cash44", "订单已支付");
        if (o.amount.compareTo(amount(str(p, "payAmount"))) != 0) throw new Reject("cash05", "支付金额与订单不符");
        return o;
    }

    private static int bindCard(Wallet w, Accounts.Account a, JsonObject p) {
        String number = cardNumber(a, str(p, "cardNum"));
        String mobile = mobile(str(p, "mobile"));
        String[] bank = bank(number);
        if (str(p, "certName") != null && w.certName != null && !w.certName.equals(str(p, "certName"))) {
            throw new Reject("mb07", "持卡人与实名信息不一致");
        }
        int id = ++seq;
        pendingCards.put(String.valueOf(id), obj("id", id, "bankCode", bank[0], "bankName", bank[1], "cardNum", mask(number, 0, 4),
                "enable", true, "categoryCode", "debit", "onceLimit", 5, "dayLimit", 20, "supportWithdraw", true, "status", "000", "mobile", mobile));
        if (w.mobile == null) w.mobile = mobile;
        sms(mobile, String.valueOf(id));
        return id;
    }

    /** The bound cards for a tool (quickPay, withdraw2card), each carrying that tool and its bank as brand. */
    private static List<JsonObject> cards(Wallet w, String toolCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject card : w.cards) {
            JsonObject c = card.deepCopy();
            c.remove("mobile");
            c.addProperty("toolCode", toolCode);
            c.add("brands", Backend.array(brands(toolCode).stream().filter(b -> str(b, "bankCode").equals(str(card, "bankCode"))).collect(Collectors.toList())));
            out.add(c);
        }
        return out;
    }

    private static List<JsonObject> brands(String toolCode) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < BANKS.length; i++) {
            out.add(obj("id", i + 1, "name", BANKS[i][1], "bankCode", BANKS[i][0], "bankName", BANKS[i][1], "onceLimit", 5, "dayLimit", 20,
                    "enable", true, "nonWorkingTime", false, "toolCode", toolCode, "categoryCode", "debit"));
        }
        return out;
    }

    /** A page of flows within [beginTime, endTime], of a type ("1" in, "2" out) when given. */
    private static List<JsonObject> flows(Wallet w, JsonObject p) {
        long from = p.has("beginTime") ? p.get("beginTime").getAsLong() : 0;
        long to = p.has("endTime") ? p.get("endTime").getAsLong() : Long.MAX_VALUE;
        List<JsonObject> hits = w.flows.stream().filter(f -> f.get("time").getAsLong() >= from && f.get("time").getAsLong() <= to
                && (str(p, "type") == null || str(p, "type").equals(str(f, "type")))).collect(Collectors.toList());
        int size = Math.max(1, Backend.num(p, "pageSize")), page = Math.max(1, Backend.num(p, "pageNum"));
        return hits.subList(Math.min(hits.size(), (page - 1) * size), Math.min(hits.size(), page * size));
    }

    private static Wallet wallet(String memberId) {
        return wallets.computeIfAbsent(memberId, k -> new Wallet());
    }

    private static Accounts.Account account(String memberId) {
        for (Accounts.Account a : Accounts.accounts) if (memberId != null && memberId.equals(str(a.payKey, "memberId"))) return a;
        return null;
    }

    private static JsonObject card(Wallet w, String id) {
        for (JsonObject c : w.cards) if (str(c, "id").equals(id)) return c;
        throw new Reject("card03", "银行卡不存在");
    }

    private static JsonObject pendingCard(String id) {
        JsonObject card = pendingCards.get(id);
        if (card == null) throw new Reject("card03", "银行卡不存在");
        return card;
    }

    private static String[] bank(String cardNumber) {
        for (String[] bank : BANKS) if (cardNumber.startsWith(bank[2])) return bank;
        throw new Reject("card01", "暂不支持该银行卡");
    }

    private static String cardNumber(Accounts.Account a, String encrypted) {
        String number = decrypt(a, encrypted).replace(" ", "");
        if (!number.matches("\\d{16,19}")) throw new Reject("card02", "银行卡号不正确");
        return number;
    }

    private static void certify(Wallet w, String name, String number) {
        if (name == null || name.trim().isEmpty() || !number.matches("\\d{15}|\\d{17}[\\dXx]")) throw new Reject("mb05", "姓名或身份证号不正确");
        // a certified member is verified against the identity on record
        if (w.certNumber != null && !(w.certName.equals(name.trim()) && w.certNumber.equalsIgnoreCase(number))) throw new Reject("mb09", "身份信息不一致");
        w.certName = name.trim();
        w.certNumber = number;
    }

    private static void checkPassword(Wallet w, String payPassword) {
        if (w.payPassword == null) throw new Reject("mb03", "未设置支付密码");
        if (!w.payPassword.equals(payPassword)) throw new Reject("mb04", "支付密码错误");
    }

    /** Sends a 6-digit code for the ticket to the mobile; returns the ticket. */
    private static String sms(String mobile, String ticket) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.remove(ticket);
        codes.put(ticket, new String[]{mobile, code});
        System.out.println("sms for " + mobile + ": " + code);
        return ticket;
    }

    private static boolean codeMatches(String ticket, String code) {
        String[] sent = ticket == null ? null : codes.get(ticket);
        return sent != null && sent[1].equals(code);
    }

    private static String decrypt(Accounts.Account a, String encrypted) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(str(a.payKey, "cipherKey").getBytes(StandardCharsets.UTF_8))));
            return new String(c.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Reject("gateway03", "加密字段无法解密");
        }
    }

    private static String required(JsonObject p, String key) {
        String v = str(p, key);
        if (v == null || v.isEmpty()) throw new Reject("sys02", "缺少参数" + key);
        return v;
    }

    private static BigDecimal amount(String s) {
        try {
            BigDecimal amount = new BigDecimal(s.trim());
            if (amount.signum() > 0) return amount;
        } catch (RuntimeException e) {
            // refused below
        }
        throw new Reject("cash04", "金额不正确");
    }

    private static String mobile(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Reject("mb08", "手机号格式不正确");
        return mobile;
    }

    private static long expectedTime() {
        return System.currentTimeMillis() + 2 * 60 * 60 * 1000L;
    }

    private static String last4(String s) {
        return s.substring(Math.max(0, s.length() - 4));
    }

    private static String mask(String s, int head, int tail) {
        if (s == null || s.length() <= head + tail) return s;
        return s.substring(0, head) + "*".repeat(s.length() - head - tail) + s.substring(s.length() - tail);
    }
}
