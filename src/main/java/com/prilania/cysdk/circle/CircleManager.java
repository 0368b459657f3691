/*
 * Holds the process-wide state of circle selection and drives its floating windows from the
 * activity lifecycle. getInstance creates one instance lazily. registerLifecycle hooks it into the
 * Application so each resumed activity becomes the weakly held current activity, and
 * setCircleEnabled picks app or page mode from sceneType. In app mode a resumed activity gets the
 * floating circle unless an EditWindow or ShowTargetWindow dialog is already open; in page mode,
 * node trees are refreshed, the menu bar is shown and a delayed page refresh is queued. Each pause
 * removes both windows and saves the circle's position; release tears everything down and
 * unregisters the callbacks.
 */
package com.prilania.cysdk.circle;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import com.prilania.cysdk.event.EventHandler;
import com.prilania.cysdk.beans.EventCache;
import com.prilania.cysdk.core.ConfigCheck;
import com.prilania.cysdk.core.ThreadUtils;
import com.prilania.cysdk.hook.ActivityLifecycleListener;
import com.prilania.cysdk.hook.CircleSession;
import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.hook.LocationListener;
import com.prilania.cysdk.hook.NodeCollector;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.util.Logger;

@TargetApi(15)
public final class CircleManager implements Application.ActivityLifecycleCallbacks {
    private static CircleManager instance;
    private static final Object lock = new Object();
    /**
     * Built on demand by showTipWindow and set to null by removeWindows, so a fresh view is made
     * after every pause.
     */
    FloatingCircleView tipWindow;
    public CircleMenuWindow menuWindow;
    /**
     * Disposed in release through the reflective CircleSession.disposeMethod.
     */
    public CircleSession editor;
    private boolean started;
    public String sceneType;
    public boolean inAppMode;
    public boolean inPageMode;
    public String currentPage;
    public String serverHost;
    public int serverPort;
    /**
     * Starts empty. onActivityCreated and onActivityResumed replace it and onActivityPaused clears
     * it, so getActivity returns null between a pause and the next resume.
     */
    public WeakReference<Activity> activityRef = new WeakReference<>(null);

    public Runnable deferredTask = new DeferredActionTask(this);
    public Runnable refreshWindowTask = new RefreshWindowTask(this);
    public Runnable stepTask = new CircleStepTask(this);

    List list;

    Runnable pageRefreshTask = new PageRefreshTask(this);

    /**
     * While started, the two modes exclude each other: sceneType equal to app, ignoring case,
     * selects app mode, and any other value, including null, selects page mode. Disabling clears
     * both.
     */
    public final void setCircleEnabled(boolean enabled) {
        this.started = enabled;
        if (this.started) {
            this.inAppMode = "app".equalsIgnoreCase(this.sceneType);
            this.inPageMode = !this.inAppMode;
        } else {
            this.inAppMode = false;
            this.inPageMode = false;
        }
    }

    public final Activity getActivity() {
        return this.activityRef.get();
    }

