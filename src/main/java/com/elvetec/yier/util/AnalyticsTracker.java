/*
 * Sends Google Analytics hits through the shared tracker from App.getInstance(): screen views,
 * events, and enhanced-ecommerce product actions for impressions, clicks, details, add, checkout,
 * purchase and refund. Integer page ids become screen names through two SparseArrays filled once
 * in the static block; trackScreen reads only the first, trackEventWithDetails only the second,
 * and trackScreenEvent tries the first and then the second. Most methods set the tracker's screen
 * name before sending, and that name stays on the tracker for later hits. Product actions ride on
 * ScreenViewBuilder hits, and several methods catch and print exceptions instead of throwing.
 */
package com.elvetec.yier.util;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.api.poi.mode.DetailOrderList;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.base.App;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Google Analytics event tracker
 */
public final class AnalyticsTracker {

    /**
     * Shared by the doOnSubscribe, onNext and onCompleted steps of trackSearchImpressions; each
     * call replaces it with a fresh builder before any impression is added.
     */
    private static HitBuilders.ScreenViewBuilder impressionBuilder;
    /**
     * Main lookup from page id to screen name; SparseArray.get returns null for an id that is not
     * present.
     */
    private static SparseArray<String> screenNames;
    /**
     * Secondary table: trackScreenEvent uses it when the main table yields a null or empty name,
     * and trackEventWithDetails reads only this one.
     */
    private static SparseArray<String> fallbackScreenNames;

