/*
 * A crash-safe task that, when executed, posts a new DeferredNoOpTask through ThreadUtils.post and
 * passes itself as that task's parent.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.core.ThreadUtils;
import com.prilania.cysdk.task.CrashSafeTask;

final class DeferredActionTask extends CrashSafeTask{
    public CircleManager manager;
    DeferredActionTask(CircleManager manager) {
        this.manager = manager;
    }
    @Override
    public final void execute() {
        ThreadUtils.post(new DeferredNoOpTask(this));
    }
}
