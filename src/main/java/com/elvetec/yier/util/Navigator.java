/*
 * Opens the app's screens and outside apps from anywhere in the UI. Each helper builds an explicit
 * Intent, stores the screen's input as extras under string keys, starts the screen, and most then
 * record an analytics screen event with a numeric code and a section label. Some helpers first
 * check UserPrefs.isLoggedIn and open login instead. Deep links go from openLink to
 * resolveLinkIntent and then to buildRouteIntent, which maps the link's host and first path
 * segment to a screen. The only outside state written is LoginActivity.sPendingResultCode and
 * HomeActivity.unreadCount.
 */
package com.elvetec.yier.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.home.mode.BusinessUnits;
import com.elvetec.yier.api.poi.mode.Campaign;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.api.poi.mode.PanoBean;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.api.usercenter.mode.User;
import com.elvetec.yier.api.usercenter.mode.Voucher;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.event.CountEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.view.AgreementActivity;
import com.elvetec.yier.view.BindMobileActivity;
import com.elvetec.yier.view.ForgetPassActivity;
import com.elvetec.yier.view.ImageDetailActivity;
import com.elvetec.yier.view.LoginActivity;
import com.elvetec.yier.view.ProfileActivity;
import com.elvetec.yier.view.SignUpStepOne;
import com.elvetec.yier.view.SignUpStepTwo;
import com.elvetec.yier.view.SplashActivity;
import com.elvetec.yier.view.WebActivity;
import com.elvetec.yier.view.comment.PoiCommentsActivity;
import com.elvetec.yier.view.comment.TopicCommentsActivity;
import com.elvetec.yier.view.home.AuthorActivity;
import com.elvetec.yier.view.home.HomeActivity;
import com.elvetec.yier.view.home.HomeShopActivity;
import com.elvetec.yier.view.home.PoiDetailSingleActivity;
import com.elvetec.yier.view.home.PoiMulParseActivity;
import com.elvetec.yier.view.home.TagTopicsActivity;
import com.elvetec.yier.view.home.TopicsActivity;
import com.elvetec.yier.view.map.MapActivity;
import com.elvetec.yier.view.order.ApplyAfterSaleActivity;
import com.elvetec.yier.view.order.PickSkuActivity;
import com.elvetec.yier.view.poi.AddAddress;
import com.elvetec.yier.view.poi.AddressList;
import com.elvetec.yier.view.poi.AddressManage;
import com.elvetec.yier.view.poi.AfterSaleActivity;
import com.elvetec.yier.view.poi.CampaignListActivity;
import com.elvetec.yier.view.poi.CartConfirmActivity;
import com.elvetec.yier.view.poi.CartOrderConfirmActivity;
import com.elvetec.yier.view.poi.LogisticsDetail;
import com.elvetec.yier.view.poi.OrderConfirmActivity;
import com.elvetec.yier.view.poi.OrderDetail;
import com.elvetec.yier.view.poi.OrderList;
import com.elvetec.yier.view.poi.OrderMsgActivity;
import com.elvetec.yier.view.poi.PanoFullScreenActivity;
import com.elvetec.yier.view.poi.PayResultActivity;
import com.elvetec.yier.view.poi.PoiFullScreenActivity;
import com.elvetec.yier.view.poi.ProductBrandActivity;
import com.elvetec.yier.view.poi.ProductCartConfirmActivity;
import com.elvetec.yier.view.poi.ProductConfirmActivity;
import com.elvetec.yier.view.poi.ProductDetailActivity;
import com.elvetec.yier.view.poi.ProductListActivity;
import com.elvetec.yier.view.poi.SalesReturnActivity;
import com.elvetec.yier.view.poi.ServiceOrderDetail;
import com.elvetec.yier.view.product.BrandListActivity;
import com.elvetec.yier.view.product.HomeProductList;
import com.elvetec.yier.view.search.SearchActivity;
import com.elvetec.yier.view.set.AboutActivity;
import com.elvetec.yier.view.set.CooperateFeedbackActivity;
import com.elvetec.yier.view.set.SettingActivity;
import com.elvetec.yier.view.topic.AuthorListActivity;
import com.elvetec.yier.view.topic.ProductTopicsActivity;
import com.elvetec.yier.view.topic.TopicDetailActivity;
import com.elvetec.yier.view.topic.TopicProductDetailActivity;
import com.elvetec.yier.view.user.CartActivity;
import com.elvetec.yier.view.user.CollectionActivity;
import com.elvetec.yier.view.user.CouponListActivity;
import com.elvetec.yier.view.user.EnableMemberActivity;
import com.elvetec.yier.view.user.MemberDetailActivity;
import com.elvetec.yier.view.user.MemberPointListActivity;
import com.elvetec.yier.view.user.SubscribeActivity;
import com.elvetec.yier.view.user.UserCenterActivity;
import com.elvetec.yier.view.user.VoucherDetailActivity;
import com.elvetec.yier.view.zxing.view.CaptureActivity;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * All methods are static and the class keeps no state between calls, so callers use it as
 * Navigator.openX(context, ...) without creating an instance.
 */
