package com.elvetec.yier.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.avos.avoscloud.AVOSCloud;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.SdkManager;
import com.prilania.cysdk.net.TaskScheduler;
import com.prilania.cysdk.task.HistoryUploader;
import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.InitHelper;
import com.elvetec.yier.util.LiteOrmProvider;
import com.elvetec.yier.util.NetworkState;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.logger.LogLevel;
import com.elvetec.yier.logger.Logger;
import com.elvetec.yier.view.SplashActivity;
import com.elvetec.yier.view.home.HomeActivity;
import com.elvetec.yier.view.set.SettingActivity;
import com.elvetec.yier.view.zxing.ScanConfig;
import com.evdetra.sdk.utils.LogUtil;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.meituan.android.walle.WalleChannelReader;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.io.File;
import java.net.URI;

public class App extends Application implements ThemeHelper.ThemeColorProvider {

    public static NetworkState dataStore;

    public static File responseCacheDir;

    private static App instance;

    private GoogleAnalytics analytics;

    private Tracker tracker;

    public static UploadManager uploadManager;

    public static String channelName;

    @Override
    public void onCreate() {
        super.onCreate();

        // X5InitTask runs on its own thread and starts before instance is set, so it must not rely
        // on App.getInstance() returning this object.
        Thread thread = new Thread(new X5InitTask(this));
        thread.start();

        // Until this line runs, getInstance() returns null. Code reached from the SDK setup below
        // may call it, so keep this line ahead of that setup.
        instance = this;

        analytics = GoogleAnalytics.getInstance(this);
        if (analytics.isInitialized()) {
            Logger.log("TAG", "Analytics:onCreate初始化。。。)");
        }
        // Each SDK setup has its own try block, so a failure in one does not stop the rest of
        // onCreate.
        try {
            SdkConfig.DEBUG = false;
            SdkManager.init(this, "YOUR_CYSDK_APP_ID");
            SdkManager.setChannel(WalleChannelReader.getChannel(getApplicationContext(), "dev"));
            // This callback never returns: it may queue a history upload, waits 500 ms, then kills
            // the process. Anything it sets off must finish inside that pause.
            SdkManager.getInstance().listener = () -> {
                SdkManager manager = SdkManager.getInstance();
                if (SdkManager.isInitialized()) {
                    if (manager.activityLifecycleListener != null && manager.activityLifecycleListener.currentActivity != null)
                        TaskScheduler.submitDelayed(new HistoryUploader(true));
                }
                Log.e("APPCrash", "奔溃尊 ");
                SystemClock.sleep(500);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

        //bugly

        try {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
            // This is the same lookup passed to SdkManager.setChannel above. It is kept in a
            // static field so other classes can read the channel.
            channelName = WalleChannelReader.getChannel(getApplicationContext(), "dev");
            strategy.setAppChannel(channelName);
            AnalyticsTracker.trackChannel(channelName);
            Log.e("yier", "channel: " + channelName);
            // 初始化Bugly
            Beta.autoInit = false;
            Beta.enableHotfix = false;
            Beta.upgradeDialogLayoutId = R.layout.layout_update_bulb;
            Beta.smallIconId = R.drawable.ic_notification;
            Beta.canAutoPatch = false;
            Beta.canAutoDownloadPatch = false;
            Beta.autoCheckUpgrade = true;
            Beta.autoDownloadOnWifi = false;
            Beta.showInterruptedStrategy = false;
            Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The upgrade dialog is kept off the splash screen and allowed only on the home and
            // settings screens.
            Beta.canNotShowUpgradeActs.add(SplashActivity.class);
            Beta.canShowUpgradeActs.add(HomeActivity.class);
            Beta.canShowUpgradeActs.add(SettingActivity.class);
            // The update flag is false while the upgrade dialog is alive and set back to true when
            // the dialog is destroyed.
            Beta.upgradeDialogLifecycleListener = new UILifecycleListener() {

                @Override
                public void onCreate(Context context, View view, Object o) {
                    UserPrefs.setUpdateFlag(false);
                    try {
                        if (context instanceof Activity) {
                            Window window = ((Activity) context).getWindow();
                            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onStart(Context context, View view, Object o) {

                }

                @Override
                public void onResume(Context context, View view, Object o) {

                }

                @Override
                public void onPause(Context context, View view, Object o) {

                }

                @Override
                public void onStop(Context context, View view, Object o) {

                }

                @Override
                public void onDestroy(Context context, View view, Object o) {
                    UserPrefs.setUpdateFlag(true);
                }
            };
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LiteOrmProvider.getLiteOrm().setDebugged(false);

        Config.DEBUG = false;
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        InitHelper.init();

        AVOSCloud.initialize(this, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY");

        AVOSCloud.setLastModifyEnabled(true);
        AVOSCloud.setDebugLogEnabled(false);
        ThemeHelper.initTheme();
        ThemeHelper.setColorProvider(this);
        LogUtil.logEnabled = false;
        Logger.getConfig().logLevel = LogLevel.NONE;
        com.c.config.Singleton singleton = com.c.config.Singleton.INSTANCE;
        // This only sets the path under the cache dir. Nothing here creates the directory.
        responseCacheDir = new File(getApplicationContext().getCacheDir(), "responses");
        dataStore = NetworkState.getInstance(this);
        ToastUtils.init(getApplicationContext());
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                "http://sns.whalecloud.com/sina2/callback");
        // The static client is built only when the field is still unset, so its configuration is
        // fixed for the life of the process.
        if (uploadManager == null) {
            // 配置信息
            Configuration.Builder builder = new Configuration.Builder();
            builder.chunkSize(1024 * 256);
            builder.putThreshhold(1024 * 512);

            builder.connectTimeout(10);

            builder.responseTimeout(60);
            // With the backend moved by the yier.api.base setting, uploads go to that host too.
            if (System.getProperty("yier.api.base") != null) {
                URI base = URI.create(ApiClient.getBaseUrl());
                builder.zone(new FixedZone(new String[]{base.getAuthority()}));
                builder.useHttps("https".equals(base.getScheme()));
            }

            Configuration configuration = builder.build();
            uploadManager = new UploadManager(configuration);

        }
        if (this != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float density = dm.density;
            ScanConfig.density = density;
            int densityDPI = dm.densityDpi;
            ScanConfig.densityDpi = densityDPI;
            ScanConfig.screenWidth = dm.widthPixels;
            ScanConfig.screenHeight = dm.heightPixels;
            ScanConfig.screenWidthDp = ScanConfig.pxToDp(this, dm.widthPixels);
            ScanConfig.screenHeightDp = ScanConfig.pxToDp(this, dm.heightPixels);
        }
    }


    /**
     * Synchronized so concurrent callers share a single tracker. It depends on analytics having
     * been set in onCreate.
     */
    public final synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = analytics.newTracker(R.xml.global_tracker);
            tracker.enableExceptionReporting(true);
            tracker.enableAutoActivityTracking(false);
        }
        return tracker;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * In the night theme the resource id is mapped to its themed counterpart first. Otherwise the
     * colour is read as given.
     */
    @Override
    public final int resolveColorRes(Context context, @ColorRes int colorRes) {
        return ThemeHelper.isNightTheme()
                ? context.getResources().getColor(ThemeHelper.getThemedColorId(context, colorRes))
                : context.getResources().getColor(colorRes);
    }

    @Override
    public final int resolveColorValue(Context context, @ColorInt int value) {
        if (ThemeHelper.isNightTheme()) {
            String theme = ThemeHelper.getThemeName();
            int themeId = -1;
            if (theme != null) {
                // 按颜色值查找当前主题下对应的颜色资源
                switch (value) {
                    case -14145496:
                        themeId = context.getResources().getIdentifier(theme + "_trans", "color", getPackageName());
                        break;
                    case -135167:
                        themeId = context.getResources().getIdentifier(theme + "_secondary", "color", getPackageName());
                        break;
                    case -1:
                        themeId = context.getResources().getIdentifier(theme, "color", getPackageName());
                        break;
                    default:
                        break;
                }
            }
            if (themeId != -1) {
                value = getResources().getColor(themeId);
            }
        }
        return value;
    }
}
