/*
 * Closes ProductCartConfirmActivity with finish() as soon as the stream emits. The emitted value
 * itself is ignored.
 */
package com.elvetec.yier.view.poi;

import rx.functions.Action1;

final class CartFinishAction implements Action1 {
    private final ProductCartConfirmActivity activity;

    CartFinishAction(ProductCartConfirmActivity productCartConfirmActivity) {
        this.activity = productCartConfirmActivity;
    }

    @Override
    public final void call(Object obj) {
        this.activity.finish();
    }
}
