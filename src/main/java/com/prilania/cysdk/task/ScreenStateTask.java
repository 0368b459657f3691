/*
 * Records screen-off and screen-on events in shared SdkConfig state. Screen off stores the
 * background time, schedules a HistoryUploader(true) and clears currentActivity. Screen on, when a
 * timestamp is stored, sets initialized and uploadEnabled to whether the gap exceeded 30 seconds.
 * It then schedules a JsOptionRetryTask, which sends the webview options when uploadEnabled is
 * set.
 */
package com.prilania.cysdk.task;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.net.TaskScheduler;
import com.prilania.cysdk.util.Logger;

/**
 * 监听手机锁屏等，保存时间
 */
public final class ScreenStateTask extends CrashSafeTask {

    private boolean screenOn;

    public ScreenStateTask(boolean screenOn) {
        // Set at construction time, before execute runs.
        com.prilania.cysdk.config.SdkConfig.debugEnabled = screenOn;
        this.screenOn = screenOn;
    }

    @Override
    public final void execute() {
        if (!screenOn) {
            long s = System.currentTimeMillis();

            // 保存系统进入后台的时间
            SdkConfig.getInstance().setBackgroundTime(s);

            // 进入后台时，触发上传任务
            Logger.logTrace("========================锁屏幕时，上报历史日志");
            TaskScheduler.submitDelayed(new HistoryUploader(true));

            com.prilania.cysdk.config.SdkConfig.currentActivity = null;
        } else {
            final Long s = SdkConfig.getInstance().getBackgroundTime();
            if (-1 != s) {
                long curTime = System.currentTimeMillis();
                long interval = (curTime - s) / 1000;

                // Example: off at 1000000 ms and on at 1045000 ms gives 45 seconds, so both flags
                // become true; after 20 seconds both become false.
                boolean newSession = interval > 30;

                // 当间隔大于30秒的时候，则新进一个session
                com.prilania.cysdk.config.SdkConfig.initialized =newSession;
                com.prilania.cysdk.config.SdkConfig.uploadEnabled = newSession;
            }

            // 保证在应用程序进入前台的时候触发js的初始化
            TaskScheduler.submitDelayed(new JsOptionRetryTask());
        }
    }
}
