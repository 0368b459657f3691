package com.prilania.cysdk.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.hook.HookedViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The root views of the process's windows, read from the window manager, and the path that names
 * each kind of window.
 */
public final class ScreenUtils {
    private static final String MAIN_WINDOW = "/MainWindow";
    private static View[] decorViews;
    /** Looked up once: each tap reads the window roots. */
    private static Method getInstance;
    private static Field views;

    /**
     * Every window root in the order the windows were added, the topmost last. Empty when the
     * window manager can't be read.
     */
    public static View[] getWindowViews() {
        try {
            if (views == null) {
                Class<?> global = Class.forName("android.view.WindowManagerGlobal");
                Field field = global.getDeclaredField("mViews");
                field.setAccessible(true);
                getInstance = global.getMethod("getInstance");
                views = field;
            }
            return ((List<View>) views.get(getInstance.invoke(null))).toArray(new View[0]);
        } catch (Exception e) {
            return new View[0];
        }
    }

    public static void initDecorViews() {
        decorViews = getWindowViews();
    }

    /**
     * The roots read by the last initDecorViews.
     */
    public static View[] getDecorViews() {
        return decorViews;
    }

    public static String getDecorViewPath() {
        return MAIN_WINDOW;
    }

    /**
     * "/MainWindow" for the current activity's window, "/DialogWindow" for other phone windows,
     * "/PopupWindow" for popups and "/CustomWindow" for views added to the window manager directly.
     */
    public static String getViewPath(View view) {
        Activity activity = DeviceContext.getInstance().getActivity();
        if (activity != null && view == activity.getWindow().getDecorView()) {
            return MAIN_WINDOW;
        }
        String name = view.getClass().getName();
        if (name.contains("PopupWindow")) {
            return "/PopupWindow";
        }
        return name.contains("DecorView") ? "/DialogWindow" : "/CustomWindow";
    }

    /**
     * The frame that already wraps the root's content, or null when the root is not hooked.
     */
    public static HookedViewGroup findNode(View root) {
        if (root instanceof ViewGroup && ((ViewGroup) root).getChildCount() > 0) {
            View first = ((ViewGroup) root).getChildAt(0);
            if (first instanceof HookedViewGroup) {
                return (HookedViewGroup) first;
            }
        }
        return null;
    }
}