    static {
        screenNames = new SparseArray<>();
        screenNames.put(0xff0000, "首页");
        screenNames.put(0xff0001, "开机推荐");
        screenNames.put(0xff0002, "搜索");
        screenNames.put(0xff0003, "搜索-专题");
        screenNames.put(0xff0004, "搜索-逛店");
        screenNames.put(0xff0005, "搜索-商品");
        // Same key as the line above; SparseArray.put replaces the existing value, so only this
        // later name is kept for that key.
        screenNames.put(0xff0005, "抽屉");
        screenNames.put(0xff0100, "咨询列表");
        screenNames.put(0xff0101, "资讯");
        screenNames.put(0xff0102, "资讯地图");
        screenNames.put(0xff0103, "资讯全屏全景");
        screenNames.put(0xff0104, "动态:对应原店主说跳转详情");
        screenNames.put(0xff0105, "信息热点浮层");
        screenNames.put(0xff0106, "商品热点浮层");
        screenNames.put(0xff0107, "资讯全屏图片");
        screenNames.put(0xff0108, "资讯场景");
        screenNames.put(0xff0109, "Pano 全屏");
        screenNames.put(0xff0200, "商品详情");
        screenNames.put(0xff0201, "商品确认");
        screenNames.put(0xff0202, "店铺:对应目前的商品列表");
        screenNames.put(0xff0203, "推荐商品列表");
        screenNames.put(0xff0204, "商品全屏图片");
        screenNames.put(0xff0205, "商品品牌详情");
        screenNames.put(0xff0206, "商品品牌列表");
        screenNames.put(0xff0207, "商品专题列表");
        // Insertion order does not matter here; SparseArray keeps its keys sorted whatever order
        // they are put in.
        screenNames.put(0xff0209, "购物车商品修改属性");
        screenNames.put(0xff0208, "购物车");
        screenNames.put(0xff020A, "购物车订单确认");
        screenNames.put(0xff0300, "专题详情");
        screenNames.put(0xff0301, "商品专题");
        screenNames.put(0xff0302, "专题列表");
        screenNames.put(0xff0303, "推荐专题列表");
        screenNames.put(0xff0304, "专题全屏图片");
        screenNames.put(0xff0305, "活动");
        screenNames.put(0xff0306, "标签专题列表");
        screenNames.put(0xff0307, "作者列表");
        screenNames.put(0xff0400, "我的订单");
        screenNames.put(0xff0401, "订单详情");
        screenNames.put(0xff0402, "物流追踪");
        screenNames.put(0xff0403, "订单消息中心");
        screenNames.put(0xff0404, "售后详情");
        screenNames.put(0xff0405, "退货信息填写");
        screenNames.put(0xff0406, "快递单扫描");
        screenNames.put(0xff0407, "支付成功");
        screenNames.put(0xff0408, "退款商品选择");
        screenNames.put(0xff0409, "退款工单确认");
        screenNames.put(0xff040A, "售后订单详情");
        screenNames.put(0xff0500, "订单选择地址");
        screenNames.put(0xff0501, "订单地址管理");
        screenNames.put(0xff0502, "订单新增地址");
        screenNames.put(0xff0503, "订单修改地址");
        screenNames.put(0xff0601, "设置地址管理");
        screenNames.put(0xff0602, "设置新增地址");
        screenNames.put(0xff0603, "设置修改地址");
        screenNames.put(0xff0700, "修改资料");
        screenNames.put(0xff0701, "意见反馈");
        screenNames.put(0xff0702, "联系合作");
        screenNames.put(0xff0703, "关于我们");
        screenNames.put(0xff0704, "设置");
        screenNames.put(0xff0705, "个人中心");
        screenNames.put(0xff0800, "登陆");
        screenNames.put(0xff0801, "忘记密码");
        screenNames.put(0xff0802, "快速注册");
        screenNames.put(0xff0803, "快速注册-个人资料填写");
        screenNames.put(0xff0804, "第三方登陆-绑定手机");
        screenNames.put(0xff0805, "用户协议");
        screenNames.put(0xff0900, "分类-家居");
        screenNames.put(0xff0901, "分类-时尚");
        screenNames.put(0xff0902, "分类-艺术");
        screenNames.put(0xff0903, "分类-咖啡");
        screenNames.put(0xff0904, "分类-阅读");
        screenNames.put(0xff0905, "分类");
        screenNames.put(0xff0906, "分类下拉窗");
        screenNames.put(0xff0A00, "我的收藏");
        screenNames.put(0xff0A01, "平台主页");
        screenNames.put(0xff0A02, "启动页");
        screenNames.put(0xff0A03, "全屏图片展示");

        screenNames.put(0xff0A14, "会员登记");
        screenNames.put(0xff0A15, "会员详情");
        screenNames.put(0xff0A16, "会员积分记录");

        screenNames.put(0xff0A08, "资讯导航");
        screenNames.put(0xff0B00, "活动列表页");

        fallbackScreenNames = new SparseArray<>();
        fallbackScreenNames.put(0xff0A04, "联系客服");
        // Same key as the line above, so this later put replaces the earlier name for that key.
        fallbackScreenNames.put(0xff0A04, "联系商铺");
        fallbackScreenNames.put(0xff0A05, "首页推荐");
        fallbackScreenNames.put(0xff0A06, "订单信息");
        fallbackScreenNames.put(0xff0A07, "推送消息");
        fallbackScreenNames.put(0xff0A09, "收藏");
        fallbackScreenNames.put(0xff0A11, "订阅");
        fallbackScreenNames.put(0xff0A10, "主题切换");
        fallbackScreenNames.put(0xff0A12, "我的卡券列表");
        fallbackScreenNames.put(0xff0A13, "卡券详情");
    }

    /**
     * Uses only the main table, so an id found only in fallbackScreenNames sets a null screen
     * name. Dimension 1 carries App.channelName and dimension 2 a fixed string.
     */
    public static void trackScreen(int pageID) {
        Tracker tracker = App.getInstance().getTracker();
        tracker.setScreenName(screenNames.get(pageID));
        tracker.send(new HitBuilders.ScreenViewBuilder()
            .setCustomDimension(1, App.channelName)
            .setCustomDimension(2, "3.0.1")
            .build());
    }

    public static void trackScreenEvent(int pageID, String eventName, String... addition) {
        Tracker tracker = App.getInstance().getTracker();
        String screenName = screenNames.get(pageID);
        // TextUtils.isEmpty treats both null and "" as missing, so the fallback table is tried in
        // either case.
        if (TextUtils.isEmpty(screenName)) {
            screenName = fallbackScreenNames.get(pageID);
        }
        tracker.setScreenName(screenName);

        // With addition ("a", "b") and screen name "X" the action is "X-a-b"; an empty array, from
        // a call with no extra arguments, gives "X-"; a null array gives just "X".
        String eventAction = addition != null ? String.format("%s-%s", screenName, TextUtils.join("-", addition)) : screenName;

        // This screen view carries the screen name set above plus the channel dimension, and it is
        // sent before the event.
        tracker.send(new HitBuilders.ScreenViewBuilder()
            .setCustomDimension(1, App.channelName)
            .build());

        tracker.send(new HitBuilders.EventBuilder()
            .setCategory(eventName)
            .setAction(eventAction)
            .build());
    }

