/*
 * Confirm handler for CaptureFragment's camera-failure alert; confirming finishes the activity
 * that hosts the fragment.
 */
package com.elvetec.yier.view.zxing.view;

import com.elvetec.yier.view.dialog.BulbAlertDialog;

final class DialogConfirmListener implements BulbAlertDialog.ConfirmListener {

    private final CaptureFragment fragment;

    DialogConfirmListener(CaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.getActivity().finish();
    }
}
