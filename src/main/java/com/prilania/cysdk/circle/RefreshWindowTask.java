/*
 * A crash-safe task that, when executed, calls release on the CircleManager it was built with.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.task.CrashSafeTask;

final class RefreshWindowTask extends CrashSafeTask{
    private CircleManager manager;

    RefreshWindowTask(CircleManager theManager) {
        this.manager = theManager;
    }

    @Override
    public final void execute() {
        this.manager.release();
    }

}
