/*
 * Tracks an app's activities through Android lifecycle callbacks and turns them into page events,
 * click data and background tasks. init builds one shared instance, whose constructor starts a
 * background handler thread, queues screen-state tasks, registers a network receiver and schedules
 * a history flush. Events reach that thread through sendEvent, and work tasks go to TaskScheduler.
 * Resuming an activity records it as current, sends a PageEvent, rebuilds the view map from the
 * decor view and queues page tasks. Destroying the last activity logs the exit, resets the session
 * and unregisters the receivers. Most callbacks do nothing until SdkManager reports itself
 * initialized.
 */
package com.prilania.cysdk.hook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.prilania.cysdk.web.AdSkipLoader;
import com.prilania.cysdk.beans.KeyValue;
import com.prilania.cysdk.beans.ResultHolder;
import com.prilania.cysdk.circle.CircleConfig;
import com.prilania.cysdk.circle.CircleManager;
import com.prilania.cysdk.circle.CircleRoomTask;
import com.prilania.cysdk.circle.PublicEmptyRunnable;
import com.prilania.cysdk.circle.ScreenCapture;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.core.AppHelper;
import com.prilania.cysdk.core.ScreenUtils;
import com.prilania.cysdk.core.ThreadUtils;
import com.prilania.cysdk.event.ClickEvent;
import com.prilania.cysdk.event.EventBase;
import com.prilania.cysdk.event.PageEvent;
import com.prilania.cysdk.receiver.NetworkChangeReceiver;
import com.prilania.cysdk.net.TaskScheduler;
import com.prilania.cysdk.tasks.AppExitLogTask;
import com.prilania.cysdk.task.BackgroundSwitchTask;
import com.prilania.cysdk.task.ForegroundSwitchTask;
import com.prilania.cysdk.task.HistoryFlushTask;
import com.prilania.cysdk.task.JsOptionRetryTask;
import com.prilania.cysdk.task.PageChangeLogTask;
import com.prilania.cysdk.task.PageDestroyLogTask;
import com.prilania.cysdk.task.ScreenStateTask;
import com.prilania.cysdk.util.AppInfo;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.StringUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    private static String TAG = "ActivityLifecycleListener";
    /**
     * Guards creation of the single instance in init.
     */
    private static Object lock = new Object();
    private static ActivityLifecycleListener instance;
    public Context appContext;
    /**
     * Time in milliseconds of the last accepted resume; the PageEvent sent from onActivityResumed
     * carries it.
     */
    public long resumeTime;
    /**
     * Filled in onActivityPaused, so the PageEvent sent on the next resume carries the name of the
     * page that was just left, and null on the first resume.
     */
    private String pageName;
    /**
     * sendEvent drops events while this is false; the constructor sets it to true.
     */
    private boolean enabled;
    private SdkConfig config;
    public com.prilania.cysdk.listeners.CompletionListener pageData;
    private ScreenMonitor screenMonitor;
    /**
     * Cleared on every pause, while currentActivity keeps its strong reference to the last resumed
     * activity.
     */
    public WeakReference<Activity> currentActivityRef;
    public Activity currentActivity;
    /**
     * Hash of the current decor view, or -1 after a pause; getViewPath uses it to recognize the
     * root view.
     */
    int decorViewHash;
    /**
     * Runs on the CYIO.MessageProcessor thread and handles both posted tasks and event messages,
     * so none of this work runs on the main thread.
     */
    private Handler mHandler;
    private NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();
    private IntentFilter intentFilter;
    /**
     * Maps weakly held views to their NodeCollector; it is emptied on each resume and pruned by
     * clear().
     */
    public Map<WeakReference<View>, NodeCollector> map = new ConcurrentHashMap<WeakReference<View>, NodeCollector>();
    /**
     * Becomes true after the first resolution measurement, and its value is passed to
     * saveStartApp.
     */
    private boolean resolutionSaved = false;
    /**
     * True only while the resume that found pageCount at -1 is the most recent one.
     */
    public boolean isFirstPage = false;
    /**
     * Number of started activities minus stopped ones.
     */
    private int activityCount = 0;

    private ActivityLifecycleListener(Context context) {
        this.appContext = context;
        HandlerThread thread = new HandlerThread("CYIO.MessageProcessor", 1);
        thread.start();
        // The handler is bound to the new thread's looper, so anything posted to it runs on that
        // thread.
        mHandler = new ClickEventHandler(thread.getLooper(), ActivityLifecycleListener.this);
        enabled = true;
        config = SdkConfig.getInstance();

        // Starts as an empty reference, so get() returns null before the first resume instead of
        // the field being null.
        currentActivityRef = new WeakReference<>(null);

        ThreadUtils.setMainLooper(Looper.getMainLooper());


        if (context != null) {
            try {
                // 注册锁屏监听
                screenMonitor = new ScreenMonitor(context);
                // Both callbacks hand the new screen state to the background thread as a
                // ScreenStateTask.
                screenMonitor.listener = new ScreenMonitor.ScreenStateListener() {
                    @Override
                    public final void onScreenOff() {
                        mHandler.post(new ScreenStateTask(false));
                    }

                    @Override
                    public final void onScreenOn() {
                        mHandler.post(new ScreenStateTask(true));
                    }
                };
                // The current state is reported through the same listener right away, so a
                // ScreenStateTask is queued before any change happens.
                if (ScreenMonitor.isScreenOn((PowerManager) screenMonitor.mContext.getSystemService(Context.POWER_SERVICE))) {
                    if (screenMonitor.listener != null) {
                        screenMonitor.listener.onScreenOn();
                    }
                } else {
                    if (screenMonitor.listener != null) {
                        screenMonitor.listener.onScreenOff();
                    }
                }

                // 监听网络状态变化
                intentFilter = new IntentFilter();
                // Wi-Fi state, network state and connectivity changes all go to the same receiver.
                intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                intentFilter.addAction("android.net.wifi.STATE_CHANGE");
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

                // If anything in this block throws, it is logged and construction goes on; cleanup
                // wraps each unregister in its own catch, so later failures from this are
                // swallowed.
                context.registerReceiver(networkReceiver, intentFilter);

            } catch (Exception e) {
                Logger.logErrorWithError("", "==============注册锁屏监听出现异常", e);
            }
        }

        // Queued after 3000 ms on the background thread, even when no context was given.
        mHandler.postDelayed(new HistoryFlushTask(), 3000L);
    }

    /**
     * Returns null until init has run.
     */
    public static ActivityLifecycleListener getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the instance, and any context passed by a later call is ignored.
     */
    public static void init(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new ActivityLifecycleListener(context);
            }
        }
    }

    /**
     * Records each created activity by its hash code; onActivityDestroyed uses the size of that
     * list to detect app exit.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!SdkManager.isInitialized()) return;
        SdkManager.getInstance().activeActivityIds.add(String.valueOf(activity.hashCode()));

        // 获取并存储设备的分辨率
        if (!resolutionSaved && StringUtils.isEmpty(config.getResolution())) {
            // Runs at most once per process and only when no resolution is stored yet; for
            // example, a display 1080 pixels wide and 2340 tall is saved as "1080x2340" both in
            // preferences and in SdkConfig.
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            String resolution = screenWidth + "x" + screenHeight;
            config.getPreferences().edit().putString("cur_phone_resolution", resolution).apply();
            SdkConfig.getInstance().resolution = resolution;
            AppInfo.init(activity);
            resolutionSaved = true;
        }

        // saveStartApp keeps being called on each creation until the has_start_app flag reads
        // true.
        if (!config.getAppStatePreferences().getBoolean("has_start_app", false)) {
            config.saveStartApp(resolutionSaved);
        }
    }

    /**
     * The count changes before the init check, and onActivityStopped does the same, so
     * isAnyActivityStarted stays balanced even for activities started before init.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        this.activityCount++;

        if (!SdkManager.isInitialized()) return;
        Intent intent = activity.getIntent();
        CircleManager manager = CircleManager.getInstance();

        if (intent != null) {
            Uri uri = intent.getData();
            // Circle mode is entered only through a hierarchical data URI whose text starts with
            // the company name followed by a dot.
            boolean isCircle = uri != null
                    && uri.isHierarchical()
                    && uri.toString().startsWith(SdkConfig.companyName + ".");
            if (isCircle) {
                ScreenCapture.init();
                AppInfo.init(activity);
                AppHelper.bindActivity(activity, SdkConfig.dataPackageName);

                // circleType and userid come from the URI query, and only the type "app" goes any
                // further.
                manager.sceneType = uri.getQueryParameter("circleType");
                SdkConfig.getInstance().userId = uri.getQueryParameter("userid");
                if (!TextUtils.isEmpty(manager.sceneType) && "app".equals(manager.sceneType)) {
                    // Clearing the data on this intent means a later start of the same activity,
                    // which returns the same intent, does not enter circle mode a second time.
                    intent.setData(null);
                    // Any earlier circle state is released before enabling circle mode and binding
                    // it to this activity.
                    manager.release();
                    manager.setCircleEnabled(true);
                    manager.activityRef = new WeakReference<>(activity);
                    manager.registerLifecycle();

                    if (manager.inPageMode) {
                        // The room number comes from the circleRoomNumber query value; while the
                        // config is visible, a CircleSession is built and its start method is
                        // invoked through reflection, with any failure of that call swallowed.
                        manager.currentPage = uri.getQueryParameter("circleRoomNumber");
                        if (manager.activityRef.get() != null) {
                            if (CircleConfig.getInstance().visible) {
                                manager.registerLifecycle();
                                manager.editor = new CircleSession(manager.currentPage, manager.serverHost, manager.serverPort, manager.locationListener);
                                try {
                                    CircleSession.startMethod.invoke(manager.editor.target);
                                } catch (IllegalAccessException | InvocationTargetException ignored) {
                                }
                                manager.refreshAll();
                                manager.showMenuWindow();
                                manager.menuWindow.setContent("正在准备Web圈选……");
                                // The follow-up runnable runs on the main looper after 1000 ms,
                                // once the menu window is showing.
                                ThreadUtils.postDelayed(new PublicEmptyRunnable(manager), 1000);
                            }
                        }
                        // The app-mode tip is shown only when AppHelper has a context and its
                        // version code is at least 70.
                        if (AppHelper.appContext != null && 70 <= AppHelper.versionCode) {
                            if (manager.inAppMode && manager.activityRef.get() != null) {
                                manager.showTipWindow();
                                ThreadUtils.postDelayed(new CircleRoomTask(manager), 1000);
                            }
                        }
                    }
                }
            }
        }

        // The ad-skip loader is started at most once per process through the static flag, and only
        // while has_send_adslog is false.
        if (!SdkConfig.getInstance().getAppStatePreferences().getBoolean("has_send_adslog", false)) {
            if (!SdkConfig.adsLogStarted) {
                SdkConfig.adsLogStarted = true;
                AdSkipLoader.init(activity);
            }
        }
    }

    /**
     * The class-level lock makes resumes run one at a time through this whole sequence.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        synchronized (ActivityLifecycleListener.class) {
            // SdkConfig.currentActivity is set only at the end of a full pass, so a second resume
            // of the same activity with no other resume in between is ignored, even before the
            // init check.
            if (SdkConfig.currentActivity != null && activity == SdkConfig.currentActivity) {
                Logger.logTrace("=================================onActivityResumed -------  activityName=" + activity.getClass().getName() + "-----执行了多次");
                return;
            }
            Logger.logTrace("=================================onActivityResumed -------  activityName=" + activity.getClass().getName());

            if (!SdkManager.isInitialized()) return;
            if (!config.trackingEnabled) {
                // When tracking is off, this listener removes itself, so the application sends it
                // no further callbacks.
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                return;
            }

            // A pageCount of -1 marks the first page: it is flagged and recorded with its class
            // name and the current time, and onPageResumed then runs twice in this call, here and
            // in the common step below.
            if (config.pageCount == -1) {
                config.onPageResumed();
                isFirstPage = true;
                config.lastPage = new KeyValue(activity.getClass().getName(), String.valueOf(System.currentTimeMillis()));
            } else {
                if (this.isFirstPage) this.isFirstPage = false;
            }

            ForegroundSwitchTask task = new ForegroundSwitchTask(ActivityLifecycleListener.this);
            TaskScheduler.execute(task);
            DeviceContext deviceContext = DeviceContext.getInstance();
            // The ready flag is written under DeviceContext's own lock.
            synchronized (deviceContext.lock) {
                deviceContext.ready = true;
            }
            (DeviceContext.getInstance()).setActivity(activity);

            currentActivityRef = new WeakReference<Activity>(activity);
            currentActivity = activity;
            // Recorded so that getViewPath can recognize this window's root while the activity
            // stays resumed.
            decorViewHash = currentActivity.getWindow().getDecorView().hashCode();

            config.onPageResumed();
            resumeTime = System.currentTimeMillis();
            sendEvent(new PageEvent(activity, pageName, resumeTime));


            // The old view map is dropped, then getViewPath on the decor view creates a fresh
            // hooked root for this page.
            map.clear();
            getViewPath(activity.getWindow().getDecorView(), activity);
            TaskScheduler.execute(new PageChangeLogTask(activity, ActivityLifecycleListener.this));
            TaskScheduler.execute(new JsOptionRetryTask(ActivityLifecycleListener.this));
            // Stored last so that the duplicate check at the top only matches resumes that got
            // through every step.
            SdkConfig.currentActivity = activity;
        }
    }

    /**
     * Events travel as message code 0 with the event as the object, and ClickEventHandler handles
     * them on the background thread.
     */
    private void sendEvent(EventBase event) {
        if (enabled) {
            mHandler.obtainMessage(0, event).sendToTarget();
        }
    }

    /**
     * The page name is captured for the next PageEvent, and the decor hash and weak reference are
     * reset so that no view counts as the root while paused.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        if (SdkManager.isInitialized()) {
            pageName = DeviceContext.getInstance().getPageName(activity);
            decorViewHash = -1;
            currentActivityRef.clear();

            // The match is made by hash code against SdkConfig.lastActivity.
            if (SdkConfig.lastActivity != null && activity.hashCode() == SdkConfig.lastActivity.hashCode()) {
                SdkConfig.inBackground = false;
            }
        }
    }

    /**
     * A BackgroundSwitchTask is posted to the handler for every stop once the SDK is initialized.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        this.activityCount--;

        if (SdkManager.isInitialized()) {
            mHandler.post(new BackgroundSwitchTask(this));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.logTrace("onActivitySaveInstanceState -------  activityName=" + activity.getLocalClassName());
    }

    /**
     * Only the activity stored as SdkConfig.lastActivity gets a page-destroy log.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (!SdkManager.isInitialized()) return;
        if (SdkConfig.lastActivity != null && activity.hashCode() == SdkConfig.lastActivity.hashCode()) {
            TaskScheduler.execute(new PageDestroyLogTask(activity));
        }

        // App exit means no configuration change and at most one tracked id left, which is this
        // activity, because its own id is removed only further down; a rotation is skipped because
        // isChangingConfigurations is true.
        if (!activity.isChangingConfigurations() && SdkManager.getInstance().activeActivityIds.size() <= 1) {
            // 当前 activity 是最后一个 activity，应用程序退出
            Logger.logTrace("==========================onActivityDestroyed -------  应用程序退出了。。。");
            AppExitLogTask task = new AppExitLogTask(activity);
            TaskScheduler.execute(task);
            // The session is reset the same way SdkManager's constructor does it: an empty id and
            // a session time of -1.
            SdkConfig.sessionId = "";
            config.setSessionTime(-1);
            config.saveStartApp(resolutionSaved);

            this.cleanup();
        }

        // pageCount is lowered by one but never goes below 0, so a value of -1 also becomes 0
        // here.
        if (config.pageCount <= 0) {
            config.pageCount = 0;
        } else {
            config.pageCount = config.pageCount - 1;
        }

        // Removed after the exit check, so that check still counts this activity.
        SdkManager.getInstance().activeActivityIds.remove(String.valueOf(activity.hashCode()));
        if (SdkConfig.lastActivity != null && activity.hashCode() == SdkConfig.lastActivity.hashCode()) {
            SdkConfig.lastActivity = null;
        }
    }

    /**
     * Shuts down DeviceContext and unregisters both receivers, each in its own try block so that a
     * failure in one does not skip the other.
     */
    public final void cleanup() {
        if (DeviceContext.getInstance() != null) {
            DeviceContext.getInstance().destory();
        }
        try {
            screenMonitor.mContext.getApplicationContext().unregisterReceiver(screenMonitor.screenReceiver);
        } catch (Exception ignored) {
        }

        try {
            SdkManager.getInstance().appContext.unregisterReceiver(networkReceiver);
        } catch (Exception ignored) {
        }
    }

    /**
     * Drops the entries whose views have been garbage collected; ConcurrentHashMap's key iterator
     * allows this removal while iterating.
     */
    public final synchronized void clear() {
        WeakReference<?> ref;
        Iterator<WeakReference<View>> keys = map.keySet().iterator();
        while (keys.hasNext()) {
            ref = keys.next();
            if (ref.get() == null) {
                keys.remove();
            }
        }
    }

    /**
     * Sends every ClickEvent the node collects for the given location through sendEvent, and
     * ignores a null node.
     */
    public final void dispatchEvents(NodeCollector node, int[] location) {
        if (node != null) {
            List<ClickEvent> events = node.collectNodes(location);
            for (ClickEvent event : events) {
                sendEvent(event);
            }
        }
    }

    /**
     * WeakReference keeps Object identity equality, so a lookup with a new reference would miss;
     * instead this scans every key and compares referents by identity, returning null when the
     * view is not found.
     */
    public final NodeCollector getViewInfo(View view) {
        NodeCollector node = null;
        for (WeakReference<View> ref : map.keySet()) {
            if (ref.get() == view) {
                node = map.get(ref);
                break;
            }
        }
        return node;
    }

    /**
     * create view info if not yet created, and return the view path.
     *
     * @param view view instance
     */
    public final String getViewPath(View view, Activity activity) {
        // Returns "" for a null view and "/Ignored" for a view marked by SdkManager.markIgnored.
        String viewPath = "";
        if (view == null) {
            return viewPath;
        }

        // exclude any view instance tagged with an "ignored" flag.
        Object tag = view.getTag(SdkManager.SDK_TYPE_IGNORED);
        // Only a ResultHolder tag whose refCount equals SDK_IGNORED_ID (1) marks a view as
        // ignored.
        if (tag != null && tag instanceof ResultHolder
                && ((ResultHolder) tag).refCount == SdkManager.SDK_IGNORED_ID) {
            viewPath = "/Ignored";
            return viewPath;
        }


        // The root of the current window is recognized by its hash, which is set on resume.
        if (view.hashCode() == decorViewHash) {
            viewPath = ScreenUtils.getDecorViewPath();
        } else {
            viewPath = ScreenUtils.getViewPath(view);
        }


        // 自定义类似popupWindow 的 view
        if ("/CustomWindow".equals(viewPath)) {
            return viewPath;
        }


        // 新建一个hooked对象
        if (view instanceof ViewGroup) {
            // A scanner is created only for a view group that has no node yet and has at least one
            // child.
            ViewGroup group = (ViewGroup) view;
            if (ScreenUtils.findNode(group) == null && group.getChildCount() > 0) {
                try {
                    if (activity == null) {
                        // With no activity given and the weak reference empty, the exception
                        // thrown here goes to the catch block, which marks the view as ignored.
                        createScanner(group, viewPath, currentActivityRef.get().getClass().getSimpleName());
                    } else {
                        createScanner(group, viewPath, activity.getClass().getSimpleName());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // create scanner failure will trigger an exception,
                    // in this case mark is as ignored to prevent reattempting to create it again.
                    SdkManager.markIgnored(view);
                }
            }
        }

        return viewPath;
    }

    /**
     * The "/PopupWindow" path gets the popup variant, and both variants take the activity from
     * currentActivityRef rather than from the caller.
     */
    private HookedViewGroup createScanner(View view, String viewPath, String rootElement) {
        HookedViewGroup newNode = null;
        if (viewPath.equals("/PopupWindow")) {
            newNode = new HookedPopupViewGroup(currentActivityRef.get(), (ViewGroup) view, rootElement);
        } else {
            newNode = new HookedViewGroup(currentActivityRef.get(), (ViewGroup) view, rootElement);
        }
        return newNode;
    }


    /**
     * True while the started and stopped counts differ, for example after 2 starts and 1 stop.
     */
    public final boolean isAnyActivityStarted() {
        return this.activityCount != 0;
    }

}
