package com.prilania.cysdk.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilania.cysdk.hook.HookedViewGroup;
import com.prilania.cysdk.hook.ScrollHookHelper;
import com.prilania.cysdk.util.ViewUtils;

import org.json.JSONObject;

/**
 * View geometry in screen coordinates, the node types shown in circle mode, xpaths, and calls into
 * the page script of a web view.
 */
public final class DisplayUtil {
    private static final String[] TYPE_NAMES = {"控件", "按钮", "文本", "图片", "输入框", "列表", "网页"};

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The visible part of view on the screen. A full-screen window starts at the screen origin;
     * any other window's offset is added.
     */
    public static void getVisibleRect(View view, Rect rect, boolean fullScreen) {
        if (!view.getGlobalVisibleRect(rect)) {
            rect.setEmpty();
        } else if (!fullScreen) {
            int[] screen = new int[2];
            int[] window = new int[2];
            view.getLocationOnScreen(screen);
            view.getLocationInWindow(window);
            rect.offset(screen[0] - window[0], screen[1] - window[1]);
        }
    }

    public static void fillViewRect(View view, Rect rect, String windowPrefix) {
        getVisibleRect(view, rect, "/MainWindow".equals(windowPrefix));
    }

    /**
     * Views that count in circle mode even without text: images, inputs and web content.
     */
    public static boolean isSpecialView(View view) {
        return view instanceof ImageView || view instanceof EditText || view instanceof WebView
                || ScrollHookHelper.isWebView(view);
    }

    public static boolean isTrackable(View view) {
        return view.isClickable() || view.isLongClickable() || view instanceof EditText
                || view.getParent() instanceof AdapterView;
    }

    /**
     * The type code of the view, as getTypeName names it.
     */
    public static String getNodeType(View view) {
        int type = 0;
        if (view instanceof WebView || ScrollHookHelper.isWebView(view)) {
            type = 6;
        } else if (view instanceof AdapterView) {
            type = 5;
        } else if (view instanceof EditText) {
            type = 4;
        } else if (view instanceof ImageView) {
            type = 3;
        } else if (view instanceof Button || view instanceof CompoundButton) {
            type = 1;
        } else if (view instanceof TextView) {
            type = 2;
        }
        return String.valueOf(type);
    }

    public static String getTypeName(int type) {
        return type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : TYPE_NAMES[0];
    }

    /**
     * One xpath step: the class, the index and, when the view has a resource name, "#name".
     */
    public static String getPathSegment(View view, String index) {
        String name = ViewUtils.getViewName(view, false);
        return "/" + view.getClass().getSimpleName() + "[" + index + "]" + (name == null ? "" : "#" + name);
    }

    /**
     * The steps from the window content down to view, by each view's index in its parent.
     */
    public static String getXpath(View view) {
        StringBuilder path = new StringBuilder();
        View current = view;
        while (current != null && !(current instanceof HookedViewGroup)) {
            ViewParent parent = current.getParent();
            int index = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(current) : 0;
            path.insert(0, getPathSegment(current, String.valueOf(index)));
            current = parent instanceof View ? (View) parent : null;
        }
        return path.toString();
    }

    /**
     * Calls function with args in the page of a web view. Strings are quoted, and a JSONObject
     * goes in as an object literal.
     */
    public static void callJs(View view, String function, Object... args) {
        if (!(view instanceof WebView)) {
            return;
        }
        StringBuilder js = new StringBuilder("javascript:").append(function).append('(');
        for (int i = 0; i < args.length; i++) {
            js.append(i > 0 ? "," : "").append(args[i] instanceof String ? JSONObject.quote((String) args[i]) : String.valueOf(args[i]));
        }
        ((WebView) view).loadUrl(js.append(')').toString());
    }
}
