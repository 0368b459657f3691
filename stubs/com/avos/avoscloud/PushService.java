// Stand-in for LeanCloud's push service: a service that receives no pushes, as there is no push server.
package com.avos.avoscloud;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
    }

    public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
