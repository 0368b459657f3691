/*
 * Same steps as BrandSelectAction. It casts the emitted value to Prodcut.BrandBean, stores it as
 * the activity's brand and rebinds the views, so later brand dialogs use that brand.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.product.mode.Prodcut;

import rx.functions.Action1;

final class NewIntentBrandSelectAction implements Action1 {
    private final ProductBrandActivity activity;

    NewIntentBrandSelectAction(ProductBrandActivity productBrandActivity) {
        this.activity = productBrandActivity;
    }

    @Override
    public final void call(Object obj) {
        ProductBrandActivity productBrandActivity = this.activity;
        productBrandActivity.brand = (Prodcut.BrandBean) obj;
        productBrandActivity.bindBrand(productBrandActivity.brand);
    }
}
