/*
 * No-argument callback that shows ProductBrandActivity's circular loading indicator each time it
 * runs. As an Action0 it receives no stream value.
 */
package com.elvetec.yier.view.poi;

import rx.functions.Action0;

final class BrandRefreshAction implements Action0 {
    private final ProductBrandActivity activity;

    BrandRefreshAction(ProductBrandActivity productBrandActivity) {
        this.activity = productBrandActivity;
    }

    @Override
    public final void call() {
        this.activity.showCircleLoading(true);
    }
}
