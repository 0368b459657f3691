/*
 * Derives an authority string: the app's package name followed by ".provider".
 */
package com.lzy.imagepicker.util;

import android.content.Context;

public final class FileProviderUtils {
    public static String getProviderAuthority(Context context) {
        return context.getPackageName() + ".provider";
    }
}
