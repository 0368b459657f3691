/*
 * Runs ProductConfirmActivity's cart animation with true each time the stream emits; the emitted
 * value is not used.
 */
package com.elvetec.yier.view.poi;

import rx.functions.Action1;

final class ConfirmRefreshAction implements Action1 {
    private final ProductConfirmActivity activity;

    ConfirmRefreshAction(ProductConfirmActivity productConfirmActivity) {
        this.activity = productConfirmActivity;
    }

    @Override
    public final void call(Object obj) {
        this.activity.animateCart(true);
    }
}
