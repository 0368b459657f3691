// Replaces the backend's order endpoints (UserService: cart validation, orders, payment charges, service tickets, express traces, order notifications).
package server;

import static server.Backend.array;
import static server.Backend.list;
import static server.Backend.num;
import static server.Backend.obj;
import static server.Backend.ok;
import static server.Backend.on;
import static server.Backend.page;
import static server.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Orders {
    /** An order: its owner, the DetailOrder it shows and its express traces (newest first). */
    static final class Order {
        final Accounts.Account owner;
        final JsonObject json;
        final List<JsonObject> traces = new ArrayList<>();

        Order(Accounts.Account owner, JsonObject json) {
            this.owner = owner;
            this.json = json;
        }

        String status() {
            return str(json, "status");
        }
    }

    /** A service ticket: the AfterSaleDetail fields, and the messages between user and platform (oldest first). */
    static final class Ticket {
        final Order order;
        final JsonObject json;
        final List<JsonObject> items = new ArrayList<>();

        Ticket(Order order, JsonObject json) {
            this.order = order;
            this.json = json;
        }

        boolean active() {
            return !"completed".equals(str(json, "status"));
        }
    }

    private static final List<Order> orders = new ArrayList<>();
    private static final List<Ticket> tickets = new ArrayList<>();
    private static int orderSeq;
    private static int messageSeq;

    private Orders() {
    }

    static void init() {
        orders.clear();
        tickets.clear();
        orderSeq = 0;
        messageSeq = 0;

        on("POST", "shopping-cart/validation", Orders::validateCart);
        on("POST", "orders", Orders::create);
        on("POST", "payment-charges", Orders::charge);
        on("GET", "orders", r -> {
            String status = r.q("status");
            return page(mine(r).stream().filter(o -> status == null || status.equals(o.status()))
                    .map(Orders::render).collect(Collectors.toList()), r.page());
        });
        on("GET", "orders/count", r -> {
            List<Order> mine = mine(r);
            Map<String, Object> count = new HashMap<>();
            for (String s : new String[]{"unpaid", "paid", "shipping"}) count.put(s, String.valueOf(mine.stream().filter(o -> s.equals(o.status())).count()));
            count.put("serviceTickets", String.valueOf(tickets.stream().filter(t -> t.order.owner == r.account && t.active()).count()));
            return count;
        });
        on("GET", "orders/{id}", r -> render(order(r)));
        on("DELETE", "orders/{id}", Orders::cancel);
        on("POST", "orders/{id}/complete", r -> {
            Order o = order(r);
            if (!"shipping".equals(o.status())) throw new Backend.Fail(400, "订单当前状态不能确认收货");
            o.json.addProperty("status", "completed");
            o.json.addProperty("completedAt", Backend.now());
            trace(o, "已签收");
            Accounts.addPoints(o.owner, num(o.json, "orderAmount") / 100, "订单" + str(o.json, "id"));
            notify(o, "订单已完成，感谢您的购买");
            return render(o);
        });
        on("GET", "orders/{id}/refundables", r -> {
            Order o = refundable(order(r));
            List<JsonObject> items = list(o.json, "items");
            return obj("orderId", str(o.json, "id"), "shop", o.json.get("shop"), "orderItems", array(items),
                    "refundAmount", String.valueOf(items.stream().mapToInt(i -> num(i, "remain") * unitPaid(i)).sum()));
        });
        on("GET", "orders/{id}/express-traces", r -> {
            Order o = order(r);
            JsonObject delivery = o.json.getAsJsonObject("delivery");
            if (delivery == null) throw new Backend.Fail(404, "暂无物流信息");
            return obj("vendorName", str(delivery, "vendorName"), "expressNo", str(delivery, "expressNo"), "traces", array(o.traces));
        });

        on("POST", "service-tickets", Orders::openTicket);
        on("GET", "service-tickets", r -> {
            r.user();
            List<JsonObject> list = new ArrayList<>();
            for (int i = tickets.size() - 1; i >= 0; i--) {
                Ticket t = tickets.get(i);
                if (t.order.owner != r.account) continue;
                JsonObject o = render(t.order);
                o.add("serviceTicket", summary(t));
                o.add("items", t.json.get("orderItems"));
                list.add(o);
            }
            return page(list, r.page());
        });
        on("GET", "service-tickets/{id}", r -> detail(ticket(r), r.page()));
        on("POST", "service-tickets/{id}", Orders::reply);

        on("GET", "order-notifications", r -> {
            List<JsonObject> all = r.user().notifications;
            JsonObject o = page(all, r.page());
            o.addProperty("totalUnread", all.stream().filter(n -> !n.get("isRead").getAsBoolean()).count());
            return o;
        });
        on("POST", "order-notifications/read", r -> {
            r.user().notifications.forEach(Orders::read);
            return ok();
        });
        on("POST", "order-notifications/{id}/read", r -> {
            read(message(r));
            return ok();
        });
        on("DELETE", "order-notifications/{id}", r -> {
            r.account.notifications.remove(message(r));
            return ok();
        });
    }

    // ---- lookups ----

    private static List<Order> mine(Backend.Req r) {
        Accounts.Account a = r.user();
        return orders.stream().filter(o -> o.owner == a).collect(Collectors.toList());
    }

    private static Order byId(String id) {
        return orders.stream().filter(o -> id.equals(str(o.json, "id"))).findFirst().orElse(null);
    }

    private static Order order(Backend.Req r) {
        return order(r.user(), r.p("id"));
    }

    /** The order of that id that the account owns, or 404. */
    private static Order order(Accounts.Account a, String id) {
        Order o = byId(id);
        if (o == null || o.owner != a) throw new Backend.Fail(404, "订单不存在");
        return o;
    }

    private static Ticket ticket(Backend.Req r) {
        Accounts.Account a = r.user();
        return tickets.stream().filter(t -> num(t.json, "id") == r.pid("id") && t.order.owner == a).findFirst()
                .orElseThrow(() -> new Backend.Fail(404, "售后单不存在"));
    }

    private static JsonObject message(Backend.Req r) {
        return r.user().notifications.stream().filter(n -> num(n, "id") == r.pid("id")).findFirst()
                .orElseThrow(() -> new Backend.Fail(404, "消息不存在"));
    }

    /** The order as DetailOrder, with its latest service ticket. */
    private static JsonObject render(Order o) {
        JsonObject json = o.json.deepCopy();
        for (int i = tickets.size() - 1; i >= 0; i--) {
            if (tickets.get(i).order == o) {
                json.add("serviceTicket", summary(tickets.get(i)));
                break;
            }
        }
        return json;
    }

    private static JsonObject summary(Ticket t) {
        JsonObject latest = t.items.get(t.items.size() - 1);
        return obj("id", num(t.json, "id"), "status", str(t.json, "status"), "userAction", str(t.json, "userAction"),
                "latestItem", obj("content", str(latest, "content"), "createdAt", str(latest, "createdAt")));
    }

    /** What one unit of an item cost: its price less its per-unit discount, in cents. */
    private static int unitPaid(JsonObject item) {
        return num(item, "price") - num(item, "discount");
    }

    // ---- cart and orders ----

    private static Object validateCart(Backend.Req r) {
        r.user();
        JsonArray out = new JsonArray();
        for (JsonObject in : list(r.body, "skus")) {
            JsonObject sku = Catalog.skus.get(num(in, "id"));
            if (sku == null) continue;
            JsonObject product = Catalog.skuProduct.get(num(in, "id"));
            JsonObject o = Catalog.sku(product, sku);
            o.addProperty("count", Math.max(1, num(in, "count")));
            o.add("product", Catalog.productBrief(product));
            out.add(o);
        }
        return obj("skus", out);
    }

    private static Object create(Backend.Req r) {
        Accounts.Account a = r.user();
        List<JsonObject> posted = list(r.body, "orders");
        if (posted.isEmpty()) throw new Backend.Fail(400, "订单中没有商品");
        Map<Integer, Integer> wanted = new HashMap<>();
        for (JsonObject po : posted) {
            int addressId = num(po, "shippingAddressId") > 0 ? num(po, "shippingAddressId") : num(r.body, "shippingAddressId");
            if (a.addresses.stream().noneMatch(x -> num(x, "id") == addressId)) throw new Backend.Fail(400, "请选择收货地址");
            List<JsonObject> items = list(po, "items");
            if (items.isEmpty()) throw new Backend.Fail(400, "订单中没有商品");
            for (JsonObject item : items) {
                JsonObject sku = Catalog.skus.get(num(item, "skuId"));
                if (sku == null) throw new Backend.Fail(404, "商品不存在");
                if (!"onsale".equals(str(Catalog.skuProduct.get(num(item, "skuId")), "status"))) throw new Backend.Fail(400, "商品已下架");
                if (num(item, "count") <= 0) throw new Backend.Fail(400, "商品数量不正确");
                int total = wanted.merge(num(item, "skuId"), num(item, "count"), Integer::sum);
                if (total > num(sku, "stock")) throw new Backend.Fail(400, str(sku, "name") + " 库存不足");
            }
        }
        wanted.forEach((id, count) -> Catalog.skus.get(id).addProperty("stock", num(Catalog.skus.get(id), "stock") - count));
        JsonArray created = new JsonArray();
        for (JsonObject po : posted) {
            int addressId = num(po, "shippingAddressId") > 0 ? num(po, "shippingAddressId") : num(r.body, "shippingAddressId");
            Order o = new Order(a, build(po, Accounts.address(a, addressId), a));
            orders.add(0, o);
            notify(o, "订单已提交，等待付款");
            created.add(render(o));
        }
        return obj("orders", created);
    }

    private static JsonObject build(JsonObject po, JsonObject address, Accounts.Account a) {
        String id = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", ++orderSeq);
        JsonArray items = new JsonArray();
        int total = 0, discount = 0;
        JsonObject shop = null;
        for (JsonObject in : list(po, "items")) {
            JsonObject sku = Catalog.skus.get(num(in, "skuId"));
            JsonObject product = Catalog.skuProduct.get(num(in, "skuId"));
            if (shop == null) shop = Catalog.shops.get(num(product, "shopId"));
            int count = num(in, "count"), price = num(sku, "price"), off = 0;
            JsonObject shown = Catalog.sku(product, sku);
            JsonObject promotion = shown.getAsJsonObject("promotion");
            if (promotion != null && str(in, "promotionId") != null && str(in, "promotionId").equals(str(promotion, "id")) && active(promotion)) {
                off = price - num(promotion, "price");
            }
            List<String> options = list(sku, "options").stream().map(x -> str(x, "name") + "：" + str(x, "value")).collect(Collectors.toList());
            items.add(obj("id", id + "-" + (items.size() + 1), "skuId", num(sku, "id"), "product", Catalog.productBrief(product),
                    "price", String.valueOf(price), "count", count, "options", options, "discount", String.valueOf(off),
                    "promotion", off > 0 ? promotion : null, "coverImage", str(shown, "coverImage"), "remain", count));
            total += price * count;
            discount += off * count;
        }
        int freight = num(shop, "freight");
        String brief = str(items.get(0).getAsJsonObject().getAsJsonObject("product"), "name")
                + (items.size() > 1 ? " 等" + items.size() + "件商品" : "");
        return obj("id", id, "status", "unpaid", "userId", a.id, "shop", shop == null ? null : Catalog.shop(shop, false, null),
                "shippingAddress", address.deepCopy(), "totalPrice", String.valueOf(total), "freight", String.valueOf(freight),
                "discount", String.valueOf(discount), "orderAmount", String.valueOf(total - discount + freight),
                "comments", str(po, "comments"), "brief", brief, "createdAt", Backend.now(), "items", items);
    }

    private static boolean active(JsonObject promotion) {
        java.time.Instant now = java.time.Instant.now();
        return !now.isBefore(Backend.parseDate(str(promotion, "validFrom"))) && !now.isAfter(Backend.parseDate(str(promotion, "validTo")));
    }

    /** The wallet SDK's order: the gateway request as base64 JSON, signed md5(body + signatureKey). */
    private static Object charge(Backend.Req r) {
        Accounts.Account a = r.user();
        List<Order> paying = new ArrayList<>();
        JsonElement ids = r.body.get("orderIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw new Backend.Fail(400, "缺少订单号");
        for (JsonElement id : ids.getAsJsonArray()) {
            Order o = order(a, id.getAsString());
            if (!"unpaid".equals(o.status())) throw new Backend.Fail(400, "订单" + id.getAsString() + "不是待付款状态");
            paying.add(o);
        }
        int amount = paying.stream().mapToInt(o -> num(o.json, "orderAmount")).sum();
        String body = Backend.GSON.toJson(obj("service", "createPayOrder", "requestTime", String.valueOf(System.currentTimeMillis()),
                "partnerId", str(a.payKey, "partnerId"), "memberId", str(a.payKey, "memberId"),
                "outOrderNo", paying.stream().map(o -> str(o.json, "id")).collect(Collectors.joining(",")),
                "amount", String.format("%d.%02d", amount / 100, amount % 100),
                "orderDescribe", paying.stream().map(o -> str(o.json, "brief")).collect(Collectors.joining("；"))));
        return obj("body", Backend.base64(body.getBytes(StandardCharsets.UTF_8)), "sign", Accounts.sign(a, body));
    }

    static void pay(String id, String transactionNo) {
        Order o = byId(id);
        if (o == null || !"unpaid".equals(o.status())) throw new IllegalStateException("no unpaid order " + id);
        o.json.addProperty("status", "paid");
        o.json.add("payment", obj("id", "PAY" + id, "channel", "evdetra", "transactionNo", transactionNo, "paidAt", Backend.now()));
        notify(o, "支付成功，商家正在备货");
    }

    static void ship(String id, String vendorName, String expressNo) {
        Order o = byId(id);
        if (o == null || !"paid".equals(o.status())) throw new IllegalStateException("no paid order " + id);
        o.json.addProperty("status", "shipping");
        o.json.add("delivery", obj("checked", 0, "vendorName", vendorName, "expressNo", expressNo, "createdAt", Backend.now()));
        trace(o, "商家已发货，" + vendorName + " " + expressNo);
        notify(o, "您的订单已发货");
    }

    private static void trace(Order o, String content) {
        JsonObject t = obj("content", content, "time", Backend.now());
        o.traces.add(0, t);
        if (o.json.has("delivery")) o.json.getAsJsonObject("delivery").add("lastTrace", t);
    }

    /** Cancels an unpaid order (its stock goes back); a closed or completed one is deleted. */
    private static Object cancel(Backend.Req r) {
        Order o = order(r);
        switch (o.status()) {
            case "unpaid":
                o.json.addProperty("status", "closed");
                o.json.addProperty("closedAt", Backend.now());
                for (JsonObject item : list(o.json, "items")) restock(item, num(item, "count"));
                notify(o, "订单已取消" + (str(r.body, "reason") == null ? "" : "：" + str(r.body, "reason")));
                return render(o);
            case "closed":
            case "completed":
                if (hasOpenTicket(o)) throw new Backend.Fail(400, "售后处理中，不能删除订单");
                orders.remove(o);
                return render(o);
            default:
                throw new Backend.Fail(400, "订单当前状态不能取消");
        }
    }

    private static void restock(JsonObject item, int count) {
        JsonObject sku = Catalog.skus.get(num(item, "skuId"));
        if (sku != null) sku.addProperty("stock", num(sku, "stock") + count);
    }

    // ---- service tickets ----

    private static Order refundable(Order o) {
        if (!List.of("paid", "shipping", "completed").contains(o.status())) throw new Backend.Fail(400, "订单当前状态不能申请售后");
        if (hasOpenTicket(o)) throw new Backend.Fail(409, "该订单已有售后处理中");
        return o;
    }

    private static boolean hasOpenTicket(Order o) {
        return tickets.stream().anyMatch(t -> t.order == o && t.active());
    }

    /**
     * A refund request. The platform refunds an unshipped order at once; for shipped goods it asks
     * for them back (userAction InputExpressNo, with the shop's return address), goods still on
     * their way being first confirmed as received (userAction ConfirmReceipt).
     */
    private static Object openTicket(Backend.Req r) {
        Order o = order(r.user(), String.valueOf(str(r.body, "orderId")));
        refundable(o);
        String reason = str(r.body, "content");
        if (reason == null || reason.isEmpty()) throw new Backend.Fail(400, "请选择退款原因");
        JsonArray chosen = new JsonArray();
        int amount = 0;
        for (JsonObject in : list(r.body, "orderItems")) {
            if (in.has("selected") && !in.get("selected").getAsBoolean() || num(in, "count") <= 0) continue;
            JsonObject item = list(o.json, "items").stream().filter(i -> str(i, "id").equals(str(in, "id"))).findFirst()
                    .orElseThrow(() -> new Backend.Fail(400, "订单中没有该商品"));
            if (num(in, "count") > num(item, "remain")) throw new Backend.Fail(400, "退款数量超出可退数量");
            JsonObject c = item.deepCopy();
            c.addProperty("count", num(in, "count"));
            chosen.add(c);
            amount += num(in, "count") * unitPaid(item);
        }
        if (chosen.size() == 0) throw new Backend.Fail(400, "请选择退款商品");
        Ticket t = new Ticket(o, obj("id", tickets.size() + 1, "status", "open", "content", reason, "remark", str(r.body, "remark"),
                "refundAmount", String.valueOf(amount), "createdAt", Backend.now(), "orderId", str(o.json, "id"),
                "orderItems", chosen, "shop", o.json.get("shop")));
        tickets.add(t);
        String remark = str(r.body, "remark");
        say(t, "user", reason + (remark == null || remark.isEmpty() ? "" : "；" + remark), null);
        if ("paid".equals(o.status())) {
            refund(t);
        } else {
            t.json.addProperty("status", "inprocess");
            if ("shipping".equals(o.status())) {
                ask(t, "ConfirmReceipt", "商品正在配送中，请收到商品后确认收货，再寄回商品");
            } else {
                askReturn(t);
            }
            notify(o, "售后申请已受理");
        }
        return detail(t, 1);
    }

    /** The ticket as AfterSaleDetail, with one page of its messages. */
    private static JsonObject detail(Ticket t, int page) {
        JsonObject o = t.json.deepCopy();
        JsonObject paged = page(t.items, page);
        o.add("page", paged.get("page"));
        o.add("items", paged.get("list"));
        return o;
    }

    private static Object reply(Backend.Req r) {
        Ticket t = ticket(r);
        String action = String.valueOf(str(r.body, "userAction"));
        if (!t.active() || !action.equals(str(t.json, "userAction"))) throw new Backend.Fail(400, "当前售后无需此操作");
        if (action.equals("InputExpressNo")) {
            String no = str(r.body, "expressNo"), vendor = str(r.body, "vendorName");
            if (no == null || no.isEmpty() || vendor == null || vendor.isEmpty()) throw new Backend.Fail(400, "请填写快递公司和单号");
            say(t, "user", "退货物流：" + vendor + " " + no, null);
            trace(t.order, "买家已寄回商品，" + vendor + " " + no);
            refund(t);
        } else {
            say(t, "user", "已确认收货", null);
            askReturn(t);
        }
        return ok();
    }

    /** The platform asks the user for an action (a message of that type); the ticket waits on it. */
    private static void ask(Ticket t, String action, String content) {
        t.json.addProperty("userAction", action);
        say(t, "platform", content, action);
    }

    /** Asks for the goods back at the shop's return address. */
    private static void askReturn(Ticket t) {
        JsonObject shop = Catalog.shops.get(num(t.order.json.getAsJsonObject("shop"), "id"));
        ask(t, "InputExpressNo", String.valueOf(str(shop, "returnAddress")));
    }

    /** Pays the ticket's amount back: the items' remaining counts fall, and a fully refunded order closes. */
    private static void refund(Ticket t) {
        Order o = t.order;
        for (JsonObject c : list(t.json, "orderItems")) {
            for (JsonObject item : list(o.json, "items")) {
                if (str(item, "id").equals(str(c, "id"))) {
                    item.addProperty("remain", num(item, "remain") - num(c, "count"));
                    restock(item, num(c, "count"));
                }
            }
        }
        if (list(o.json, "items").stream().allMatch(i -> num(i, "remain") == 0)) {
            o.json.addProperty("status", "closed");
            o.json.addProperty("closedAt", Backend.now());
        }
        int amount = num(t.json, "refundAmount");
        say(t, "platform", String.format("退款 ¥%d.%02d 已原路退回", amount / 100, amount % 100), null);
        t.json.addProperty("status", "completed");
        t.json.remove("userAction");
        notify(o, "退款已完成");
    }

    private static void say(Ticket t, String owner, String content, String type) {
        t.items.add(obj("content", content, "owner", owner, "createdAt", Backend.now(), "type", type));
    }

    // ---- notifications ----

    private static void notify(Order o, String content) {
        JsonObject first = list(o.json, "items").get(0);
        o.owner.notifications.add(0, obj("id", ++messageSeq, "image", str(first, "coverImage"),
                "content", "订单" + str(o.json, "id") + "：" + content, "url", "yier://orders/" + str(o.json, "id"),
                "createdAt", Backend.now(), "isRead", false));
    }

    private static void read(JsonObject message) {
        if (!message.get("isRead").getAsBoolean()) {
            message.addProperty("isRead", true);
            message.addProperty("readtime", Backend.now());
        }
    }
}
