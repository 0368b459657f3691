/*
 * Holds the SDK's single shared manager and sets it up in a fixed order. init runs ConfigCheck
 * and, under the lock, builds a new instance when none exists or when the existing one has no
 * context. The constructor sets up SdkConfig, DeviceContext and the lifecycle listener, queues
 * upload tasks, resets the session, installs the crash handler and registers the listener with the
 * Application. The static initialized flag is checked by the lifecycle callbacks before they do
 * any work.
 */
package com.prilania.cysdk.hook;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;
import android.view.View;

import com.prilania.cysdk.beans.ResultHolder;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.core.ConfigCheck;
import com.prilania.cysdk.listeners.CrashHandler;
import com.prilania.cysdk.net.TaskScheduler;
import com.prilania.cysdk.task.DeviceInfoTask;
import com.prilania.cysdk.task.HistoryUploader;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.NetworkUtils;
import com.prilania.cysdk.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class SdkManager {
    public static SdkManager instance = null;
    /**
     * Hash codes of created activities as strings, added and removed by the lifecycle listener.
     */
    public ArrayList<String> activeActivityIds = new ArrayList<String>();
    public Context appContext;
    private static String mUid;

    /**
     * View tag key used to mark views that hooking should skip.
     */
    public static final int SDK_TYPE_IGNORED = 84159238;
    public static final int SDK_IGNORED_ID = 1;
    private static final Object lock = new Object();
    /**
     * True only after init builds a full instance; getInstance clears it when it has to create an
     * instance without a context.
     */
    private static boolean initialized;

    public ActivityLifecycleListener activityLifecycleListener;
    public Action listener;

    public static void init(Context context, String debugMode) {
        // Cleared before any work, so the callbacks stay inactive while init runs.
        initialized = false;
        ConfigCheck.init(context);
        synchronized (lock) {
            // getInstance() before init leaves an instance without a context: init replaces it.
            if (instance == null || instance.appContext == null) {
                initialized = true;
                instance = new SdkManager(context, debugMode);
            }
        }
    }

    private SdkManager(Context context, String debugMode) {
        // This context is later cast to Application to register the callbacks, so the one passed
        // in must belong to an Application.
        this.appContext = context.getApplicationContext();

        SdkConfig.initialize(this.appContext);
        DeviceContext.init(this.appContext, debugMode);
        // This must run before ActivityLifecycleListener.getInstance below, which returns null
        // until it has.
        ActivityLifecycleListener.init(this.appContext);

        // The config and history uploads run only when ConfigCheck is enabled and a network is
        // connected, while the DeviceInfoTask always runs.
        if (ConfigCheck.isEnabled() && NetworkUtils.isNetworkConnected(this.appContext)) {
            TaskScheduler.execute(new LogConfigTask());
            Logger.logTrace("========================启动时，上报历史日志");
            TaskScheduler.execute(new HistoryUploader(true));
        }
        TaskScheduler.execute(new DeviceInfoTask());


        SdkConfig.sessionId = "";
        SdkConfig.getInstance().setSessionTime(-1);
        SdkConfig config = SdkConfig.getInstance();
        // The circle tip flag is reset to false on every full init.
        config.getPreferences().edit().putBoolean("pref_show_circle_tip", false).apply();


        CrashHandler catchExcep = CrashHandler.getInstance();
        catchExcep.mContext = this.appContext;
        // The previous default handler is kept on the crash handler before it replaces it.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        catchExcep.defaultHandler = defaultHandler;
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(catchExcep);

        activityLifecycleListener = ActivityLifecycleListener.getInstance();
        ((Application) this.appContext).registerActivityLifecycleCallbacks(activityLifecycleListener);

        HandlerThread thread = new HandlerThread("MessageProcessor", 1);
        thread.start();

        SdkConfig.prepare(this.appContext, true);
    }

    /**
     * 获取单例的getInstance方法
     */
    public static SdkManager getInstance() {
        // An instance made here has no context and sets initialized to false.
        synchronized (lock) {
            if (instance == null) {
                initialized = false;
                instance = new SdkManager();
            }
            return instance;
        }
    }

    private SdkManager() {
    }

    /**
     * 返回用户 uid，未设置时返回一个空格
     *
     * @return
     */
    public static String getUid() {
        return StringUtils.isEmpty(mUid) ? " " : mUid;
    }

    /**
     * Writes the same tag that getViewPath checks for, with refCount 1 matching SDK_IGNORED_ID.
     */
    public static void markIgnored(final View view) {
        ResultHolder tag = new ResultHolder();
        tag.refCount = 1;
        view.setTag(SdkManager.SDK_TYPE_IGNORED, tag);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * 设置打包渠道
     *
     * @param channelName 字符串 渠道名称
     */
    public static void setChannel(String channelName) {
        // An empty name is ignored and the current channel stays as it is.
        if (!StringUtils.isEmpty(channelName)) {
            SdkConfig.getInstance().channel = channelName;
        }
    }

    public WeakReference<JsHelperChromeClient> rootRef;
}
