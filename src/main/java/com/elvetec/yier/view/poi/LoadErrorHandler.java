/*
 * Error path of the product detail load: the Throwable goes to the activity's handleError, then
 * the adapter is switched to its error view.
 */
package com.elvetec.yier.view.poi;

final class LoadErrorHandler implements rx.functions.Action1 {
    private final ProductDetailActivity activity;

    LoadErrorHandler(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object object) {
        Throwable t = (Throwable) object;
        ProductDetailActivity activity = this.activity;
        activity.handleError(t);
        activity.adapter.showErrorView(true);
    }
}
