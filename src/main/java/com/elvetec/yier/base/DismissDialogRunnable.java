/*
 * Runnable that dismisses the activity's circle loading dialog with state loss allowed, so it
 * still works after state is saved.
 */
package com.elvetec.yier.base;

final class DismissDialogRunnable implements Runnable {

    private final SupportActivity activity;

    DismissDialogRunnable(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.circleLoadingDialog.dismissAllowingStateLoss();
    }
}
