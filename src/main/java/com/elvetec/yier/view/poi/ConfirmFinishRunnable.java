/*
 * Runnable that calls ProductConfirmActivity.finishSelf, for callers that take a Runnable rather
 * than an Rx action.
 */
package com.elvetec.yier.view.poi;

final class ConfirmFinishRunnable implements Runnable {
    private final ProductConfirmActivity outer;

    ConfirmFinishRunnable(ProductConfirmActivity activity) {
        this.outer = activity;
    }

    @Override
    public final void run() {
        this.outer.finishSelf();
    }
}
