package com.prilania.cysdk.circle;

import com.prilania.cysdk.task.CrashSafeTask;

/**
 * Dismisses the owning edit window when run as a crash-safe task.
 */
final class DismissCallback extends CrashSafeTask {

    private EditWindowAq owner;

    DismissCallback(EditWindowAq owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        owner.dismiss();
    }
}
