// Stand-in for UMeng share's dialog helpers.
package com.umeng.socialize.utils;

import android.app.Dialog;

public final class DialogUtils {
    public static void show(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
