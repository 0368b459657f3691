/*
 * A crash-safe task that holds the DeferredActionTask which posted it; its execute method performs
 * no work.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.task.CrashSafeTask;

final class DeferredNoOpTask extends CrashSafeTask {
    private DeferredActionTask parentTask;
    DeferredNoOpTask(DeferredActionTask theTask) {
        this.parentTask = theTask;
    }

    @Override
    public final void execute() {

    }
}
