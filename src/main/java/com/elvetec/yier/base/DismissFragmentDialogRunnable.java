/*
 * Runnable that dismisses the fragment's circle loading dialog with a plain dismiss, unlike the
 * activity version's state-loss dismiss.
 */
package com.elvetec.yier.base;

final class DismissFragmentDialogRunnable implements Runnable {

    private final SupportFragment fragment;

    DismissFragmentDialogRunnable(SupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.circleLoadingDialog.dismiss();
    }
}
