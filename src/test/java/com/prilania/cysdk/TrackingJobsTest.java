package com.prilania.cysdk;

import static com.elvetec.yier.view.AccountJobsTest.await;
import static com.prilania.cysdk.SdkProcess.newLogs;
import static com.prilania.cysdk.SdkProcess.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvetec.yier.R;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.home.HomeActivity;
import com.elvetec.yier.view.set.AboutActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prilania.cysdk.beans.LogItem;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.JsHelperChromeClient;
import com.prilania.cysdk.hook.MessageCache;
import com.prilania.cysdk.hook.SdkManager;
import com.prilania.cysdk.util.SessionUtils;
import com.prilania.cysdk.web.AdSkipLoader;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import server.Tracker;

/** The tracking SDK inside the app: start, page flow, clicks, crashes, H5 pages and the ad id. */
@RunWith(RobolectricTestRunner.class)
public class TrackingJobsTest {
    /** The app id that App.onCreate starts the SDK with. */
    private static final String APP_ID = "YOUR_CYSDK_APP_ID";
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        start.Replacements.start();
        SdkProcess.renew();
        // The remote config that each start fetches: batches of 40 logs instead of 50.
        Tracker.config(APP_ID).addProperty("uploadValue", 40);
    }

    @After
    public void newProcess() throws Exception {
        SdkProcess.renew();
    }

    @Test
    public void theStartSendsTheDeviceIdAndKeepsTheRemoteConfig() throws Exception {
        assertTrue(SdkManager.isInitialized());
        await(() -> Tracker.logs("client_start").size() > SdkProcess.starts);
        String deviceId = app.getSharedPreferences("cyio_profile", 0).getString("ndeviceid", "");
        assertFalse(deviceId.isEmpty());
        assertEquals(deviceId, str(newLogs("client_start", SdkProcess.starts).get(0), "i"));
        await(() -> SdkConfig.getInstance().getSavedProp() != null);
        assertEquals(Tracker.config(APP_ID), JsonParser.parseString(SdkConfig.getInstance().getSavedProp()));
        assertEquals(40, SdkConfig.getInstance().uploadValue);
    }

    @Test
    public void aStoredDeviceIdThatFailsItsCheckIsNotSentOnTheNextStart() throws Exception {
        await(() -> Tracker.logs("client_start").size() > SdkProcess.starts);
        SharedPreferences profile = app.getSharedPreferences("cyio_profile", 0);
        String deviceId = profile.getString("ndeviceid", "");
        profile.edit().putString("ndeviceid", "forged").commit();
        // The next process: a task left from the last one may ask for the manager before the start.
        SdkProcess.renew();
        SdkManager.getInstance();
        SdkManager.init(app, APP_ID);
        assertTrue(SdkManager.isInitialized());
        await(() -> Tracker.logs("client_start").size() > SdkProcess.starts);
        assertEquals(deviceId, str(newLogs("client_start", SdkProcess.starts).get(0), "i"));
        assertEquals(deviceId, profile.getString("ndeviceid", ""));
    }

    @Test
    public void pagesOpenedLeftAndClosedReachTheCollector() throws Exception {
        int from = Tracker.logs("pagepath").size();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Navigator.openAbout(home.get());
        ActivityController<? extends Activity> about = open(home);
        await(() -> newLogs("pagepath", from).size() == 1);
        about.pause();
        home.restart().resume();
        await(() -> newLogs("pagepath", from).size() == 2);
        about.stop().destroy();
        home.pause().stop().destroy();
        await(() -> newLogs("pagepath", from).size() == 3);
        List<String> moves = new ArrayList<>();
        for (JsonObject log : newLogs("pagepath", from)) {
            moves.add(simple(str(log, "p")) + ">" + simple(str(log, "q")));
            assertEquals(str(newLogs("pagepath", from).get(0), "s2"), str(log, "s2"));
        }
        assertEquals(Arrays.asList("HomeActivity>AboutActivity", "AboutActivity>HomeActivity", "HomeActivity>END"), moves);
    }

    @Test
    public void aTurnedScreenThatIsTheOnlyOneKeepsItsSession() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        String session = SessionUtils.getSessionId();
        home.recreate();
        assertEquals(session, SessionUtils.getSessionId());
    }

    @Test
    public void offlinePagesWaitInTheCacheUntilTheAppGoesToTheBackground() throws Exception {
        ConnectivityManager net = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        int from = Tracker.logs("pagepath").size();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Navigator.openAbout(home.get());
        ActivityController<? extends Activity> about = open(home);
        await(() -> cachedPages().size() == 1);
        assertTrue(cachedPages().get(0).filePath.contains(AboutActivity.class.getName()));
        assertEquals(from, Tracker.logs("pagepath").size());

        shadowOf(net).setActiveNetworkInfo(online);
        about.pause().stop();
        await(() -> newLogs("pagepath", from).size() == 1);
        assertEquals(AboutActivity.class.getName(), str(newLogs("pagepath", from).get(0), "q"));
        await(() -> cachedPages().isEmpty());
    }

    @Test
    public void aTapOnAViewBecomesAClickEventWithItsPath() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Navigator.openAbout(home.get());
        Activity about = open(home).get();
        int from = Tracker.logs("client_event").size();
        tap(about.findViewById(R.id.tv_version));
        tap(about.findViewById(R.id.iv_back));
        await(() -> newLogs("client_event", from).size() > 0);
        JsonObject click = newLogs("client_event", from).get(0);
        assertTrue(str(click, "z"), str(click, "z").endsWith("ImageView[0]#iv_back"));
        assertEquals(AboutActivity.class.getName(), str(click, "y4"));
    }

    @Test
    public void anUncaughtExceptionIsLoggedAsAbnormalAndKeptFromThePreviousHandler() throws Exception {
        List<Throwable> hooked = new ArrayList<>();
        // App's own hook ends the process, which here is the test JVM: it is recorded instead.
        SdkManager.getInstance().listener = () -> hooked.add(null);
        int from = Tracker.logs("abnormal").size(), platform = SdkProcess.platformCrashes.size();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker broke");
        });
        worker.start();
        worker.join();
        await(() -> newLogs("abnormal", from).size() > 0);
        JsonObject crash = JsonParser.parseString(str(newLogs("abnormal", from).get(0), "a3")).getAsJsonObject();
        assertEquals(IllegalStateException.class.getName(), str(crash, "a5"));
        assertEquals("worker broke", str(crash, "a6"));
        assertEquals(platform, SdkProcess.platformCrashes.size());
        assertEquals(1, hooked.size());
    }

    @Test
    public void webPagesInAHybridScreenFollowTheirActivityInThePageFlow() throws Exception {
        int from = Tracker.logs("pagepath").size();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Navigator.openAbout(home.get());
        Intent intent = shadowOf(app).getNextStartedActivity();
        home.pause();
        // A screen that shows web pages gives its WebView the SDK's chrome client in onCreate.
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class, intent).create();
        WebView web = new WebView(about.get());
        ((ViewGroup) about.get().findViewById(android.R.id.content)).addView(web);
        JsHelperChromeClient client = new JsHelperChromeClient(web, new WebChromeClient());
        web.setWebChromeClient(client);
        about.start().resume().visible();
        home.stop();
        await(() -> newLogs("pagepath", from).size() == 1);

        assertTrue(load(web, client, "http://shop.example/a.html").contains("window.webviewJSbridge"));
        // Each log goes out on a pool thread: the next page waits for the last one's log.
        await(() -> newLogs("pagepath", from).size() == 2);
        load(web, client, "http://shop.example/b.html");
        await(() -> newLogs("pagepath", from).size() == 3);
        List<JsonObject> logs = newLogs("pagepath", from);
        assertEquals(AboutActivity.class.getName(), str(logs.get(1), "p"));
        assertEquals("http://shop.example/a.html", str(logs.get(1), "qr"));
        assertEquals("http://shop.example/a.html", str(logs.get(2), "pr"));
        assertEquals("http://shop.example/b.html", str(logs.get(2), "qr"));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:webviewJSbridge.getAppOptions({\"a\":\"" + APP_ID));
    }

    @Test
    public void theAdIdPageAnswersOnceThroughItsCysdkLink() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WebView hidden = find((ViewGroup) home.findViewById(android.R.id.content));
        assertEquals(AdSkipLoader.url, shadowOf(hidden).getLastLoadedUrl());
        assertTrue(AdSkipLoader.url.startsWith(System.getProperty("cysdk.server")));
        WebViewClient page = shadowOf(hidden).getWebViewClient();
        int from = Tracker.logs("aidalog").size();
        String id = "aid-" + System.nanoTime();
        page.shouldOverrideUrlLoading(hidden, "https://elsewhere.example/?va=" + id);
        page.shouldOverrideUrlLoading(hidden, "cysdk://" + Uri.encode("va=" + id));
        page.shouldOverrideUrlLoading(hidden, "cysdk://" + Uri.encode("{\"va\":\"" + id + "\"}"));
        await(() -> newLogs("aidalog", from).size() > 0);
        assertEquals(1, newLogs("aidalog", from).size());
        assertEquals(id, str(newLogs("aidalog", from).get(0), "va"));
        await(() -> SdkConfig.getInstance().getAppStatePreferences().getBoolean("has_send_adslog", false));
    }

    /**
     * Follows the activity that from started, as Android does: from pauses, the new one shows
     * and takes the window focus, from stops.
     */
    private ActivityController<? extends Activity> open(ActivityController<?> from) throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        from.pause();
        ActivityController<? extends Activity> next = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().windowFocusChanged(true);
        from.stop();
        return next;
    }

    /** A finger down and up on the middle of view, as the window delivers it. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }

    /**
     * The WebView shows url and tells its chrome client that the page has loaded; returns the
     * script that the client then put in the page.
     */
    private static String load(WebView web, WebChromeClient client, String url) {
        shadowOf(web).pushEntryToHistory(url);
        client.onProgressChanged(web, 100);
        String injected = shadowOf(web).getLastLoadedUrl();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return injected;
    }

    private static List<LogItem> cachedPages() {
        Pair<String, LinkedList<LogItem>> rows = MessageCache.getInstance().queryMessages(
                "SELECT _id, eventType, data FROM clientlog WHERE eventType = 'pagepath'");
        return rows == null ? new LinkedList<>() : rows.second;
    }

    private static WebView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) {
                return (WebView) group.getChildAt(i);
            }
        }
        return null;
    }

    private static String simple(String name) {
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
