// Stand-in for UMeng share's log.
package com.umeng.socialize.utils;

import android.util.Log;

public final class SocializeLog {
    public static void error(String message) {
        Log.e("umeng_social", message);
    }
}
