package com.prilania.cysdk.config;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

/**
 * Process-wide settings and runtime state, held as plain static fields. Nothing here synchronizes
 * reads or writes.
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
    public static boolean uploading = false;

    /**
     * Locale.US keeps the digits and separators of the fixed "yyyy-MM-dd HH:mm:ss" pattern the
     * same whatever the device locale is.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.US);

    public static String switchOffUrl = "http://sdkstatic.collector.example/sdkoff";
    public static String switchOnUrl = "http://sdkstatic.collector.example/sdkon";
    public static String managerUrl = "https://sdkstatic.manager.example/sdk-selected_manager/";
    public static String configUrl = "http://sdkstatic.collector.example/sdkconf/get";

    public static double latitude;
    public static double longitude;

    /**
     * Returns the off URL while RuntimeState.switchOff is set, and the on URL otherwise. The flag
     * is read on every call, so a change takes effect at once.
     */
    public static String getSwitchUrl() {
        return com.prilania.cysdk.hook.RuntimeState.switchOff ? switchOffUrl : switchOnUrl;
    }
}
