/*
 * Takes an emitted Prodcut.BrandBean, stores it as the activity's current brand and rebinds the
 * views to it. Because the field is stored first, BrandDialogClickListener later opens the dialog
 * with this same brand.
 */
package com.elvetec.yier.view.poi;

import com.elvetec.yier.api.product.mode.Prodcut;

import rx.functions.Action1;

final class BrandSelectAction implements Action1 {
    private final ProductBrandActivity activity;

    BrandSelectAction(ProductBrandActivity productBrandActivity) {
        this.activity = productBrandActivity;
    }

    @Override
    public final void call(Object obj) {
        ProductBrandActivity productBrandActivity = this.activity;
        productBrandActivity.brand = (Prodcut.BrandBean) obj;
        productBrandActivity.bindBrand(productBrandActivity.brand);
    }
}
