package com.elvetec.yier.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.PushService;
import com.elvetec.yier.R;
import com.elvetec.yier.api.PushBean;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.logger.Logger;
import com.elvetec.yier.view.home.HomeActivity;
import com.google.gson.Gson;

public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Everything runs inside this try, so a null action, missing extras, bad JSON or missing
        // content is only logged.
        try {
            // The push service is started on every broadcast this receiver gets, before the action
            // is checked.
            context.startService(new Intent(context, PushService.class));
            if (intent.getAction().equals("com.yier.action")) {
                String data = intent.getExtras().getString("com.avos.avoscloud.Data");
                PushBean pushBean = new Gson().fromJson(data, PushBean.class);
                Logger.json(data);
                String msg = pushBean.alert.body;
                String title = pushBean.alert.title;
                String url = pushBean.url;
                // The title also serves as the page description passed to link resolution.
                String pageDesc = pushBean.alert.title;
                Intent targetIntent = Navigator.resolveLinkIntent(context, url, pageDesc);
                // 解析Schema并创建对应目标Activity的Intent未果，则说明是未被监听的链接
                if (targetIntent == null) {
                    Logger.log("TAG", "onReceive: 无法解析的的scheme：" + url);
                } else {
                    AnalyticsTracker.trackEventWithDetails("推送消息", 16714247, new String[]{url});
                    PendingIntent pendingIntent;
                    // When HomeActivity is not on top, the parent stack is built so Back returns
                    // through the target's declared parents rather than leaving the app.
                    if (!ViewTextHelper.isActivityOnTop(context, HomeActivity.class)) {
                        // 首页不在时，带上返回栈打开目标页
                        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
                        taskStackBuilder.addParentStack(targetIntent.getComponent());
                        taskStackBuilder.addNextIntent(targetIntent);
                        // Request code 0 with FLAG_UPDATE_CURRENT means each new push replaces the
                        // extras of the previous pending intent.
                        pendingIntent = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = PendingIntent.getActivity(context, 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(AVOSCloud.applicationContext, "yier")
                                    .setSmallIcon(R.drawable.ic_notification)
                                    .setContentTitle(TextUtils.isEmpty(title) ? AVOSCloud.applicationContext.getResources().getString(R.string.app_name) : title)
                                    .setContentText(msg)
                                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND)
                                    .setTicker(msg);

                    mBuilder.setContentIntent(pendingIntent);
                    mBuilder.setAutoCancel(true);
                    NotificationManager notificationManager = (NotificationManager) AVOSCloud.applicationContext
                            .getSystemService(Context.NOTIFICATION_SERVICE);
                    // From Android 8 a notification shows only in an existing channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(new NotificationChannel("yier",
                                AVOSCloud.applicationContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                    }
                    // The notification id is fixed, so each new push replaces the one still shown
                    // instead of stacking.
                    notificationManager.notify(121212, mBuilder.build());
                }
            }
        } catch (Exception e) {
            Log.e("PushReceiver", "onReceive: ", e);
        }
    }
}
