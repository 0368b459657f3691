package com.prilania.cysdk.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.prilania.cysdk.beans.KeyValue;
import com.prilania.cysdk.beans.TimeRecord;
import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.net.TaskScheduler;
import com.prilania.cysdk.task.HistoryUploader;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

/**
 * Process-wide settings and runtime state, held as plain static fields. Nothing here synchronizes
 * reads or writes. The single instance (getInstance) holds the settings that the remote config
 * changes, the session and page records, and the preferences.
 */
public final class SdkConfig {
    // sdk版本号
    public static String SDK_VERSION = "1.4.1.1";
    // 产生一个随机数
    public static Random random = new Random();

    public static Activity lastActivity;
    public static Activity currentActivity;

    public static String companyName = "eju";
    public static String currentPage;


    public static String dataPackageName = "com.prilania.cydc";
    public static String databaseName = "cyio.db";
    public static String clientLogTable = "clientlog";


    public static boolean debugEnabled = false;
    public static boolean isForeground = false;
    public static boolean initialized = false;
    public static boolean uploadEnabled = false;
    public static boolean crashReportEnabled = true;
    public static boolean locationEnabled = true;
    public static boolean inBackground = false;
    public static boolean locationGranted = false;
    /** The hybrid activity's own page log has gone out, so its web page's log follows at once. */
    public static boolean uploading = false;

    /**
     * Locale.US keeps the digits and separators of the fixed "yyyy-MM-dd HH:mm:ss" pattern the
     * same whatever the device locale is.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.US);

    public static String switchOffUrl = at("http://sdkstatic.collector.example/sdkoff");
    public static String switchOnUrl = at("http://sdkstatic.collector.example/sdkon");
    public static String managerUrl = at("https://sdkstatic.manager.example/sdk-selected_manager/");
    public static String configUrl = at("http://sdkstatic.collector.example/sdkconf/get");

    /**
     * The system property cysdk.server (e.g. http://127.0.0.1:8081/) takes the place of the
     * collector's and the manager's host; the paths stay.
     */
    public static String at(String url) {
        String server = System.getProperty("cysdk.server");
        return server == null ? url : server + url.substring(url.indexOf('/', 8) + 1);
    }

    public static double latitude;
    public static double longitude;

    public static boolean DEBUG = false;
    public static boolean switchOff = false;
    public static boolean adsLogStarted = false;
    public static boolean simplifyXpath = false;
    public static boolean useIdXpath = false;
    /** Inserted unquoted into the page script, so it must stay a JS literal. */
    public static int env = 0;
    public static String sessionId;
    public static String lastSessionId;
    /** Rows in the log cache: MessageCache adds one per save, HistoryUploader takes off what it sent. */
    public static int historyLogCount = 0;
    public static int[] lastTouchLocation = new int[2];
    public static long lastTouchTime;

    private static SdkConfig instance = new SdkConfig();

    public Context appContext;
    public String channel;
    public String userId;
    public String resolution;
    public int pageCount = -1;
    public int gestureType;
    public KeyValue lastPage;
    public TimeRecord lastTimeRecord = new TimeRecord("", "");
    private long backgroundTime = -1;
    private long lastActiveTime = -1;
    private boolean resetPosition;

    // remote config (applyProp); uploadType 1 sends at once, 2 in batches of uploadValue
    public boolean trackingEnabled = true;
    public boolean autoTrackEnabled = true;
    public boolean collectDeviceInfo = true;
    public boolean showTags = true;
    public boolean autoShow = true;
    public boolean autoTestEnabled = false;
    public int uploadType = 1;
    public int uploadValue = 50;

    public static SdkConfig getInstance() {
        return instance;
    }

    public static void initialize(Context context) {
        instance.appContext = context;
    }

    /**
     * With resetPosition set, the next circle shown starts from the screen centre.
     */
    public static void prepare(Context context, boolean resetPosition) {
        instance.appContext = context;
        instance.resetPosition = resetPosition;
    }

    public final SharedPreferences getPreferences() {
        return appContext.getSharedPreferences("cycenter_sdk_config", Context.MODE_PRIVATE);
    }

    public final SharedPreferences getAppStatePreferences() {
        return appContext.getSharedPreferences("cycenter_app_state", Context.MODE_PRIVATE);
    }

    public final String getResolution() {
        if (resolution == null) {
            resolution = getPreferences().getString("cur_phone_resolution", null);
        }
        return resolution;
    }

    public final String getDeviceId() {
        return DeviceContext.getInstance().getDeviceId();
    }

    public final String getSavedProp() {
        return getPreferences().getString("cycenter_system_server_prop", null);
    }

    /**
     * Applies the remote config, a JSON object keyed by the names of the fields it sets. Keys that
     * are absent keep their values.
     */
    public final void applyProp(String prop) {
        try {
            JSONObject json = new JSONObject(prop);
            trackingEnabled = json.optBoolean("trackingEnabled", trackingEnabled);
            autoTrackEnabled = json.optBoolean("autoTrackEnabled", autoTrackEnabled);
            locationEnabled = json.optBoolean("locationEnabled", locationEnabled);
            collectDeviceInfo = json.optBoolean("collectDeviceInfo", collectDeviceInfo);
            showTags = json.optBoolean("showTags", showTags);
            autoShow = json.optBoolean("autoShow", autoShow);
            autoTestEnabled = json.optBoolean("autoTestEnabled", autoTestEnabled);
            switchOff = json.optBoolean("switchOff", switchOff);
            uploadType = json.optInt("uploadType", uploadType);
            uploadValue = json.optInt("uploadValue", uploadValue);
        } catch (JSONException e) {
            Logger.logError("", "============remote config is not JSON: " + prop);
        }
    }

    public final void setSessionTime(long time) {
        lastActiveTime = time;
    }

    public final long getLastActiveTime() {
        return lastActiveTime;
    }

    public final void onPageResumed() {
        pageCount++;
        lastActiveTime = System.currentTimeMillis();
    }

    public final void saveStartApp(boolean started) {
        getAppStatePreferences().edit().putBoolean("has_start_app", started).apply();
    }

    /**
     * Once after prepare(.., true) this drops the saved circle position and returns true.
     */
    public final boolean resetPositionIfNeeded() {
        if (!resetPosition) {
            return false;
        }
        resetPosition = false;
        getPreferences().edit().remove("pref_float_x").remove("pref_float_y").apply();
        return true;
    }

    public final void savePosition(int x, int y) {
        getPreferences().edit().putInt("pref_float_x", x).putInt("pref_float_y", y).apply();
    }

    public final long getBackgroundTime() {
        return backgroundTime;
    }

    public final void setBackgroundTime(long time) {
        backgroundTime = time;
    }

    /** The ad-id log went out, so AdSkipLoader does not run on later starts. */
    public final void onSessionReported() {
        getAppStatePreferences().edit().putBoolean("has_send_adslog", true).apply();
    }

    public final void reportError() {
        Logger.logError("", "============ad id page could not be loaded");
    }

    /** Queues the upload of the cached logs when the network is up. */
    public static void flushHistory(Context context, boolean force) {
        if (NetworkUtils.isNetworkConnected(context)) {
            TaskScheduler.submitDelayed(new HistoryUploader(force));
        }
    }

    /**
     * Returns the off URL while switchOff is set, and the on URL otherwise. The flag
     * is read on every call, so a change takes effect at once.
     */
    public static String getSwitchUrl() {
        return switchOff ? switchOffUrl : switchOnUrl;
    }
}
