package com.prilania.cysdk.task;

import com.prilania.cysdk.hook.PageTracker;

/**
 * Flushes stored page history using the app context held by PageTracker.
 */
public final class HistoryFlushTask extends CrashSafeTask {

   @Override
   public final void execute() {
        PageTracker.flushHistory(PageTracker.getInstance().appContext, false);
    }
}
