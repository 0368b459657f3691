package com.elvetec.yier.view;

import static com.elvetec.yier.view.AccountJobsTest.call;
import static com.elvetec.yier.view.AccountJobsTest.signedUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.jsbridge.LocationJsInterface;
import com.elvetec.yier.jsbridge.ShareJsInterface;
import com.elvetec.yier.jsbridge.UserJsInterface;
import com.elvetec.yier.jsbridge.VoucherJsInterface;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.view.home.PoiDetailSingleActivity;
import com.elvetec.yier.view.poi.ProductDetailActivity;
import com.elvetec.yier.view.user.VoucherDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import start.Replacements;

import static com.elvetec.yier.view.user.CouponCollectionJobsTest.next;

/** Deep links and pushes; the web page and its JS bridges. */
@RunWith(RobolectricTestRunner.class)
public class LinkWebJobsTest {
    private static final String PAGE = "https://www.portal.example/h/#/coupon";

    @BeforeClass
    public static void servers() throws Exception {
        Replacements.start();
    }

    static String route(String link) {
        Intent i = Navigator.resolveLinkIntent(RuntimeEnvironment.getApplication(), link, "标题");
        return i == null ? null : i.getComponent().getShortClassName() + (i.getExtras() == null ? "" : " " + i.getExtras().keySet().stream().sorted()
                .map(k -> k + "=" + i.getExtras().get(k)).reduce((a, b) -> a + "," + b).orElse(""));
    }

