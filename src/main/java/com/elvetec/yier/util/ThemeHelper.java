/*
 * Keeps the app's theme state in static fields: an explicit theme name, a night flag and its
 * default. It answers "is this night?" from that state and maps color resource IDs to night
 * variants, looking them up by name. It also tints and inspects drawables and refreshes an
 * activity's view tree after a theme switch. A refresh first calls ThemeTintManager.refresh, then
 * walks the views. Along the way it clears list and RecyclerView recycle caches through
 * reflection, so rebound rows pick up the new colors. Color resolution by value or resource goes
 * to a pluggable ThemeColorProvider and yields 0 until one is set.
 */
package com.elvetec.yier.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.graphics.drawable.WrappedDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.elvetec.yier.R;
import com.elvetec.yier.view.widget.Tintable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;

/**
 * Static utility; all theme state lives in static fields, so every caller in the process sees the
 * same values.
 */
public final class ThemeHelper {

    /**
     * Declares no methods; an instance is only carried down through refreshViews and
     * clearViewCaches.
     */
    public interface ThemeRefreshListener {

    }
    /**
     * 解析颜色资源
     */
    public interface ThemeColorProvider {

        /**
         * 解析颜色资源
         *
         * @param context 上下文
         * @param colorRes 颜色资源
         * @return 解析后的颜色
         */
        @ColorInt
        int resolveColorRes(Context context, @ColorRes int colorRes);

        /**
         * 解析颜色
         *
         * @param context 上下文
         * @param color 颜色
         * @return 解析后的颜色
         */
        @ColorInt
        int resolveColorValue(Context context, @ColorInt int color);
    }


    /**
     * Reflection handles for RecyclerView's Recycler, looked up on the first clearViewCaches call
     * that meets a RecyclerView. A failed lookup leaves the field null, so the lookup is tried
     * again on the next call.
     */
    private static Field sRecyclerViewField;
    private static Method sRecyclerViewClearMethod;
    /**
     * Same lazy caching for AbsListView's recycle bin field and its clear method, filled the first
     * time an AbsListView is refreshed.
     */
    private static Field sAbsListRecyclerField;
    private static Method sRecycleBinClearMethod;

    /**
     * When non-empty, this name takes priority over sNightMode in both getThemeName and
     * isNightTheme.
     */
    public static String sThemeName;
    public static boolean sNightMode;

    /**
     * Value that reset restores into sNightMode; initTheme sets it to false.
     */
    private static boolean sDefaultNightMode;
    /**
     * Target of resolveColorRes and resolveColorValue; while null both return 0 instead of a
     * color.
     */
    public static ThemeColorProvider sColorProvider;

    private static final ThreadLocal<TypedValue> TL_TYPED_VALUE = new ThreadLocal<>();

    //view 的几种状态
    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    public static final int[] ENABLED_STATE_SET = {android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] ACTIVATED_STATE_SET = {android.R.attr.state_activated};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public static final int[] SELECTED_STATE_SET = {android.R.attr.state_selected};

    /**
     * An empty state set matches every view state in a state list, so it serves as the fallback
     * entry.
     */
    public static final int[] EMPTY_STATE_SET = new int[0];

    /**
     * One-element attribute array reused by getAttrResourceId to avoid an allocation per call; its
     * contents only matter during that call.
     */
    private static final int[] TEMP_ARRAY = new int[1];
    /**
     * Result cache for isAndroid50Device; sVersionChecked marks that the release string has
     * already been parsed once.
     */
    private static boolean sIsAndroid50Device = false;
    private static boolean sVersionChecked = false;

    /**
     * Sets both the default and the current night flag to false, so a later reset also lands on
     * day mode; sThemeName is left as is.
     */
    public static void initTheme() {
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.HOUR_OF_DAY);

