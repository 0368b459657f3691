/*
 * Runnable that always asks the fragment to show its circle dialog, because show is fixed to true.
 */
package com.elvetec.yier.base;

final class ShowLoadingRunnable implements Runnable {

    private final SupportFragment fragment;
    private final boolean show;

    ShowLoadingRunnable(SupportFragment fragment) {
        this.fragment = fragment;
        this.show = true;
    }

    @Override
    public final void run() {
        fragment.showCircleDialog(show);
    }

}