public class Navigator {

    private static final String TAG = Navigator.class.getSimpleName();

    /**
     * Opens password recovery with no preset phone. Its analytics code is the same as in
     * openForgetPassWithPhone, and only the detail string differs, so reports tell the two entry
     * points apart by that string.
     */
    public static void openForgetPass(Context context){
        Intent intent = new Intent(context, ForgetPassActivity.class);
        context.startActivity(intent);
        // Analytics is recorded after startActivity, so if starting the screen throws, no event is
        // sent; the helpers below follow the same order.
        AnalyticsTracker.trackScreenEvent(16713729, "个人中心", new String[]{"登陆页面"});
    }

    public static void openForgetPassWithPhone(Context context,String phone){
        Intent intent = new Intent(context, ForgetPassActivity.class);
        // A null phone is still written, so the extras hold the "PHONE" key with a null value.
        intent.putExtra("PHONE", phone);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16713729, "个人中心", new String[]{"设置"});
    }

    /**
     * Passes no extras; openSignUpStepTwo passes none either, so neither registration step gets
     * data from this class.
     */
    public static void openSignUpStepOne(Context context){
        Intent intent = new Intent(context, SignUpStepOne.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16713730, "个人中心");
    }

    public static void openSignUpStepTwo(Context context){
        Intent intent = new Intent(context, SignUpStepTwo.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16713731, "个人中心");
    }

    /**
     * The map, the int type and the User travel as three separate extras. The HashMap goes through
     * the Serializable overload of putExtra, since HashMap implements Serializable.
     */
    public static void openBindMobile(Context context, HashMap<String, String> userMap,
                                      int type, User user) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra("value", userMap);
        intent.putExtra("type", type);
        intent.putExtra("user", user);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16713732, "个人中心");
    }

    /**
     * Starts the given screen and then finishes the caller, but only when the context is an
     * Activity. With an application or service context the new screen opens and nothing is
     * finished. The analytics code is fixed whatever class is opened.
     */
    public static void openActivityAndFinish(Context context, Class<? extends SupportActivity> topicDetailActivityClass) {
        Intent intent = new Intent(context, topicDetailActivityClass);
        context.startActivity(intent);

        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            activity.finish();
        }

        AnalyticsTracker.trackScreen(16711680);
    }

    public static void openTopicDetail(Context context, int id) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("TOPIC_ID", String.valueOf(id));
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712448, "专题", new String[]{String.valueOf(id)});
    }

    /**
     * Uses the same "TOPIC_ID" keying as openTopicDetail but for the product-topic screen.
     * "product-topics" links reach it with the path segment as the String id.
     */
    public static void openTopicProductDetail(Context context, int id) {
        Intent intent = new Intent(context, TopicProductDetailActivity.class);
        intent.putExtra("TOPIC_ID", String.valueOf(id));
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712449, "专题", new String[]{String.valueOf(id)});
    }

    public static void openPoiDetail(Context context, int id) {
        // Delegates with contentId -1, which openPoiDetailWithContent writes into "CONTENT_ID"
        // unchanged.
        openPoiDetailWithContent(context, id, -1);
    }

    public static void openPoiDetailWithContent(Context context, int id, int contentId) {
        Intent intent = new Intent(context, PoiDetailSingleActivity.class);
        // POI_ID is a String, which matches the "pois" link route. CONTENT_ID stays an int, and
        // links never set it.
        intent.putExtra("POI_ID", String.valueOf(id));
        intent.putExtra("CONTENT_ID", contentId);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16711937, "POI", new String[]{String.valueOf(id)});
    }

    /**
     * Plain login with no pending result code; unlike openLoginWithType, it leaves
     * LoginActivity.sPendingResultCode as it is.
     */
    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreen(16713728);
    }

    /**
     * 带回传
     */
    public static void openLoginWithType(Context context, int resultCode) {
        // The result code goes through a static field on LoginActivity rather than as an extra. It
        // is written before the start call and is shared by every LoginActivity instance in the
        // process, and openLogin does not clear it.
        LoginActivity.sPendingResultCode = resultCode;
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreen(16713728);
    }

    /**
     * Hands over the whole DetailPoi plus the starting position in "CURRENT_POS".
     */
    public static void openPoiMulParse(Context context, DetailPoi detailPoi, int position) {
        Intent intent = new Intent(context, PoiMulParseActivity.class);
        intent.putExtra("DETAIL_POI", detailPoi);
        intent.putExtra("CURRENT_POS", position);
        context.startActivity(intent);
        AnalyticsTracker.trackScreen(16711944);
    }

    public static void openImageDetail(Context context, View view, List<String> list,
                                       int index, int type) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        // putStringArrayListExtra needs an ArrayList, so whatever List is given is copied into
        // one. A null list throws here before anything starts.
        intent.putStringArrayListExtra("IMAGE_URL", new ArrayList<>(list));
        intent.putExtra("CURRENT_POS", index);
        intent.putExtra("type", type);
        // With an Activity, the given view is animated into the new screen as a shared element
        // with the transition name "img". With any other context the screen opens plainly with no
        // animation.
        if (context instanceof Activity) {
            ActivityCompat.startActivity(context, intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            (Activity) context, view, "img").toBundle());
        } else {
            context.startActivity(intent);
        }
        AnalyticsTracker.trackScreen(16714243);
    }

    public static void openSingleImageDetail(Context context,
                                             View view,
                                             String photoUrl) {
        // Wraps one URL in a single-item list, so the viewer opens at index 0 with type -1.
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photoUrl);
        openImageDetail(context, view, photos, 0, -1);
    }

    public static void openPoiFullScreen(Context context, PanoBean panoBean, int index,
                                         DetailPoi detailPoi) {
        Intent intent = new Intent(context, PoiFullScreenActivity.class);
        intent.putExtra("PANO_BEAN", panoBean);
        intent.putExtra("DETAIL_POI", detailPoi);
        intent.putExtra("CURRENT_POS", index);
        // Only an Activity can receive the result for request code 101. With any other context no
        // screen opens at all, yet the analytics event below is still sent.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 101);
        }
        // detailPoi.id is read here, so a null detailPoi throws after the intent was built and,
        // for an Activity, after the screen has started.
        AnalyticsTracker.trackScreenEvent(16711939,
                "POI", new String[]{String.valueOf(detailPoi.id)});
    }

    public static void openWeb(Context context, String hrefUrl, String text) {
        // Does nothing, and records no analytics, when the context is null or the URL is null or
        // empty. The title may be null.
        if (context != null && !TextUtils.isEmpty(hrefUrl)) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("URL", hrefUrl);
            intent.putExtra("TITLE", text);
            context.startActivity(intent);
        }
    }

    public static void openProductDetailById(Context context, int id, boolean fromPoi) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        // The id goes as a String under "PRODUCT_ID", like the "products" link route, and the
        // FROM_POI flag is passed through unchanged.
        intent.putExtra("PRODUCT_ID", String.valueOf(id));
        intent.putExtra("FROM_POI", fromPoi);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712192, "商品", new String[]{String.valueOf(id)});
    }

    /**
     * Sends the full product object under "DETAIL_PRODUCT" instead of an id, with FROM_POI always
     * false. oldProduct.id is read only for analytics, so a null product throws after the start.
     */
    public static void openProductDetail(Context context, Prodcut oldProduct) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("DETAIL_PRODUCT", oldProduct);
        intent.putExtra("FROM_POI", false);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712192, "商品", new String[]{String.valueOf(oldProduct.id)});
    }

    /**
     * From an Activity the given view becomes a shared element named "buy_container"; from other
     * contexts it is a plain start. FAST_BUY is passed through as given.
     */
    public static void openProductConfirm(Context context, Prodcut prodcut, boolean fastBuy, View view) {
        Intent intent = new Intent(context, ProductConfirmActivity.class);
        intent.putExtra("DETAIL_PRODUCT", prodcut);
        intent.putExtra("FAST_BUY", fastBuy);
        if (context instanceof Activity) {
            ActivityCompat.startActivity(context, intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view,
                            "buy_container").toBundle());
        } else {
            context.startActivity(intent);
        }
        AnalyticsTracker.trackScreenEvent(16712193, "商品", new String[]{String.valueOf(prodcut.id)});
    }

    public static void openOrderConfirm(Context context, Prodcut prodcut) {
        // Logged-out users get the plain login screen and the product is dropped, so after login
        // this method does not reopen order confirmation.
        if (UserPrefs.isLoggedIn()) {
            Intent intent = new Intent(context, OrderConfirmActivity.class);
            intent.putExtra("DETAIL_PRODUCT", prodcut);
            context.startActivity(intent);
            AnalyticsTracker.trackScreenEvent(16712705, "订单", new String[]{String.valueOf(prodcut.id)});
        } else {
            openLogin(context);
        }
    }

    public static void openProductList(Context context, ShopBean shopBean, int index) {
        // categories is the caller's own list inside shopBean, so the entry inserted below stays
        // in that object after the call returns.
        List<ShopBean.CategoriesBean> categoriesBeans = shopBean.categories;
        // Checking the first name keeps repeated calls from inserting the "全部" entry twice. An
        // empty categories list makes get(0) throw.
        if (!TextUtils.equals(categoriesBeans.get(0).name, "全部")) {
            ShopBean.CategoriesBean categoriesBean = new ShopBean.CategoriesBean();
            categoriesBean.iconImage = "https://cdn.app.example/product/categoryall.png";
            categoriesBean.name = "全部";
            categoriesBean.id = -1;
            // The inserted entry has id -1 and goes in front. index is passed on unchanged, so [A,
            // B] with index 1 becomes [全部, A, B] and index 1 then points at A rather than B.
            categoriesBeans.add(0, categoriesBean);
        }
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("DETAIL_SHOP", shopBean);
        intent.putExtra("CURRENT_POS", index);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712194, "商品", new String[]{String.valueOf(shopBean.id)});
    }

    /**
     * Sends the category, its business unit and a position. The analytics detail is the category's
     * tag, and the code is the same one used by openHomeProductList and openProductBrandDetail.
     */
    public static void openCategoryProductList(Context context, BusinessUnits.Category categoriesBean, BusinessUnits businessUnits, int index) {
        Intent intent = new Intent(context, ProductListActivity.class);
        intent.putExtra("category", categoriesBean);
        intent.putExtra("CURRENT_POS", index);
        intent.putExtra("BusinessUnits", businessUnits);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712195, "商品", new String[]{String.valueOf(categoriesBean.tag)});
    }


    public static void openHomeProductList(Context context, List<ShopBean.CategoriesBean> categoriesBeans, int index) {
        Intent intent = new Intent(context, HomeProductList.class);
        // Copies the list into an ArrayList, which goes through putExtra's Serializable overload
        // under "category".
        intent.putExtra("category", new ArrayList<>(categoriesBeans));
        intent.putExtra("CURRENT_POS", index);
        context.startActivity(intent);
        // The name at index is read only for analytics, after the screen has started, so an index
        // outside the list throws after the start.
        AnalyticsTracker.trackScreenEvent(16712195, "商品", new String[]{String.valueOf(categoriesBeans.get(index).name)});
    }

    /**
     * All four address helpers use request code 300, so a caller's onActivityResult cannot tell
     * them apart by the code alone.
     */
    public static void openAddressManage(Activity activity) {
        Intent intent = new Intent(activity, AddressManage.class);
        activity.startActivityForResult(intent, 300);
        AnalyticsTracker.trackScreenEvent(16712961, "设置");
    }

    public static void openAddAddress(Activity activity) {
        Intent intent = new Intent(activity, AddAddress.class);
        activity.startActivityForResult(intent, 300);
        AnalyticsTracker.trackScreenEvent(16712962, "设置");
    }

    /**
     * Editing opens the same AddAddress screen as adding and differs only by carrying
     * ADDRESS_BEAN.
     */
    public static void openEditAddress(Activity activity, Address.AddressBean addressBean) {
        Intent intent = new Intent(activity, AddAddress.class);
        intent.putExtra("ADDRESS_BEAN", addressBean);
        activity.startActivityForResult(intent, 300);
        AnalyticsTracker.trackScreenEvent(16712963, "设置");
    }

    public static void openAddressList(Activity activity) {
        Intent intent = new Intent(activity, AddressList.class);
        activity.startActivityForResult(intent, 300);
        AnalyticsTracker.trackScreenEvent(16712960, "设置");
    }

    public static void openOrderDetail(Context context, String id) {
        Intent intent = new Intent(context, OrderDetail.class);
        // The order id goes as a String under "id". openServiceOrderDetail uses the same key for
        // an int, so the two screens read "id" with different types.
        intent.putExtra("id", id);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712705, "订单");
    }

    public static void openServiceOrderDetail(Context context, String oid, int type) {
        Intent intent = new Intent(context, ServiceOrderDetail.class);
        // Here "id" holds the int type, and the order id moves to "ORDER_ID".
        intent.putExtra("id", type);
        intent.putExtra("ORDER_ID", oid);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712705, "订单");
    }

    public static void openOrderList(Context context, int position) {
        Intent intent = new Intent(context, OrderList.class);
        // The position is passed through for the list screen to start on.
        intent.putExtra("CURRENT_POS", position);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712704, "订单");
    }

    public static void openSearch(Context context, int position) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("CURRENT_POS", position);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16711682, "搜索");
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, and the user still has to press
     * call. So no call permission is involved, and no analytics is sent.
     */
    public static void dialServiceHotline(Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:02100000000"));
        context.startActivity(intent);
    }

    public static void dialPhone(Context context, String mobile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // The number goes into the tel: URI as given, so a null mobile becomes the text "null".
        intent.setData(Uri.parse(String.format("tel:%s", mobile)));
        context.startActivity(intent);
    }

    /**
     * 系统设置界面
     *
     * @param context
     */
    public static void openSystemSettings(Context context) {
        // Implicit intent to a system screen. If the device has no handler, startActivity throws
        // ActivityNotFoundException, and nothing here catches it.
        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    public static void openLocationSettings(Context context) {
        // Same as openSystemSettings but for the location source screen, with the same uncaught
        // failure when no handler exists.
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16713476, "设置");
    }

    /**
     * Passes the type through and, unlike its neighbours, records no analytics.
     */
    public static void openCooperateFeedback(Context context, int type) {
        Intent intent = new Intent(context, CooperateFeedbackActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void openAbout(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16713475, "设置");
    }

    public static void openProfile(Context context) {
        Intent intent = new Intent(context, ProfileActivity.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16713472, "设置");
    }

    public static boolean isInternalLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }

        return link.startsWith("yier://") || isHttpUrl(link);
    }

    /**
     * yier://<host>/<path>
     *
     * @param context
     * @param link
     */
    @Nullable
    public static Intent resolveLinkIntent(Context context, String link, String title) {
        // A null result tells openLink, and any other caller, that the link is not handled here.
        if (!isInternalLink(link)) {
            return null;
        } else if (isHttpUrl(link)) {
            // Web links open in the in-app browser with type 121, an extra that openWeb never
            // sets.
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("URL", link);
            intent.putExtra("TITLE", title);
            intent.putExtra("type", 121);

            return intent;
        } else {
            try {
                Uri uri = Uri.parse(link);
                uri.getScheme();
                String host = uri.getHost();
                String path = uri.getPath();
                Set<String> queryParameterSet = uri.getQueryParameterNames();
                // The map stays null when the link has no query. buildRouteIntent treats null the
                // same as empty for "pois".
                Map<String, String> queryMap = null;
                if (!queryParameterSet.isEmpty()) {
                    queryMap = new HashMap<>();
                    for (String str : queryParameterSet) {
                        // getQueryParameter returns the first value of a repeated name, so later
                        // duplicates are lost.
                        queryMap.put(str, uri.getQueryParameter(str));
                    }
                }

                return buildRouteIntent(context, host, path, queryMap);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    private static boolean isHttpUrl(String link) {
        return link.startsWith("http://") || link.startsWith("https://");
    }

    /**
     * yier://<host>/<path>
     *
     * @param context
     * @param link
     */
    public static boolean openLink(Context context, String link, String title) {
        // Returns true only when a screen was actually started. False means the link was empty,
        // not recognised, or failed to resolve, and nothing was shown.
        Intent intent = resolveLinkIntent(context, link, title);
        if (intent != null) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    @Nullable
    private static Intent buildRouteIntent(Context context, String host, String path,
                                           Map<String, String> queryMap) {
        Intent intent = null;

        // A leading slash makes the first element empty, so paths[1] is the first real segment:
        // "/42" splits to ["", "42"]. Deeper segments are ignored, so "/42/more" also gives "42".
        // An empty path splits to one element, and reading paths[1] throws.
        String[] paths = path.split("/");
        switch (host) {
            case "products":
                intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("PRODUCT_ID", paths[1]);
                intent.putExtra("FROM_POI", false);
                break;
            case "pois":
                // Any query parameter switches the route to the shop list, but the parameter
                // values are not forwarded to it.
                if (queryMap == null || queryMap.isEmpty()) {
                    intent = new Intent(context, PoiDetailSingleActivity.class);
                    intent.putExtra("POI_ID", paths[1]);
                } else {
                    intent = new Intent(context, HomeShopActivity.class);
                }
                break;
            case "orders":
                intent = new Intent(context, OrderDetail.class);
                intent.putExtra("id", paths[1]);

                // Resolving an order link also fires a request for the unread notification count.
                // The callback stores the total in HomeActivity.unreadCount and posts a
                // CountEvent. This runs inside resolveLinkIntent, so it happens even when a caller
                // only resolves the intent and never starts it. Errors are only printed.
                ApiClient.subscribeResult(ApiClient.getUserService().orderNotifications(1), rs -> {
                            HomeActivity.unreadCount = rs.totalUnread;
                            RxBus.getInstance().post(new CountEvent(HomeActivity.unreadCount));
                        }, error -> error.printStackTrace()
                );
                break;
            case "vouchers":
                intent = new Intent(context, CouponListActivity.class);
                break;
            case "topics":
                intent = new Intent(context, TopicDetailActivity.class);
                intent.putExtra("TOPIC_ID", paths[1]);
                break;
            case "product-topics":
                intent = new Intent(context, TopicProductDetailActivity.class);
                intent.putExtra("TOPIC_ID", paths[1]);
                break;
            case "authors":
                // A non-numeric author id is caught here and leaves intent null. The caller
                // therefore gets null without the exception reaching resolveLinkIntent.
                try {
                    Intent authorIntent = new Intent(context, AuthorActivity.class);
                    authorIntent.putExtra("id", Integer.parseInt(paths[1]));
                    intent = authorIntent;
                } catch (NumberFormatException e) {
                    // invalid author id: no intent
                }
                break;
            case "home":
                // Only "elite-topics" is recognised under home. Any other segment falls out of the
                // inner switch with intent still null.
                switch (paths[1]) {
                    case "elite-topics":
                        intent = new Intent(context, TopicsActivity.class);
                        break;
                }
                break;
            case "brands":
                intent = new Intent(context, ProductBrandActivity.class);
                intent.putExtra(HomeConstants.productBrandIdKey, Integer.parseInt(paths[1]));
                break;
            case "pois-list":
                intent = new Intent(context, HomeShopActivity.class);
                break;
            // "poi_albums" and every unrecognised host restart at the splash screen.
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
            case "poi_albums":
            default:
                intent = new Intent(context, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
        }
        return intent;
    }

    /**
     * Opens a brand by id with the same key and int type as the "brands" link route, and records
     * no analytics.
     */
    public static void openProductBrand(Context context, int id) {
        Intent intent = new Intent(context, ProductBrandActivity.class);
        intent.putExtra(HomeConstants.productBrandIdKey, id);
        context.startActivity(intent);
    }

    public static void openMap(Context context, DetailPoi detailPoi) {
        Intent intent = new Intent(context, MapActivity.class);
        // Hands over the whole DetailPoi. Its id is read for analytics after the start, so a null
        // POI throws after the screen has opened.
        intent.putExtra("DETAIL_POI", detailPoi);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16711938, "POI", new String[]{String.valueOf(detailPoi.id)});
    }

    /**
     * Opens order messages with no extras.
     */
    public static void openOrderMsg(Context context) {
        Intent intent = new Intent(context, OrderMsgActivity.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712707, "订单");
    }

    public static void navigateToLocation(Context context, LatLng latLng) {
        // A zero in either coordinate counts as no location, so a point on the equator or the
        // prime meridian also gets the failure toast. A null latLng throws here.
        if (latLng.latitude != 0 && latLng.longitude != 0) {
            Intent intent = new Intent("android.intent.action.VIEW",
                    Uri.parse("androidamap://navi?sourceApplication=" + "壹二"
                            + "&lat="
                            + latLng.latitude
                            + "&lon="
                            + latLng.longitude
                            + "&dev=" + 0 + "&style=" + 2));
            // setPackage limits the view intent to one app, so no chooser appears.
            intent.setPackage("com.autonavi.minimap");

            // 第一方案
            if (isAppInstalled(context, "com.autonavi.minimap")) {
                context.startActivity(intent);
            } else {
                // 第二方案
                Intent intentBaiDu = null;
                try {
                    intentBaiDu = Intent.getIntent("intent://map/navi?location="
                            + latLng.latitude
                            + ","
                            + latLng.longitude
                            + "&type=TIME"
                            + "&src=thirdapp.navi.hndist.sydt#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                // If the second app is missing as well, a toast asks the user to install one of
                // the two map clients.
                if (isAppInstalled(context, "com.baidu.BaiduMap")) {
                    context.startActivity(intentBaiDu);
                } else {
                    ToastUtils.show(context, "请安装高德/百度地图客户端");
                }
            }
            // The event is sent whenever both coordinates are non-zero, even when neither app
            // could be opened.
            AnalyticsTracker.trackEventWithDetails("POI", 16714248, new String[0]);
        } else {
            ToastUtils.show(context, "获取目标位置失败");
        }
    }

    /**
     * 传入包名，判断该app是否被安装
     *
     * @param packname
     * @return 如果已被安装返回true，没安装返回false
     */
    private static boolean isAppInstalled(Context context, String packname) {
        // Asked of the package manager: since Android 11 an app no longer sees the data
        // directories of other apps, so looking for /data/data/<package> finds none.
        try {
            // getPackageInfo throws NameNotFoundException for any package it cannot see, and flags
            // 0 ask for no extra details. From Android 11 on, packages this app has not declared
            // visibility for are also reported as not found.
            context.getPackageManager().getPackageInfo(packname, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openLogistics(Context context, DetailOrder detailOrder) {
        Intent intent = new Intent(context, LogisticsDetail.class);
        // The whole order goes under "ORDER", the key that openApplyAfterSale and openPickSku also
        // use.
        intent.putExtra("ORDER", detailOrder);
        context.startActivity(intent);
        // detailOrder.id is already a String and goes straight into the analytics detail.
        AnalyticsTracker.trackScreenEvent(16712706, "订单", new String[]{detailOrder.id});
    }

    public static void openAfterSale(Context context, int type, ShopBean shop) {
        Intent intent = new Intent(context, AfterSaleActivity.class);
        // "id" holds the after-sale type as an int, next to the shop under "DETAIL_SHOP".
        intent.putExtra("id", type);
        intent.putExtra("DETAIL_SHOP", shop);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712708, "订单");
    }

    public static void openSalesReturn(Activity activity, String address, int type) {
        Intent intent = new Intent(activity, SalesReturnActivity.class);
        intent.putExtra("id", type);
        intent.putExtra("ADDRESS", address);
        // Request code 600 carries the result back to the calling Activity, and the address is
        // passed as a plain String.
        activity.startActivityForResult(intent, 600);
        AnalyticsTracker.trackScreenEvent(16712709, "订单");
    }

    /**
     * Both capture helpers use request code 800 and the same analytics code. A caller handling 800
     * cannot tell which one started the scan from the code alone; only the "type" extra, and the
     * hint in the second, differ.
     */
    public static void openCaptureScan(Activity activity) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("type", 2232593);
        activity.startActivityForResult(intent, 800);
        AnalyticsTracker.trackScreenEvent(16712710, "订单");
    }

    public static void openCaptureWithHint(Activity activity, String hint) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        // The hint text is passed as given under "hint_info", and its type value differs from
        // openCaptureScan's.
        intent.putExtra("hint_info", hint);
        intent.putExtra("type", 2236962);
        activity.startActivityForResult(intent, 800);
        AnalyticsTracker.trackScreenEvent(16712710, "订单");
    }

    public static void openPayResult(Context context, String orderId) {
        Intent intent = new Intent(context, PayResultActivity.class);
        // The order id is passed under "id" and also recorded as the analytics detail.
        intent.putExtra("id", orderId);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712711, "订单", new String[]{orderId});
    }

    /**
     * Opens the agreement screen with no extras.
     */
    public static void openAgreement(Context context) {
        Intent intent = new Intent(context, AgreementActivity.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16713733, "个人中心");
    }

    public static void openHomeShopByCategory(Context context, String type) {
        Intent intent = new Intent(context, HomeShopActivity.class);
        // Here "category" holds a String, while the product list helpers use the same key for a
        // category object or a list.
        intent.putExtra("category", type);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16711936, "POI");
    }

    public static void openTopics(Context context) {
        Intent intent = new Intent(context, TopicsActivity.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712450, "专题");
    }

    public static void openAuthor(Context context, int id) {
        Intent intent = new Intent(context, AuthorActivity.class);
        // The id is an int, which matches what the "authors" link route parses from the path.
        intent.putExtra("id", id);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16714241, "专题", new String[]{String.valueOf(id)});
    }

    /**
     * Always starts at position 0 and, unlike openPoiFullScreen, uses a plain start with no result
     * code.
     */
    public static void openPanoFullScreenSimple(Context context, PanoBean panoBean) {
        Intent intent = new Intent(context, PanoFullScreenActivity.class);
        intent.putExtra("PANO_BEAN", panoBean);
        intent.putExtra("CURRENT_POS", 0);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16711945, "POI");
    }

    /**
     * Sends the brand object under productBrandKey. The analytics detail is the brand id with a
     * text label in front.
     */
    public static void openProductBrandDetail(Context context, Prodcut.BrandBean brandBean) {
        Intent intent = new Intent(context, ProductBrandActivity.class);
        intent.putExtra(HomeConstants.productBrandKey, brandBean);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712195,
                "商品", new String[]{"品牌ID：" + brandBean.id});
    }

    public static void openCampaign(Context context, List<Campaign> campaigns) {
        // A single campaign opens its URL through openLink with no title, and if that URL is
        // neither an app nor a web link, nothing opens. Any other size, including an empty list,
        // shows the campaign list screen. Analytics is sent in every case.
        if (campaigns.size() == 1) {
            openLink(context, campaigns.get(0).url, null);
        } else {
            Intent intent = new Intent(context, CampaignListActivity.class);
            intent.putParcelableArrayListExtra("CAMPAIGNS", new ArrayList<>(campaigns));
            context.startActivity(intent);
        }
        AnalyticsTracker.trackScreenEvent(16714496, "活动");
    }

    /**
     * Opens the coupon list when logged in; otherwise it falls back to the plain login screen.
     */
    public static void openCouponList(Context context) {
        if (UserPrefs.isLoggedIn()) {
            Intent intent = new Intent(context, CouponListActivity.class);
            context.startActivity(intent);
            AnalyticsTracker.trackScreenEvent(16714258,
                    "个人中心", new String[]{"我的卡券"});
        } else {
            openLogin(context);
        }
    }

    public static void openVoucherDetailById(Context context, String id) {
        // When logged out nothing happens at all. Unlike openCouponList, no login screen is
        // opened.
        if (UserPrefs.isLoggedIn()) {
            Intent voucherIntent = new Intent(context, VoucherDetailActivity.class);
            voucherIntent.putExtra("id", id);
            context.startActivity(voucherIntent);
            AnalyticsTracker.trackScreenEvent(16714259,
                    "个人中心", new String[]{"卡券列表点击", id});
        }
    }

    public static void openVoucherDetail(Activity activity, Voucher voucher) {
        // Same logged-out behaviour as openVoucherDetailById, but the whole Voucher is sent and
        // the result returns under request code 500.
        if (UserPrefs.isLoggedIn()) {
            Intent voucherIntent = new Intent(activity, VoucherDetailActivity.class);
            voucherIntent.putExtra("Voucher", voucher);
            activity.startActivityForResult(voucherIntent, 500);
            AnalyticsTracker.trackScreenEvent(16714259,
                    "个人中心", new String[]{"H5跳转卡券详情"});
        }
    }

    public static void openBrandList(Context context, List<Prodcut.BrandBean> datas) {
        Intent intent = new Intent(context, BrandListActivity.class);
        // Copies the list into an ArrayList for putParcelableArrayListExtra under productBrandKey,
        // the same key openProductBrandDetail uses for a single brand.
        intent.putParcelableArrayListExtra(HomeConstants.productBrandKey, new ArrayList<>(datas));
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712198, "游牧商店");
    }

    /**
     * Opens the product topic list with no extras.
     */
    public static void openProductTopics(Context context) {
        Intent intent = new Intent(context, ProductTopicsActivity.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712199, "游牧商店");
    }

    /**
     * Opens the user's collection with no login check.
     */
    public static void openCollection(Context context) {
        Intent intent = new Intent(context, CollectionActivity.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16714240, "个人中心");
    }

    /**
     * Opens subscriptions with no login check.
     */
    public static void openSubscribe(Context context) {
        Intent intent = new Intent(context, SubscribeActivity.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16714257, "个人中心");
    }

    /**
     * Opens the author list with no extras.
     */
    public static void openAuthorList(Context context) {
        Intent intent = new Intent(context, AuthorListActivity.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712455, "专题");
    }

    public static void openUserCenter(Context context) {
        // Opens the user centre when logged in; otherwise it falls back to the plain login screen.
        if (UserPrefs.isLoggedIn()) {
            Intent intent = new Intent(context, UserCenterActivity.class);
            context.startActivity(intent);
            AnalyticsTracker.trackScreenEvent(16713477, "个人中心");
        } else {
            openLogin(context);
        }
    }

    /**
     * Opens member details with no login check, unlike openUserCenter.
     */
    public static void openMemberDetail(Context context) {
        Intent intent = new Intent(context, MemberDetailActivity.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16714261, "个人中心");
    }

    /**
     * Opens member enabling with no login check.
     */
    public static void openEnableMember(Context context) {
        Intent intent = new Intent(context, EnableMemberActivity.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16714260, "个人中心");
    }

    /**
     * Opens the member point list with no login check.
     */
    public static void openMemberPointList(Context context) {
        Intent intent = new Intent(context, MemberPointListActivity.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16714262, "个人中心");
    }

    public static void openTagTopics(Context context, String tag) {
        Intent intent = new Intent(context, TagTopicsActivity.class);
        // The tag is passed as given under "TAG".
        intent.putExtra("TAG", tag);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712454, "兴趣阅读");
    }

    /**
     * Opens the cart with no login check.
     */
    public static void openCart(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712200, "商品");
    }

    public static void openCartConfirm(Activity activity, Prodcut prodcut) {
        Intent intent = new Intent(activity, CartConfirmActivity.class);
        intent.putExtra("DETAIL_PRODUCT", prodcut);
        if (activity instanceof Activity) {
            // Request code 3333 returns the result to the Activity. The transition has no shared
            // element, so only the window transition is used.
            ActivityCompat.startActivityForResult(activity, intent, 3333,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            activity).toBundle());
        } else {
            activity.startActivity(intent);
        }
        AnalyticsTracker.trackScreenEvent(16712201, "商品");
    }

    public static void openProductCartConfirm(Activity activity, Prodcut prodcut) {
        Intent intent = new Intent(activity, ProductCartConfirmActivity.class);
        intent.putExtra("DETAIL_PRODUCT", prodcut);
        if (activity instanceof Activity) {
            // Works like openCartConfirm but opens the product cart confirm screen under request
            // code 4444.
            ActivityCompat.startActivityForResult(activity, intent, 4444,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            activity).toBundle());
        } else {
            activity.startActivity(intent);
        }
        AnalyticsTracker.trackScreenEvent(16712201, "商品");
    }

    public static void openPoiComments(Context context, String id) {
        Intent intent = new Intent(context, PoiCommentsActivity.class);
        // The POI id is a String under "id".
        intent.putExtra("id", id);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16711946, "POI");
    }

    public static void openTopicComments(Context context, String id) {
        Intent intent = new Intent(context, TopicCommentsActivity.class);
        // The topic id is a String under "id".
        intent.putExtra("id", id);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712456, "专题");
    }

    public static void openCartOrderConfirm(Context context, ArrayList<Prodcut> products) {
        Intent intent = new Intent(context, CartOrderConfirmActivity.class);
        // Unlike the other list helpers, the list is not first copied into a new ArrayList here.
        intent.putExtra("products", products);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712202, "订单");
    }

    public static void openApplyAfterSale(Context context, DetailOrder detailOrder) {
        Intent intent = new Intent(context, ApplyAfterSaleActivity.class);
        // Same "ORDER" key as the logistics and SKU helpers.
        intent.putExtra("ORDER", detailOrder);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712713, "订单");
    }

    public static void openPickSku(Context context, DetailOrder detailOrder) {
        Intent intent = new Intent(context, PickSkuActivity.class);
        // Same "ORDER" key as the logistics and after-sale helpers.
        intent.putExtra("ORDER", detailOrder);
        context.startActivity(intent);
        AnalyticsTracker.trackScreenEvent(16712712, "订单");

    }

}
