/*
 * On return to the foreground, checks whether more than 30 seconds passed since the stored
 * background time. It publishes that result as both SdkConfig.initialized and
 * SdkConfig.uploadEnabled.
 */
package com.prilania.cysdk.task;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.ActivityLifecycleListener;
import com.prilania.cysdk.util.Logger;

public final class ForegroundSwitchTask extends CrashSafeTask {

    private ActivityLifecycleListener activityState;

    public ForegroundSwitchTask(ActivityLifecycleListener activityState) {
        this.activityState = activityState;
    }

    @Override
    public final void execute() {

        SdkConfig.isForeground = this.activityState.isAnyActivityStarted();
        if (SdkConfig.isForeground){

            Long backgroundTime = SdkConfig.getInstance().getBackgroundTime();
            // A stored value of -1 skips the update and leaves both flags unchanged.
            if (-1 != backgroundTime.longValue() ) {
                long absTime = System.currentTimeMillis() - backgroundTime;// 切后台到切前台的时长，到毫秒级

                boolean initialized = false;
                // Whole seconds are compared: 30,999 ms gives 30 and both flags false, while
                // 31,000 ms gives 31 and both true.
                if(absTime / 1000 > 30) {// 离开应用程序大于30秒则生成新的会话id
                    initialized = true;
                }
                SdkConfig.initialized = initialized;
                SdkConfig.uploadEnabled = initialized;
            }

            Logger.logTrace("==================  进入***前台进程===ConstFile.needChangeSessionid = " + SdkConfig.initialized);
        }
    }


}
