package com.prilania.cysdk;

import static com.elvetec.yier.view.AccountJobsTest.await;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.prilania.cysdk.circle.CircleManager;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.ActivityLifecycleListener;
import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.hook.MessageCache;
import com.prilania.cysdk.hook.SdkManager;
import com.prilania.cysdk.web.AdSkipLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Tracker;
import start.Replacements;

/**
 * Robolectric makes a new App for each test but keeps static fields: renew() drops the SDK's
 * process-wide state, so that the next App.onCreate starts the SDK as a new process would.
 */
final class SdkProcess {
    /** What reached the handler that a process has before the app starts. */
    static final List<Throwable> platformCrashes = new ArrayList<>();
    /** The collector's client_start logs before this process started. */
    static int starts;

    static void renew() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> platformCrashes.add(e));
        SdkManager.instance = null;
        for (Class<?> c : new Class<?>[]{ActivityLifecycleListener.class, DeviceContext.class, MessageCache.class, CircleManager.class}) {
            set(c, "instance", null);
        }
        set(SdkConfig.class, "instance", new SdkConfig());
        set(AdSkipLoader.class, "initialized", false);
        SdkConfig.adsLogStarted = SdkConfig.locationGranted = SdkConfig.uploading = SdkConfig.inBackground = false;
        SdkConfig.currentPage = null;
        SdkConfig.currentActivity = SdkConfig.lastActivity = null;
        starts = Tracker.logs("client_start").size();
    }

    /** The logs that the collector got under key since it held from of them. */
    static List<JsonObject> newLogs(String key, int from) {
        List<JsonObject> all = Tracker.logs(key);
        return all.subList(Math.min(from, all.size()), all.size());
    }

    static String str(JsonObject log, String key) {
        return log.has(key) ? log.get(key).getAsString() : null;
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
