/*
 * Cancel hook for the permission-denied dialog: cancelling finishes CaptureActivity, and
 * canDismiss always reports true.
 */
package com.elvetec.yier.view.zxing.view;

import com.elvetec.yier.view.dialog.BulbAlertDialog;

final class DialogCancelListener implements BulbAlertDialog.CancelInterceptor {

    private final CaptureActivity activity;

    DialogCancelListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canDismiss() {
        this.activity.finish();
        return true;
    }
}
