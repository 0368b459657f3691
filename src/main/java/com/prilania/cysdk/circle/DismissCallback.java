/*
 * Task whose execute method dismisses the EditWindow it was constructed with.
 */
package com.prilania.cysdk.circle;

import com.prilania.cysdk.task.CrashSafeTask;

final class DismissCallback extends CrashSafeTask {

    private EditWindow owner;

    DismissCallback(EditWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        owner.dismiss();
    }
}
