package com.elvetec.yier.util;

import android.content.Context;

/**
 * The tint helpers' shared manager, one per app; refresh() drops it on a theme change so the
 * next tinted view gets a fresh one.
 */
public final class ThemeTintManager {

    private static ThemeTintManager instance;

    public final Context context;

    private ThemeTintManager(Context context) {
        this.context = context;
    }

    public static synchronized ThemeTintManager get(Context context) {
        if (instance == null) {
            instance = new ThemeTintManager(context.getApplicationContext());
        }
        return instance;
    }

    public static ThemeTintManager getInstance(Context context) {
        return get(context);
    }

    public static synchronized void refresh() {
        instance = null;
    }
}
