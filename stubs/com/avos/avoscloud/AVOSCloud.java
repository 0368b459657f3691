// Stand-in for LeanCloud's SDK set-up (AVOSCloud): keeps the application context; there is no LeanCloud server to talk to.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    public static Context applicationContext;

    public static void initialize(Context context, String applicationId, String clientKey) {
        applicationContext = context.getApplicationContext();
    }

    public static void setLastModifyEnabled(boolean enabled) {
    }

    public static void setDebugLogEnabled(boolean enabled) {
    }
}
