/*
 * Runs when the app may have left the foreground. It recomputes SdkConfig.isForeground from the
 * lifecycle listener; if no activity is started, it stamps the background time and may queue a
 * history upload.
 */
package com.prilania.cysdk.task;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.core.ConfigCheck;
import com.prilania.cysdk.hook.ActivityLifecycleListener;
import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.net.TaskScheduler;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.NetworkUtils;

public final class BackgroundSwitchTask extends CrashSafeTask {

    private ActivityLifecycleListener activityState;

    public BackgroundSwitchTask(ActivityLifecycleListener activityState) {
        this.activityState = activityState;
    }

    @Override
    public final void execute() {
        SdkConfig.isForeground = this.activityState.isAnyActivityStarted();
        if(!SdkConfig.isForeground) {
            Logger.logTrace("==================  进入后台进程");
            // ForegroundSwitchTask later reads this timestamp to measure how long the app stayed
            // away.
            SdkConfig.getInstance().setBackgroundTime(System.currentTimeMillis());
            // The upload needs debug mode, ConfigCheck and a live connection all to be true, and
            // only then is the current activity cleared.
            if (SdkConfig.debugEnabled && ConfigCheck.isEnabled()
                    && NetworkUtils.isNetworkConnected(DeviceContext.getInstance().appContext)) {
                Logger.logTrace("========================切入后台时，上报历史日志");
                TaskScheduler.execute(new HistoryUploader(true));
                SdkConfig.currentActivity = null;
            }
        }
    }
}
