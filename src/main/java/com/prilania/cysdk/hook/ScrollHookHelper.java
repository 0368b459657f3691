/*
 * Works out at class-load time which optional view libraries are present and records the answers
 * in static flags. These cover the support RecyclerView and its getChildAdapterPosition method,
 * SwipeRefreshLayout, ViewPager and a third-party WebView class. hookRecyclerView uses reflection
 * to find, on a given view class, a child-position method and the LayoutManager's scroll-direction
 * methods. It caches them in static fields and stops after the first success. isViewPager and
 * isWebView do their instanceof checks only when the matching flag is set.
 */
package com.prilania.cysdk.hook;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.reflect.Method;

public final class ScrollHookHelper {
    public static Method getLayoutManagerMethod;
    public static Method canScrollVerticallyMethod;
    public static Method canScrollHorizontallyMethod;
    public static Method childPositionMethod;
    public static Class scrollViewClass;

    /**
     * These flags start true and are cleared when a lookup fails, except hasSwipeRefreshLayout,
     * which starts false and is set only on success.
     */
    public static boolean hasRecyclerView = true;
    public static boolean hasChildAdapterPosition = true;
    public static boolean hasViewPager = true;
    public static boolean layoutManagerHooked = false;
    public static boolean hasSwipeRefreshLayout = false;
    public static boolean hasWebView = true;

    public static Class swipeRefreshLayoutClass;

    static {
        try {
            Class recyclerViewClass = Class.forName("android.support.v7.widget.RecyclerView");
            // The method is looked up only to see whether it exists; a NoSuchMethodException means
            // RecyclerView is present without getChildAdapterPosition.
            recyclerViewClass.getDeclaredMethod("getChildAdapterPosition", View.class);
        } catch (ClassNotFoundException e) {
            hasRecyclerView = false;
            hasChildAdapterPosition = false;
        } catch (NoSuchMethodException e) {
            hasChildAdapterPosition = false;
        }

        try {
            swipeRefreshLayoutClass = Class.forName("android.support.v4.widget.SwipeRefreshLayout");
            hasSwipeRefreshLayout = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        try {
            Class.forName("android.support.v4.view.ViewPager");
        } catch (ClassNotFoundException e) {
            hasViewPager = false;
        }

        try {
            Class.forName("com.tencent.smtt.sdk.WebView");
        } catch (ClassNotFoundException e) {
            hasWebView = false;
        }
    }

    /**
     * 通过反射获取 RecyclerView 的子项位置方法与 LayoutManager 的滚动方向方法
     */
    public static void hookRecyclerView(Class child, String parent) {
        // Runs only when the support RecyclerView class was not found at load time, nothing has
        // been resolved yet, and the parent's name contains "RecyclerView".
        if (!hasRecyclerView && !layoutManagerHooked && parent.contains("RecyclerView")) {
            try {
                Class recyclerViewClass = findPositionOwner(child);
                if (recyclerViewClass != null && childPositionMethod != null) {
                    getLayoutManagerMethod = recyclerViewClass.getDeclaredMethod("getLayoutManager");
                    // The nested LayoutManager class is found by its binary name,
                    // Outer$LayoutManager, through the same class loader as the view class.
                    Class layoutManagerClass = recyclerViewClass.getClassLoader().loadClass(recyclerViewClass.getName() + "$LayoutManager");
                    canScrollHorizontallyMethod = layoutManagerClass.getMethod("canScrollHorizontally");
                    canScrollVerticallyMethod = layoutManagerClass.getMethod("canScrollVertically");
                    scrollViewClass = child;
                    // Setting this stops later calls from resolving the methods again.
                    layoutManagerHooked = true;
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks from clazz up through its superclasses, stopping before ViewGroup. At each level it
     * tries getChildAdapterPosition and then getChildPosition. getDeclaredMethod only sees methods
     * declared on that exact class, which is why it must climb. It returns the first class that
     * declares either method, stores that method in childPositionMethod as it goes, and returns
     * null if none does.
     */
    private static Class findPositionOwner(Class clazz) {
        Class ret = clazz;
        while (ret != null && !ret.equals(ViewGroup.class)) {
            try {
                childPositionMethod = ret.getDeclaredMethod("getChildAdapterPosition", View.class);
            } catch (NoSuchMethodException ignored) {
            }
            if (childPositionMethod == null) {
                try {
                    childPositionMethod = ret.getDeclaredMethod("getChildPosition", View.class);
                } catch (NoSuchMethodException ignored) {
                }
            }
            if (childPositionMethod != null) {
                return ret;
            }
            ret = ret.getSuperclass();
        }
        return null;
    }

    public static boolean isViewPager(Object view) {
        return hasViewPager && view instanceof ViewPager;
    }

    public static boolean isWebView(Object view) {
        return hasWebView && view instanceof WebView;
    }
}
