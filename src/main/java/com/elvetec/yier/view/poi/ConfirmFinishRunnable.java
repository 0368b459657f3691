package com.elvetec.yier.view.poi;

/**
 * Closes the outer activity through its exit transition.
 */
final class ConfirmFinishRunnable implements Runnable {
    private final ProductConfirmActivity$2 outer;

    ConfirmFinishRunnable(ProductConfirmActivity$2 productConfirmActivity$2) {
        this.outer = productConfirmActivity$2;
    }

    @Override
    public final void run() {
        this.outer.this$0.finishAfterTransition();
    }
}
