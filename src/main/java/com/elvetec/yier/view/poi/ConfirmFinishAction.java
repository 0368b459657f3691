/*
 * Ends ProductConfirmActivity through its finishSelf method whenever the stream emits, ignoring
 * the emitted value; this differs from CartFinishAction, which calls finish().
 */
package com.elvetec.yier.view.poi;

import rx.functions.Action1;

final class ConfirmFinishAction implements Action1 {
    private final ProductConfirmActivity activity;

    ConfirmFinishAction(ProductConfirmActivity productConfirmActivity) {
        this.activity = productConfirmActivity;
    }

    @Override
    public final void call(Object obj) {
        this.activity.finishSelf();
    }
}
