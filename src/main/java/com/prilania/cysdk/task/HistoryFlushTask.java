package com.prilania.cysdk.task;

import com.prilania.cysdk.config.SdkConfig;

/**
 * Flushes stored page history using the app context held by SdkConfig.
 */
public final class HistoryFlushTask extends CrashSafeTask {

   @Override
   public final void execute() {
        SdkConfig.flushHistory(SdkConfig.getInstance().appContext, false);
    }
}