    public static void trackScreenEventDefault(int pageID, String eventName) {
        // The null is passed as the whole varargs array, so addition is null in trackScreenEvent
        // and the event action is the screen name alone.
        trackScreenEvent(pageID, eventName, null);
    }

    /**
     * Sends an event for the given screen, then a screen view with the channel custom dimension.
     * @param eventCategory event category
     * @param screenID screen id
     * @param strings attachment attributes
     */
    public static void trackEventWithDetails(String eventCategory, int screenID, String... strings) {
        //screen
        String screenName = fallbackScreenNames.get(screenID);
        //event
        String eventAction = String.format("%s-%s", screenName, TextUtils.join("-", strings));

        // For an id missing from fallbackScreenNames, screenName is null and String.format renders
        // it as the text "null", e.g. "null-a-b". The event is sent first, outside the try, so an
        // exception from it propagates to the caller.
        Tracker tracker = App.getInstance().getTracker();
        tracker.send(new HitBuilders.EventBuilder()
            .setCategory(eventCategory)
            .setAction(eventAction)
            .build());
        // Only the follow-up screen view is guarded; if it fails, the event has already been sent,
        // and the error is logged under the GATracker tag.
        try {
            tracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(1, App.channelName)
                .build());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GATracker", "setAppChannel: ", e);
        }
    }

    /**
     * The category and action are sent as given, with no screen-name lookup, followed by a screen
     * view carrying the channel dimension.
     */
    public static void trackEvent(String eventCategory, String eventAction) {

        Tracker tracker = App.getInstance().getTracker();

        tracker.send(new HitBuilders.EventBuilder()
            .setCategory(eventCategory)
            .setAction(eventAction)
            .build());

        try {
            tracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(1, App.channelName)
                .build());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GATracker", "setAppChannel: ", e);
        }
    }

    public static void trackChannel(String channel) {
        Tracker tracker = App.getInstance().getTracker();
        // The installer id stays set on the tracker, so hits sent after this call carry it as well
        // as the event below.
        tracker.setAppInstallerId(channel);
        tracker.send(new HitBuilders.EventBuilder()
            .setCategory("渠道")
            .setAction(channel)
            .build());

        // This screen view sets only dimension 2; dimension 1 is not set on this hit.
        try {
            tracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(2, "3.0.1")
                .build());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GATracker", "setAppChannel: ", e);
        }
    }

    /**
     * search list page's impression screen view
     * @param products product list
     */
    public static void trackSearchImpressions(List<Prodcut> products) {
        // No scheduler is applied, so the whole chain runs on the calling thread and the hit is
        // sent before the method returns. An empty list still completes and sends a screen view
        // with no impressions; an exception in map goes to printStackTrace and nothing is sent.
        Observable.from(products)
            .doOnSubscribe(() -> impressionBuilder = new HitBuilders.ScreenViewBuilder())
            .map(item -> new Product().setId(String.valueOf(item.id)).setName(item.name))
            .subscribe(p -> impressionBuilder.addImpression(p, "搜索商品列表"), Throwable::printStackTrace,
                    () -> {
                        Tracker tracker = App.getInstance().getTracker();
                        tracker.setScreenName("搜索-商品列表");
                        tracker.send(impressionBuilder.build());
                    });
    }

    /**
     * This event sends a click action for products in a list, followed by a detail action.
     * @param product clicked product
     * @param listName name of the product list
     */
    public static void trackProductClick(Prodcut product, String listName) {
        // The outer catch covers the click hit, e.g. a null product, which fails before anything
        // is sent.
        try {
            //tap on product in the list
            Product p = new Product()
                    .setId(String.valueOf(product.id))
                    .setName(product.name);

            ProductAction productAction = new ProductAction(ProductAction.ACTION_CLICK)
                    .setProductActionList(listName);

            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                    .addProduct(p)
                    .setProductAction(productAction);

            Tracker tracker = App.getInstance().getTracker();
            tracker.setScreenName(listName);
            tracker.send(builder.build());

            // By this point the click hit has been sent; an exception here loses only the detail
            // hit and is caught by this inner block.
            try {
                //product detail
                Product p1 = new Product()
                    .setId(String.valueOf(product.id))
                    .setName(product.name);

                ProductAction productAction1 = new ProductAction(ProductAction.ACTION_DETAIL)
                    .setProductActionList("商品详情");

                HitBuilders.ScreenViewBuilder builder1 = new HitBuilders.ScreenViewBuilder()
                    .addProduct(p1)
                    .setProductAction(productAction1);

                Tracker tracker1 = App.getInstance().getTracker();
                tracker1.setScreenName("商品详情");
                tracker1.send(builder1.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackBuyNowClick(Prodcut product) {
        try {
            Product p = new Product()
                    .setId(String.valueOf(product.id))
                    .setName(product.name);

            // The add action is tagged with a fixed list name rather than a caller-supplied one.
            ProductAction productAction = new ProductAction(ProductAction.ACTION_ADD)
                    .setProductActionList("立即购买");

            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                    .addProduct(p)
                    .setProductAction(productAction);

            Tracker tracker = App.getInstance().getTracker();
            tracker.setScreenName("商品确认购买页");
            tracker.send(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void trackCheckoutList(ArrayList<Prodcut> products) {
        try {
            // A null list throws at the loop and is caught here. Failures for a single product are
            // caught inside trackCheckout, so one bad product does not stop the loop.
            for(Prodcut prodcut : products) {
                trackCheckout(prodcut);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a checkout action for the product on the order confirm page.
     */
    public static void trackCheckout(Prodcut product) {
        // Each product is sent as its own hit, so a list of three products produces three checkout
        // hits.
        try {
            Product p = new Product()
                    .setId(String.valueOf(product.id))
                    .setName(product.name);

            ProductAction productAction = new ProductAction(ProductAction.ACTION_CHECKOUT)
                    .setProductActionList("提交订单Order");

            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                    .addProduct(p)
                    .setProductAction(productAction);

            Tracker tracker = App.getInstance().getTracker();
            tracker.setScreenName("订单确认页面");
            tracker.send(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackPurchase(DetailOrderList list) {
        // A null list, null orders, or an empty order list sends nothing.
        if (list != null && list.orders != null && !list.orders.isEmpty()) {
            for (DetailOrder order : list.orders) {
                // The try is per order, so a NumberFormatException skips only that order and the
                // loop moves on.
                try {
                    // Each order is reported with its first item only. The quantity comes from
                    // that item while the price is the whole order's total spread over that quantity.
                    DetailOrder.ItemsBean item = order.items.get(0);
                    Prodcut product = item.product;
                    // If formatPrice yields "90.00" and count is 3, the price is 30.0; a count of
                    // 0 gives Infinity, since the division is done in double and does not throw.
                    Product p = new Product()
                            .setId(String.valueOf(product.id))
                            .setName(product.name)
                            .setPrice(Double.parseDouble(ViewTextHelper.formatPrice(order.totalPrice)) / item.count)
                            .setQuantity(item.count);

                    // The order id becomes the transaction id, so each order is reported as its
                    // own transaction.
                    ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                            .setTransactionId(order.id);

                    HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                            .addProduct(p)
                            .setProductAction(productAction);

                    Tracker tracker = App.getInstance().getTracker();
                    tracker.setScreenName("支付成功");
                    tracker.send(builder.build());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void trackRefund(String orderId) {
        try {
            // The refund hit carries no product, only the transaction id, and uses a fixed screen
            // name.
            ProductAction productAction = new ProductAction(ProductAction.ACTION_REFUND)
                    .setTransactionId(orderId);
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                    .setProductAction(productAction);
            Tracker tracker = App.getInstance().getTracker();
            tracker.setScreenName("申请退款");
            tracker.send(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
