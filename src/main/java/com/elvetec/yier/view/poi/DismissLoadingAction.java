/*
 * Action0 that takes no argument and turns off OrderConfirmActivity's circular loading indicator
 * with showCircleLoading(false).
 */
package com.elvetec.yier.view.poi;

final class DismissLoadingAction implements rx.functions.Action0 {

    private final OrderConfirmActivity activity;

    DismissLoadingAction(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        activity.showCircleLoading(false);
    }
}