    /**
     * Double-checked creation under lock, so concurrent first callers share one instance.
     */
    public static CircleManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CircleManager();
                }
            }
        }
        return instance;
    }

    private CircleManager() {}

    /**
     * Unregistering first keeps the callbacks from being added twice when this runs more than
     * once; the cast requires appContext to be the Application itself.
     */
    public final void registerLifecycle() {
        Application context = (Application) DeviceContext.getInstance().appContext;

        //取消这生命周期
        context.unregisterActivityLifecycleCallbacks(this);
        //注册生命周期
        context.registerActivityLifecycleCallbacks(this);
    }

    Runnable idleTask = new CircleIdleTask(this);

    /**
     * Does nothing when no activity is held. IllegalStateException from show, as Android throws
     * after the activity has saved its state, is swallowed, and the dialog is then simply not
     * shown.
     */
    final void showFragment(DialogFragment f, String tag) {
        Activity activity = this.activityRef.get();
        if (activity != null) {
            try {
                f.show(activity.getFragmentManager(), tag);
            } catch (IllegalStateException ignored) {}
        }
    }

    @SuppressLint("RtlHardcoded")
    public final void showTipWindow() {
        Logger.logTrace("================================this.actWeakRef.get() != null = " + (this.activityRef.get() != null) +
                "------ this.circleTipWindow == null = " + (this.tipWindow == null));
        Activity currentActivity = this.activityRef.get();
        if (currentActivity != null) {
            if (this.tipWindow == null) {
                // Below API level 19 the circle is created only if ConfigCheck.isAndroidSupported
                // allows it; otherwise a toast is shown and the method returns.
                if (Build.VERSION.SDK_INT < 19) {
                    if (!ConfigCheck.isAndroidSupported()) {
                        Toast.makeText(this.activityRef.get(), "请使用 Android 4.4 或更高版本进行圈选", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // The view gets the application context, so its context does not keep the
                // activity.
                this.tipWindow = new FloatingCircleView(this.activityRef.get().getApplicationContext());
            }

            FloatingCircleView circleView = this.tipWindow;
            SdkConfig conf = SdkConfig.getInstance();
            conf.resetPositionIfNeeded();
            // A circle still attached to a window is only made visible, along with its tags
            // window, and brought forward; a detached one is added as a new window.
            if (circleView.getParent() != null) {
                circleView.setVisibility(View.VISIBLE);
                circleView.tagsWindow.setVisibility(View.VISIBLE);
                circleView.bringToFront();
            } else {
                SharedPreferences preferences = conf.getPreferences();
                // -1 is the default when no position is stored.
                int floatX = preferences.getInt("pref_float_x", -1);
                int floatY = preferences.getInt("pref_float_y", -1);

                Point point = new Point(floatX, floatY);
                Activity activity = getInstance().getActivity();
                if (circleView.type != 2005 && !ConfigCheck.isAndroidSupported()) {
                    Toast.makeText(activity, "缺少 SYSTEM_ALERT_WINDOW 权限无法圈选, 请使用Android 4.4以上系统", Toast.LENGTH_SHORT).show();
                    return;
                }

                boolean resetPos = SdkConfig.getInstance().resetPositionIfNeeded();
                // On a reset request or any negative coordinate the circle is centred: on a 1080
                // by 1920 screen with dotSize 120, x = (1080 - 120) / 2 = 480 and y = (1920 - 120)
                // / 2 = 900.
                if (resetPos || point.x < 0 || point.y < 0) {
                    int circleSize = FloatingCircleView.dotSize;
                    point.x = (ScreenCapture.getScreenWidth() - circleSize) / 2;
                    point.y = (ScreenCapture.getScreenHeight() - circleSize) / 2;
                }

                // The window is dotSize square and uses the view's own window type; params.x and
                // params.y carry the chosen position.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(FloatingCircleView.dotSize,
                        FloatingCircleView.dotSize, circleView.type, 296, PixelFormat.TRANSLUCENT);
                params.gravity = 51;
                params.x = point.x;
                params.y = point.y;
                Context application = activity.getApplication();
                WindowManager manager = (WindowManager) application.getSystemService("window");
                params.setTitle("AnchorWindow:" + circleView.getContext().getPackageName());

                manager.addView(circleView, params);

            }
        }

    }

    Runnable editModeTask = new EditModeRefreshTask(this);

    /**
     * Creates the menu bar once and reuses it. An attached bar is just made visible; a detached
     * one is added as a window as wide as the screen and as tall as its content.
     */
    public final void showMenuWindow() {
        if (this.menuWindow == null) {
            this.menuWindow = new CircleMenuWindow(this.getActivity());
        }

        CircleMenuWindow menuWindow = this.menuWindow;
        if (menuWindow.getParent() != null) {
            menuWindow.setVisibility(View.VISIBLE);
        } else {
            Activity activity = menuWindow.getCircleManager().getActivity();
            if (menuWindow.type != 2005 && !ConfigCheck.isAndroidSupported()) {
                Toast.makeText(activity, "缺少 SYSTEM_ALERT_WINDOW 权限无法圈选, 请使用Android 4.4以上系统", Toast.LENGTH_SHORT).show();
                return;
            }

            WindowManager.LayoutParams params = new WindowManager.LayoutParams(ScreenCapture.getScreenWidth(),
                    WindowManager.LayoutParams.WRAP_CONTENT, menuWindow.type, 296, PixelFormat.TRANSLUCENT);
            params.gravity = 51;

            // A nonzero fixedStatusBarHeight overrides the height that the bar measures itself.
            if (CircleMenuWindow.fixedStatusBarHeight == 0) {
                params.y = menuWindow.getStatusBarHeight();
            } else {
                params.y = CircleMenuWindow.fixedStatusBarHeight;
            }

            Context application = activity.getApplication();
            WindowManager windowManager = (WindowManager) application.getSystemService(
                    "window");

            windowManager.addView(menuWindow, params);
        }

        // The show animation and keep-screen-on run on both paths, so every call replays the
        // animation.
        menuWindow.content.startAnimation(menuWindow.showAnimation);
        menuWindow.setKeepScreenOn(true);
    }

    /**
     * The circle's window position is saved before removal so showTipWindow can restore it later.
     * The mask and tags windows go through the same WindowManager, and both fields are nulled so
     * the next show builds fresh views.
     */
    private void removeWindows() {
        if (this.tipWindow != null) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) this.tipWindow.getLayoutParams();
            Point p = new Point();
            p.x = layoutParams.x;
            p.y = layoutParams.y;
            SdkConfig.getInstance().savePosition(p.x, p.y);
            FloatingCircleView circleTipWin = this.tipWindow;
            circleTipWin.mWindowManager.removeView(circleTipWin);
            circleTipWin.mWindowManager.removeView(circleTipWin.maskView);
            if (circleTipWin.tagsWindow != null) {
                circleTipWin.tagsWindow.clear();
                circleTipWin.mWindowManager.removeView(circleTipWin.tagsWindow);
            }
            this.tipWindow = null;
        }

        if (this.menuWindow != null) {
            CircleMenuWindow circleMenuWin = this.menuWindow;
            circleMenuWin.windowManager.removeView(circleMenuWin);
            circleMenuWin.setKeepScreenOn(false);
            this.menuWindow = null;
        }
    }

    /**
     * Windows are removed while activityRef may still hold the activity, whose Application is then
     * used to unregister. setCircleEnabled(false) runs last, clearing both modes so refreshTags
     * and the resume branches stop acting.
     */
    public final void release() {
        this.removeWindows();
        if (this.editor != null) {
            CircleSession editor = this.editor;
            try {
                // Errors from the reflective dispose are ignored, and the session is dropped
                // either way.
                CircleSession.disposeMethod.invoke(editor.target);
            } catch (IllegalAccessException | InvocationTargetException e) {

            }
            this.editor = null;
        }
        // Asks every NodeCollector registered with ActivityLifecycleListener for its root node.
        refreshNodes();
        if (this.activityRef.get() != null) {
            (this.activityRef.get()).getApplication().unregisterActivityLifecycleCallbacks(this);
        }

        this.setCircleEnabled(false);
    }

    public LocationListener locationListener = new LocationCallback(this);

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {}

    EventHandler activityHandler = new ActivityEventHandler(this);
    EventHandler nodeTagsHandler = new NodeTagsCallback(this);

    @Override
    public final void onActivityResumed(Activity activity) {
        // The activity is recorded here and in DeviceContext before either mode branch, because
        // showTipWindow and showMenuWindow read it through getActivity.
        this.activityRef = new WeakReference<>(activity);
        DeviceContext deviceContext = DeviceContext.getInstance();
        deviceContext.setActivity(activity);
        if (this.inAppMode) {
            // An open dialog, found by the class-name tags that callers pass to showFragment,
            // keeps the circle hidden so it does not come back over the dialog.
            if (activity.getFragmentManager().findFragmentByTag(EditWindow.class.getName()) == null &&
                    (activity.getFragmentManager().findFragmentByTag(ShowTargetWindow.class.getName()) == null)) {
                this.showTipWindow();
                return;
            } else {
                return;
            }
        }

        if (this.inPageMode) {
            this.refreshAll();
            this.showMenuWindow();
            // Removing before posting leaves one pending page refresh, run 500 ms after the latest
            // resume.
            ThreadUtils.removeTask(this.pageRefreshTask);
            ThreadUtils.postDelayed(this.pageRefreshTask, 500L);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Windows are removed on every pause and rebuilt on the next resume; clearing the weak
        // reference means no activity is held while none is in front.
        this.removeWindows();
        refreshNodes();
        this.activityRef.clear();
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    /**
     * Does the same collector walk as refreshNodes, plus a debounced edit-mode refresh 1000 ms
     * later when the editor session is in edit mode.
     */
    public final void refreshAll() {
        Iterator iterator = ActivityLifecycleListener.getInstance().map.values().iterator();

        NodeCollector collector;
        while (iterator.hasNext()) {
            collector = (NodeCollector) iterator.next();
            collector.getRootNode();
        }

        if (this.editor != null && this.editor.isInEditMode()) {
            ThreadUtils.removeTask(this.editModeTask);
            ThreadUtils.postDelayed(this.editModeTask, 1000L);
        }

    }

    private static void refreshNodes() {
        Iterator iterator = ActivityLifecycleListener.getInstance().map.values().iterator();

        while (iterator.hasNext()) {
            NodeCollector collector = (NodeCollector) iterator.next();
            collector.getRootNode();
        }

    }

    public static EventCache getSettings() {
        return EventCache.getInstance();
    }

    public final void refreshTags() {
        // Runs only while the circle exists, circle mode is on in app mode and autoShow is set;
        // removing before posting leaves one pending tagsRefreshTask, one second after the latest
        // call.
        if (this.tipWindow != null && this.started && this.inAppMode && SdkConfig.getInstance().autoShow) {
            tipWindow.setTags(getSettings().events);
            ThreadUtils.removeTask(this.tagsRefreshTask);
            ThreadUtils.postDelayed(this.tagsRefreshTask, 1000L);
        }
    }

    Runnable tagsRefreshTask = new TagsRefreshCallback(this);
}