        sDefaultNightMode = false;
        sNightMode = false;
    }

    /**
     * Restores only the night flag from the value captured by initTheme; an explicit sThemeName
     * keeps overriding it.
     */
    public static void reset() {
        sNightMode = sDefaultNightMode;
    }

    /**
     * Explicit name first, then "night" if the night flag is set, else null. Example: sThemeName
     * empty and sNightMode true gives "night"; both unset gives null.
     */
    public static String getThemeName() {
        if (!TextUtils.isEmpty(sThemeName))
            return sThemeName;
        if (sNightMode)
            return "night";
        return null;
    }

    /**
     * With a name set, any name other than "daytime" counts as night and sNightMode is ignored.
     * For example, "night" gives true and "daytime" gives false.
     */
    public static boolean isNightTheme() {
        if (TextUtils.isEmpty(sThemeName)) {
            return sNightMode;
        } else {
            return !TextUtils.equals("daytime", sThemeName);
        }
    }

    public static void setThemeName(String themeName) {
        sThemeName = themeName;
    }

    /**
     * Maps the secondary color through getThemedColorId, then reads it. If the name lookup found
     * no night resource, the ID is 0 and getColor throws Resources.NotFoundException.
     */
    public static int getSecondaryColor(Context context) {
        int secondaryColor = getThemedColorId(context, R.color.theme_color_secondary);
        return context.getResources().getColor(secondaryColor);
    }

    /**
     * Returns a color resource ID adjusted for the current theme name. IDs not listed in the
     * switch come back unchanged.
     */
    @ColorRes
    public static int getThemedColorId(Context context, int resid) {
        String theme = getThemeName();

        // Remapping happens only for the exact name "night"; a null, empty or any other custom
        // theme name returns resid untouched.
        if (TextUtils.isEmpty(theme) || !TextUtils.equals(theme, "night")) {
            return resid;
        }

        // Each case builds a resource name from the theme name plus a suffix and resolves it with
        // getIdentifier, which returns 0 when no color of that name exists. Example:
        // theme_color_text under "night" becomes "night_text". Switching on R.color values
        // compiles only where those fields are constants.
        switch (resid) {
            case R.color.theme_color_bg1:
                return context.getResources().getIdentifier(theme + "_bg1", "color", context.getPackageName());
            case R.color.black_50:
                // Unlike the other cases, this maps to a fixed name without the theme prefix.
                return context.getResources().getIdentifier("black_60", "color", context.getPackageName());
            case R.color.theme_color_bg_second:
                return context.getResources().getIdentifier(theme + "_bg_second", "color", context.getPackageName());
            case R.color.theme_color_primary:
                // The primary color's night variant is the resource named exactly like the theme,
                // i.e. "night".
                return context.getResources().getIdentifier(theme, "color", context.getPackageName());
            case R.color.theme_color_primary_dark:
                return context.getResources().getIdentifier(theme + "night", "color", context.getPackageName());
            case R.color.theme_color_primary_trans:
                return context.getResources().getIdentifier(theme + "_trans", "color", context.getPackageName());
            case R.color.theme_color_secondary:
                return context.getResources().getIdentifier(theme + "_secondary", "color", context.getPackageName());
            case R.color.theme_color_topic_brief:
                return context.getResources().getIdentifier(theme + "_topic_brief", "color", context.getPackageName());
            case R.color.theme_color_text:
                return context.getResources().getIdentifier(theme + "_text", "color", context.getPackageName());

            case R.color.theme_color_text_title:
                return context.getResources().getIdentifier(theme + "_text_title", "color", context.getPackageName());
            case R.color.theme_color_text_g1:
                return context.getResources().getIdentifier(theme + "_text_g1", "color", context.getPackageName());
            case R.color.theme_color_text_g2:
                return context.getResources().getIdentifier(theme + "_text_g2", "color", context.getPackageName());
            case R.color.theme_color_text_g3:
                return context.getResources().getIdentifier(theme + "_text_g3", "color", context.getPackageName());
            case R.color.theme_color_text_g4:
                return context.getResources().getIdentifier(theme + "_text_g4", "color", context.getPackageName());
            case R.color.theme_color_text_g5:
                return context.getResources().getIdentifier(theme + "_text_g5", "color", context.getPackageName());
            case R.color.theme_color_text_g6:
                return context.getResources().getIdentifier(theme + "_text_g6", "color", context.getPackageName());
            case R.color.theme_color_text_g7:
                return context.getResources().getIdentifier(theme + "_text_g7", "color", context.getPackageName());
            case R.color.theme_color_text_g8:
                return context.getResources().getIdentifier(theme + "_text_g8", "color", context.getPackageName());
            case R.color.theme_color_text_g9:
                return context.getResources().getIdentifier(theme + "_text_g9", "color", context.getPackageName());
            case R.color.theme_color_text_g10:
                return context.getResources().getIdentifier(theme + "_text_g10", "color", context.getPackageName());
            case R.color.theme_color_text_g11:
                return context.getResources().getIdentifier(theme + "_text_g11", "color", context.getPackageName());
            case R.color.theme_color_text_g12:
                return context.getResources().getIdentifier(theme + "_text_g12", "color", context.getPackageName());
            case R.color.theme_color_text_g13:
                return context.getResources().getIdentifier(theme + "_text_g13", "color", context.getPackageName());
            case R.color.theme_color_text_g14:
                return context.getResources().getIdentifier(theme + "_text_g14", "color", context.getPackageName());
            case R.color.theme_color_empty:
                return context.getResources().getIdentifier(theme + "_empty", "color", context.getPackageName());
            case R.color.theme_color_empty_hint:
                return context.getResources().getIdentifier(theme + "_empty_hint", "color", context.getPackageName());
            case R.color.theme_color_divider:
                return context.getResources().getIdentifier(theme + "_divider", "color", context.getPackageName());

            case R.color.theme_color_divider_2:
                return context.getResources().getIdentifier(theme + "_divider_2", "color", context.getPackageName());
            case R.color.theme_color_divider_3:
                return context.getResources().getIdentifier(theme + "_divider_3", "color", context.getPackageName());
            case R.color.theme_color_divider_4:
                return context.getResources().getIdentifier(theme + "_divider_4", "color", context.getPackageName());
            case R.color.theme_color_divider_5:
                return context.getResources().getIdentifier(theme + "_divider_5", "color", context.getPackageName());
            case R.color.theme_color_divider_6:
                return context.getResources().getIdentifier(theme + "_divider_6", "color", context.getPackageName());
            case R.color.theme_color_divider_7:
                return context.getResources().getIdentifier(theme + "_divider_7", "color", context.getPackageName());
            case R.color.theme_color_divider_8:
                return context.getResources().getIdentifier(theme + "_divider_8", "color", context.getPackageName());
            case R.color.theme_color_divider_9:
                return context.getResources().getIdentifier(theme + "_divider_9", "color", context.getPackageName());
            case R.color.theme_color_divider_light:
                return context.getResources().getIdentifier(theme + "_divider_light", "color", context.getPackageName());
            case R.color.theme_color_divider_new1:
                return context.getResources().getIdentifier(theme + "_divider_new1", "color", context.getPackageName());

            case R.color.theme_color_reverse1:
                return context.getResources().getIdentifier(theme + "_reverse1", "color", context.getPackageName());
            case R.color.theme_color_share:
                return context.getResources().getIdentifier(theme + "_share", "color", context.getPackageName());
            case R.color.theme_color_order_pay:
                return context.getResources().getIdentifier(theme + "_order_pay", "color", context.getPackageName());
            case R.color.theme_color_about:
                return context.getResources().getIdentifier(theme + "_about", "color", context.getPackageName());
            case R.color.theme_color_discount:
                return context.getResources().getIdentifier(theme + "_discount", "color", context.getPackageName());
            case R.color.theme_color_toast:
                return context.getResources().getIdentifier(theme + "_toast", "color", context.getPackageName());
            case R.color.theme_color_drawer:
                return context.getResources().getIdentifier(theme + "_drawer", "color", context.getPackageName());
            case R.color.theme_color_drawer_bottom:
                return context.getResources().getIdentifier(theme + "_drawer_bottom", "color", context.getPackageName());
            case R.color.theme_color_text_new1:
                return context.getResources().getIdentifier(theme + "_text_new1", "color", context.getPackageName());
            case R.color.theme_color_text_new2:
                return context.getResources().getIdentifier(theme + "_text_new2", "color", context.getPackageName());

            case R.color.theme_color_order_state:
                return context.getResources().getIdentifier(theme + "_order_state", "color", context.getPackageName());
            case R.color.theme_color_order_bg:
                return context.getResources().getIdentifier(theme + "_order_bg", "color", context.getPackageName());
            case R.color.theme_color_toast_bg:
                return context.getResources().getIdentifier(theme + "_toast_bg", "color", context.getPackageName());
            case R.color.theme_color_check1:
                return context.getResources().getIdentifier(theme + "_check1", "color", context.getPackageName());
            case R.color.theme_color_bg_order:
                return context.getResources().getIdentifier(theme + "_bg_order", "color", context.getPackageName());
            case R.color.theme_color_product_property:
                return context.getResources().getIdentifier(theme + "_product_property", "color", context.getPackageName());
            case R.color.theme_color_cf_bg:
                return context.getResources().getIdentifier(theme + "_cf_bg", "color", context.getPackageName());
            case R.color.theme_color_search_bg:
                return context.getResources().getIdentifier(theme + "_search_bg", "color", context.getPackageName());
            case R.color.theme_color_bury:
                return context.getResources().getIdentifier(theme + "_bury", "color", context.getPackageName());

            case R.color.theme_color_dialog_bg:
                return context.getResources().getIdentifier(theme + "_dialog_bg", "color", context.getPackageName());
            case R.color.theme_color_dialog_cancel:
                return context.getResources().getIdentifier(theme + "_dialog_cancel", "color", context.getPackageName());
            case R.color.theme_color_dialog_cancel_text:
                return context.getResources().getIdentifier(theme + "_dialog_cancel_text", "color", context.getPackageName());
            case R.color.theme_color_dialog_title:
                return context.getResources().getIdentifier(theme + "_dialog_title", "color", context.getPackageName());
            default:
                return resid;
        }
    }



    /**
     * Returns the wrapped drawable, so callers must use the return value rather than the argument;
     * null input yields null.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
        if (drawable == null) {
            return null;
        }
        // mutate comes first so the tint does not leak into other drawables sharing the same
        // constant state; wrap makes tinting work on API levels without native tint support.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(drawable, tint);
        DrawableCompat.setTintMode(drawable, tintMode);
        return drawable;
    }

    /**
     * Delegates to the color provider; 0 when none is set.
     */
    @ColorInt
    public static int getColorRes(Context context, @ColorRes int resId) {
        return resolveColorRes(context, resId);
    }

    /**
     * Passes a literal color through the provider, e.g. for night adjustment; 0 when none is set.
     */
    @ColorInt
    public static int getColor(Context context, @ColorInt int color) {
        return resolveColorValue(context, color);
    }

    /**
     * Reads one attribute from attrs plus the context theme and returns its resource ID, or 0 when
     * the attribute is absent or not a reference.
     */
    public static int getAttrResourceId(Context context, final AttributeSet attrs, final @AttrRes int attr) {
        TEMP_ARRAY[0] = attr;
        TypedArray a = context.obtainStyledAttributes(attrs, TEMP_ARRAY);
        try {
            int resId = a.getResourceId(0, 0);
            return resId;
        } finally {
            // Recycling in finally returns the TypedArray to its pool even if getResourceId
            // throws.
            a.recycle();
        }
    }

    /**
     * Compares release strings lexicographically, with the answer cached after the first call.
     * "5.0.2" gives true because "5.0" <= "5.0.2" < "5.1", while "5.1" and "6.0" give false. "10"
     * also gives false, since "5.0" sorts after "10".
     */
    public static boolean isAndroid50Device() {
        if (!sVersionChecked) {
            String version = android.os.Build.VERSION.RELEASE;
            sIsAndroid50Device = !"unknown".equals(version) && "5.0".compareTo(version) <= 0 && "5.1".compareTo(version) > 0;
            sVersionChecked = true;
        }
        return sIsAndroid50Device;
    }

    /**
     * Treats nine-patch, inset and layer drawables as nine-patch-like, after removing one wrapper
     * layer. A state list is checked child by child, and any other type gives false.
     */
    public static boolean containsNinePatch(Drawable drawable) {
        drawable = unwrapDrawable(drawable);
        if (drawable instanceof NinePatchDrawable || drawable instanceof InsetDrawable || drawable instanceof LayerDrawable) {
            return true;
        } else if (drawable instanceof StateListDrawable) {
            DrawableContainer.DrawableContainerState state = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
            // Without a constant state the children cannot be inspected, so the method answers
            // true.
            if (state == null) {
                return true;
            }
            // The children array may hold null slots; unwrapDrawable passes null through and the
            // instanceof checks then fail, so nulls are skipped.
            Drawable[] children = state.getChildren();
            for (Drawable child : children) {
                child = unwrapDrawable(child);
                if (child instanceof NinePatchDrawable || child instanceof InsetDrawable || child instanceof LayerDrawable) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 所有版本的DrawableWrapper
     */
    public static Drawable unwrapDrawable(Drawable drawable) {
        // Removes exactly one wrapper layer: the support-library wrapper types first, then the
        // framework DrawableWrapper. Any other drawable, including null, is returned as given.
        if (drawable instanceof WrappedDrawable) {
            return ((WrappedDrawable) drawable).getWrappedDrawable();
        } else if (drawable instanceof android.support.v7.graphics.drawable.DrawableWrapper) {
            return ((android.support.v7.graphics.drawable.DrawableWrapper) drawable).getWrappedDrawable();
        }
        // The framework DrawableWrapper class exists only from API 23, hence the version check
        // before touching it.
        if (Build.VERSION.SDK_INT >= 23 && drawable instanceof android.graphics.drawable.DrawableWrapper) {
            return ((android.graphics.drawable.DrawableWrapper) drawable).getDrawable();
        }
        return drawable;
    }

    /**
     * Refreshes the tint manager first, so views that re-apply their theme read fresh tint state.
     * It then finds the hosting Activity and walks its content view tree.
     */
    public static void refreshViews(Context context, ThemeRefreshListener refreshListener) {
        ThemeTintManager.refresh();
        Activity activity = null;
        // Follows getBaseContext through ContextWrapper layers until an Activity turns up. A chain
        // without one, such as the application context, ends with activity null, so only the tint
        // manager is refreshed.
        while (true) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper)context).getBaseContext();
            } else {
                break;
            }
        }
        if (null != activity) {
            // Starts at the content root, so window decor outside android.R.id.content is not
            // visited.
            clearViewCaches(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                refreshListener);
        }
    }

    /**
     * 递归清除View的缓存并刷新
     */
    private static void clearViewCaches(View v, ThemeRefreshListener refreshListener) {
        if (null == v) {
            return;
        }

        // Drops any cached drawing bitmap, which would otherwise keep showing the old colors.
        v.destroyDrawingCache();

        // Tintable views refresh their children first and then themselves via applyTheme. They
        // skip the list and RecyclerView cache clearing below even if they are also lists.
        if (v instanceof Tintable) {
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); ++i) {
                    clearViewCaches(((ViewGroup)v).getChildAt(i), refreshListener);
                }
            }
            Tintable tintable = (Tintable) v;
            tintable.applyTheme();
        } else {
            // The AbsListView recycle bin holds scrap views built with the old colors. Clearing it
            // through reflection forces new views, and any reflection failure is printed and the
            // refresh continues.
            if (v instanceof AbsListView) {
                try {
                    if (sAbsListRecyclerField == null) {
                        sAbsListRecyclerField = AbsListView.class.getDeclaredField("mRecycler");
                        sAbsListRecyclerField.setAccessible(true);
                    }
                    if (sRecycleBinClearMethod == null) {
                        Class listRecyclerClass = Class.forName("android.widget.AbsListView$RecycleBin");
                        sRecycleBinClearMethod = listRecyclerClass.getDeclaredMethod("clear");
                        sRecycleBinClearMethod.setAccessible(true);
                    }
                    Object listRecycler = sAbsListRecyclerField.get(v);
                    sRecycleBinClearMethod.invoke(listRecycler);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                ListAdapter adapter = ((AbsListView) v).getAdapter();
                // Unwraps adapter wrappers such as the one added for headers and footers, so the
                // adapter that actually holds the data gets notified.
                while (adapter instanceof WrapperListAdapter) {
                    adapter = ((WrapperListAdapter)adapter).getWrappedAdapter();
                }
                // Only BaseAdapter exposes notifyDataSetChanged; other ListAdapter types are left
                // as they are.
                if (adapter instanceof BaseAdapter) {
                    ((BaseAdapter)adapter).notifyDataSetChanged();
                }
            }
            // Clears RecyclerView's internal Recycler through reflection so cached holders are not
            // reused with stale colors. notifyDataSetChanged sits inside the try and is skipped if
            // reflection fails. The view pool clear and decoration invalidation after the catch
            // blocks always run.
            if (v instanceof RecyclerView) {
                try {
                    if (sRecyclerViewField == null) {
                        sRecyclerViewField = RecyclerView.class.getDeclaredField("mRecycler");
                        sRecyclerViewField.setAccessible(true);
                  }
                    if (sRecyclerViewClearMethod ==  null) {
                        // The class name targets the support-library RecyclerView imported above.
                        Class recyclerClass = Class.forName("android.support.v7.widget.RecyclerView$Recycler");
                        sRecyclerViewClearMethod = recyclerClass.getDeclaredMethod("clear");
                        sRecyclerViewClearMethod.setAccessible(true);
                    }
                    Object recycleObject = sRecyclerViewField.get(v);
                    sRecyclerViewClearMethod.invoke(recycleObject);
                    if (((RecyclerView)v).getAdapter() != null) {
                        ((RecyclerView) v).getAdapter().notifyDataSetChanged();
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                ((RecyclerView)v).getRecycledViewPool().clear();
                ((RecyclerView)v).invalidateItemDecorations();

            }
            // Non-Tintable containers still recurse, so Tintable descendants nested in plain
            // layouts are reached.
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup)v).getChildCount(); ++i) {
                    clearViewCaches(((ViewGroup)v).getChildAt(i), refreshListener);
                }
            }
        }

    }

    /**
     * Installing a provider changes what resolveColorRes, resolveColorValue, getColorRes and
     * getColor return from then on.
     */
    public static void setColorProvider(ThemeColorProvider provider) {
        ThemeHelper.sColorProvider = provider;
    }

    /**
     * 转换主题色
     *
     * @param context 上下文
     * @param colorResid 颜色资源
     * @return 颜色，未设置转换器时返回0
     */
    @ColorInt
    static int resolveColorRes(Context context, @ColorRes int colorResid) {
        // Falls back to 0, not to the resource's own color, when no provider is set.
        return sColorProvider == null ? 0 : sColorProvider.resolveColorRes(context, colorResid);
    }

    /**
     * 转换主题色
     *
     * @param context 上下文
     * @param color 颜色
     * @return 颜色，未设置转换器时返回0
     */
    @ColorInt
    static int resolveColorValue(Context context, @ColorInt int color) {
        // Same fallback as resolveColorRes: 0 without a provider, not the input color.
        return sColorProvider == null ? 0 : sColorProvider.resolveColorValue(context, color);
    }


}
