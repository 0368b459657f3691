/*
 * Computes pixel sizes from Android resources and display metrics: status bar height, the width of
 * each image grid column, and navigation bar height.
 */
package com.lzy.imagepicker.util;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Field;

/**
 * 尺寸转换
 */
public final class DimenUtils {

    /**
     * The status bar height
     */
    public static int getStatusBarHeight(Context context) {
        // The height id is read by reflection from an internal resource class; any failure is
        // printed and -1 is returned.
        final String mDimenClass = "com.android.internal.R$dimen";
        final String mDimenName = "status_bar_height";
        int statusBarHeight = -1;
        try {
            Class<?> clazz = Class.forName(mDimenClass);
            Object obj = clazz.newInstance();
            Field field = clazz.getField(mDimenName);
            int id = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight;
    }

    /**
     * 根据屏幕宽度、列数和列间距计算每列宽度
     *
     * @param activity activity
     * @return 每列宽度
     */
    public static int getColumnCount(Activity activity) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int realCount = width / activity.getResources().getDisplayMetrics().densityDpi;
        int setCount = 3; // 列数至少三个
        if (realCount >= setCount) {
            setCount = realCount;
        }
        int columnSpace = (int) (2 * activity.getResources().getDisplayMetrics().density);
        return (width - columnSpace * (setCount - 1)) / setCount;
    }

    /**
     * 获取虚拟导航栏高度
     *
     * @param context 上下文
     * @return 高度
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the resource is absent, leaving the result 0.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


}
