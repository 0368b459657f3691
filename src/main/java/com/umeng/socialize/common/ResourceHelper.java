/*
 * Looks up Android resource ids by type and name in the app's own package, and throws instead of
 * returning 0 when a lookup fails. A lazily created singleton keeps the application context and
 * offers one shortcut per resource type. Each shortcut delegates to the static getIdentifier,
 * which callers may also use directly with any context.
 */
package com.umeng.socialize.common;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.umeng.socialize.utils.ErrorText;

import java.util.HashMap;
import java.util.Map;

public final class ResourceHelper {

    private Map<String, Integer> map = new HashMap();

    private static ResourceHelper instance = null;
    public Context context = null;
    private static String mPackageName = "";

    /**
     * Only the first caller's context is used; later calls return the same instance whatever
     * context they pass.
     */
    public static synchronized ResourceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceHelper(context);
        }
        return instance;

    }

    private ResourceHelper(Context context) {
        // Keeping the application context means the singleton does not hold on to a caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    public final int getLayoutId(String name) {
        return getIdentifier(this.context, "layout", name);
    }

    public final int getId(String name) {
        return getIdentifier(this.context, "id", name);
    }

    public final int getStringId(String name) {
        return getIdentifier(this.context, "string", name);
    }

    public final int getColorId(String name) {
        return getIdentifier(this.context, "color", name);
    }

    public final int getDimenId(String name) {
        return getIdentifier(this.context, "dimen", name);
    }

    /**
     * Resources.getIdentifier yields 0 when nothing matches, so any non-positive id becomes a
     * RuntimeException that names the package, type and name.
     */
    public static int getIdentifier(Context context, String type, String name) {
        Resources resources = context.getResources();
        // The package name is cached for the whole process, so the package of the first context
        // seen is used for all later lookups.
        if (TextUtils.isEmpty(mPackageName)) {
            mPackageName = context.getPackageName();
        }
        int identifier = resources.getIdentifier(name, type, mPackageName);
        if (identifier <= 0) {
            throw new RuntimeException(ErrorText.withHelpLink(ErrorText.resourceNotFound(mPackageName, type, name), "https://help.example/resource"));
        }
        return identifier;
    }

    public static String getStringByName(Context context, String name) {
        return context.getString(getIdentifier(context, "string", name));
    }
}
