/*
 * Starts activities from any Context in four ways: with a ready Intent, with a target class, with
 * a target class plus extras copied from a map, or straight into EvdeTraActivity. Every overload
 * ends in Context.startActivity. The map overload turns each entry into an Intent extra through
 * setValueToIntent, which picks the putExtra overload from the value's runtime type.
 */
package com.evdetra.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.evdetra.sdk.act.EvdeTraActivity;

import java.util.Map;

public class ActivityUtil {
    /**
     * 界面跳转
     *
     * @param context
     * @param intent
     */
    public static void switchTo(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * 界面跳转
     *
     * @param context  上下文
     * @param cls      目标activity
     */
    public static void switchTo(Context context, Class<? extends Activity> cls) {
        switchTo(context, new Intent(context, cls));
    }

    /**
     * 界面跳转 携带参数
     *
     * @param context    上下文
     * @param cls        目标activity
     * @param paramsMap  参数集合，一个String类型的key对应一个值
     */
    public static void switchTo(Context context, Class<? extends Activity> cls, Map<String, Object> paramsMap) {
        // With a null map no activity is started at all; an empty map starts the activity with no
        // extras.
        if (paramsMap != null) {
            Intent intent = new Intent(context, cls);
            for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
                setValueToIntent(intent, entry.getKey(), entry.getValue());
            }
            switchTo(context, intent);
        }
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * EvdeTraActivity.
     */
    public static void switchTo(Context context) {
        // Unlike the class overload, this one does not go through switchTo(Context, Intent) and
        // carries no extras.
        Intent intent = new Intent(context, EvdeTraActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Checks types in a fixed order and uses the first match, with Parcelable tested last. A value
     * of any other type, or a null value, matches no branch and is dropped without error, so the
     * target activity simply sees no extra under that key.
     */
    private static void setValueToIntent(Intent intent, String key, Object value) {
        if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        }else if (value instanceof Boolean[]) {
            intent.putExtra(key, (Boolean[]) value);
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof String[]) {
            intent.putExtra(key, (String[]) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value instanceof Integer[]) {
            intent.putExtra(key, (Integer[]) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (Long) value);
        } else if (value instanceof Long[]) {
            intent.putExtra(key, (Long[]) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (Double) value);
        } else if (value instanceof Double[]) {
            intent.putExtra(key, (Double[]) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (Float) value);
        }else if (value instanceof Float[]) {
            intent.putExtra(key, (Float[]) value);
        }else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        }
    }
}