    @Test
    public void eachLinkOpensItsScreen() throws Exception {
        String[][] routes = {
                {"yier://products/1", ".view.poi.ProductDetailActivity FROM_POI=false,PRODUCT_ID=1"},
                {"yier://pois/1", ".view.home.PoiDetailSingleActivity POI_ID=1"},
                {"yier://pois/1?bu=cafe", ".view.home.HomeShopActivity"},
                {"yier://orders/A1", ".view.poi.OrderDetail id=A1"},
                {"yier://vouchers", ".view.user.CouponListActivity"},
                {"yier://topics/2", ".view.topic.TopicDetailActivity TOPIC_ID=2"},
                {"yier://product-topics/4", ".view.topic.TopicProductDetailActivity TOPIC_ID=4"},
                {"yier://authors/1", ".view.home.AuthorActivity id=1"},
                {"yier://home/elite-topics", ".view.home.TopicsActivity"},
                {"yier://brands/3", ".view.poi.ProductBrandActivity product_brand_id=3"},
                {"yier://pois-list", ".view.home.HomeShopActivity"},
                {"yier://poi_albums/1", ".view.SplashActivity"},
                {"https://www.app.example/a", ".view.WebActivity TITLE=标题,URL=https://www.app.example/a,type=121"},
        };
        for (String[] r : routes) assertEquals(r[0], r[1], route(r[0]));

        Robolectric.buildActivity(IntentParseActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("yier://pois/2"))).setup();
        Intent started = next();
        assertEquals(PoiDetailSingleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("POI_ID"));
    }

    @Test
    public void aLinkThatResolvesToNothingOpensNothing() {
        for (String link : new String[]{"yier://authors/x", "yier://brands/x", "yier://home/other", "ftp://a/b", ""}) {
            assertNull(link, route(link));
        }
        Activity parse = Robolectric.buildActivity(IntentParseActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yier://authors/x"))).setup().get();
        assertTrue(parse.isFinishing());
        assertNull(next());
    }

    static Notification push(String url) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.yier.action").putExtra("com.avos.avoscloud.Data",
                "{\"alert\":{\"title\":\"新豆上市\",\"body\":\"到店尝鲜\"},\"url\":\"" + url + "\"}"));
        Replacements.idleUntil(() -> false, 3_000);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(121212);
    }

    @Test
    public void aPushBecomesANotificationThatOpensItsLink() throws Exception {
        Notification n = push("yier://products/1");
        assertEquals("新豆上市", shadowOf(n).getContentTitle());
        assertEquals("到店尝鲜", shadowOf(n).getContentText());
        Intent target = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ProductDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("1", target.getStringExtra("PRODUCT_ID"));
    }

    @Test
    public void aPushWithAnUnknownLinkShowsNothing() throws Exception {
        assertNull(push("ftp://a/b"));
    }

    /** The page at url, opened as the app opens a link. */
    static WebActivity page(String url) {
        return Robolectric.buildActivity(WebActivity.class,
                Navigator.resolveLinkIntent(RuntimeEnvironment.getApplication(), url, null)).setup().get();
    }

    static android.webkit.WebView view(WebActivity web) {
        return (android.webkit.WebView) web.mWeb.getView();
    }

    static <T> T bridge(WebActivity web, String name, Class<T> type) {
        return type.cast(shadowOf(view(web)).getJavascriptInterface(name));
    }

    /** What the app last loaded into the page: the page itself, or a javascript: callback. */
    static String loaded(WebActivity web) {
        return shadowOf(view(web)).getLastLoadedUrl();
    }

    // Robolectric's WebView reports a loaded javascript: URL as the page's URL, so each bridge call
    // below is made on a freshly opened page.

    @Test
    public void userBridgeAnswersGetUserInfoAndRequestLogin() throws Exception {
        WebActivity web = page(PAGE);
        assertEquals(PAGE, loaded(web));
        bridge(web, "hybrid_user", UserJsInterface.class).getUserInfo("{\"method\":\"getUserInfo\",\"callback\":\"u1\"}");
        assertEquals("javascript:yier.u1(null,null);", loaded(web));

        String mobile = signedUp();
        UserPrefs.logout();
        web = page(PAGE);
        bridge(web, "hybrid_user", UserJsInterface.class).requestLogin("{\"method\":\"requestLogin\",\"callback\":\"l1\"}");
        Replacements.idleUntil(() -> false, 3_000);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next()).setup().get();
        ((TextView) login.findViewById(R.id.et_number)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.bt_login).performClick();
        WebActivity w = web;
        Replacements.idleUntil(() -> loaded(w).startsWith("javascript:"));
        assertTrue(loaded(web), loaded(web).matches("javascript:yier\\.l1\\(null,\\{\"accessToken\":\"" + UserPrefs.getToken() + "\",.*\"mobile\":\"" + mobile + "\".*\\}\\);"));

        web = page(PAGE);
        bridge(web, "hybrid_user", UserJsInterface.class).getUserInfo("{\"method\":\"getUserInfo\",\"callback\":\"u2\"}");
        assertTrue(loaded(web), loaded(web).startsWith("javascript:yier.u2(null,{\"token\":\"" + UserPrefs.getToken() + "\""));
    }

    @Test
    public void anUntrustedPageGetsNoAnswer() throws Exception {
        signedUp();
        WebActivity web = page("https://www.app.example/campaigns/1");
        bridge(web, "hybrid_user", UserJsInterface.class).getUserInfo("{\"method\":\"getUserInfo\",\"callback\":\"u1\"}");
        assertEquals("https://www.app.example/campaigns/1", loaded(web));
    }

    @Test
    public void utilBridgeSetsTheShareInfoAndOpensTheSharePanel() throws Exception {
        WebActivity web = page(PAGE);
        bridge(web, "hybrid_util", ShareJsInterface.class).setShareInfo(
                "{\"method\":\"setShareInfo\",\"callback\":\"s1\",\"title\":\"礼券\",\"url\":\"https://www.portal.example/s\",\"desc\":\"送你一张\"}");
        assertEquals("ShareBean{url='https://www.portal.example/s', title='礼券', thumb='null', des='送你一张'}", web.getShareBean().toString());
        web = page(PAGE);
        bridge(web, "hybrid_util", ShareJsInterface.class).showSharePanel("{\"method\":\"showSharePanel\",\"callback\":\"s2\"}");
        Replacements.idleUntil(() -> false, 3_000);
        assertTrue(web.getSupportFragmentManager().findFragmentByTag("share").isVisible());
    }

    @Test
    public void locationBridgeAnswersCanGetLocationAndGetLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WebActivity web = page(PAGE);
        bridge(web, "hybrid_location", LocationJsInterface.class).canGetLocation("{\"method\":\"canGetLocation\",\"callback\":\"c1\"}");
        Replacements.idleUntil(() -> false, 3_000);
        assertEquals("javascript:yier.c1(null,null);", loaded(web));

        WebActivity w = page(PAGE);
        // asked again before a fix: the first request's client stops locating
        bridge(w, "hybrid_location", LocationJsInterface.class).getLocation("{\"method\":\"getLocation\",\"callback\":\"g0\"}");
        Replacements.idleUntil(() -> false, 3_000);
        bridge(w, "hybrid_location", LocationJsInterface.class).getLocation("{\"method\":\"getLocation\",\"callback\":\"g1\"}");
        Replacements.idleUntil(() -> false, 3_000);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.205);
        fix.setLongitude(121.438);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        Replacements.idleUntil(() -> loaded(w).startsWith("javascript:"));
        assertEquals("javascript:yier.g1(null,{\"longitude\":\"121.438\",\"latitude\":\"31.205\",\"city\":\"\"});", loaded(w));
    }

    @Test
    public void locationBridgeReportsTheServiceOff() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        WebActivity web = page(PAGE);
        bridge(web, "hybrid_location", LocationJsInterface.class).canGetLocation("{\"method\":\"canGetLocation\",\"callback\":\"c1\"}");
        Replacements.idleUntil(() -> false, 3_000);
        assertEquals("javascript:yier.c1({\"code\":701,\"msg\":\"位置服务未打开\"},null);", loaded(web));
    }

    @Test
    public void voucherBridgeRedeemsAVoucherAndRefusesAnUnknownCode() throws Exception {
        signedUp();
        call(ApiClient.getUserService().CoffeeCoupon());
        String code = call(ApiClient.getUserService().voucherList(1)).list.get(0).code;
        WebActivity web = page(PAGE);
        bridge(web, "hybrid_voucher", VoucherJsInterface.class).redeemVoucher(
                "{\"method\":\"redeemVoucher\",\"callback\":\"v1\",\"code\":\"" + code + "\"}");
        Replacements.idleUntil(() -> shadowOf(web).peekNextStartedActivityForResult() != null
                && shadowOf(web).peekNextStartedActivityForResult().requestCode == 500);
        ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(500, started.requestCode);
        VoucherDetailActivity detail = Robolectric.buildActivity(VoucherDetailActivity.class, started.intent).setup().get();
        detail.onBackPressed();
        shadowOf(web).receiveResult(started.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals("javascript:yier.v1(null,\"available\");", loaded(web));

        WebActivity w = page(PAGE);
        bridge(w, "hybrid_voucher", VoucherJsInterface.class).redeemVoucher("{\"method\":\"redeemVoucher\",\"callback\":\"v2\",\"code\":\"0000\"}");
        Replacements.idleUntil(() -> loaded(w).startsWith("javascript:"));
        assertEquals("javascript:yier.v2({\"code\":404,\"msg\":\"卡券不存在\"},null);", loaded(w));
    }
}
