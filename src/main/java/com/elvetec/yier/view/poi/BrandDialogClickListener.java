/*
 * Opens ProductBrandDialog for the activity's current brand. The dialog is created on the first
 * click and kept in the activity's brandDialog field for later clicks, and its arguments are
 * rebuilt on each click.
 */
package com.elvetec.yier.view.poi;

import android.os.Bundle;
import android.view.View;

import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.view.dialog.ProductBrandDialog;

final class BrandDialogClickListener implements View.OnClickListener {
    private final ProductBrandActivity activity;

    BrandDialogClickListener(ProductBrandActivity productBrandActivity) {
        this.activity = productBrandActivity;
    }

    @Override
    public final void onClick(View view) {
        ProductBrandActivity productBrandActivity = this.activity;
        if (productBrandActivity.brandDialog == null) {
            productBrandActivity.brandDialog = new ProductBrandDialog();
        }
        // An instance that is still added or visible is dismissed first, because showing a
        // DialogFragment that is already added throws IllegalStateException.
        if (productBrandActivity.brandDialog.isAdded() || productBrandActivity.brandDialog.isVisible()) {
            productBrandActivity.brandDialog.dismiss();
        }
        Bundle bundle = new Bundle();
        // The brand is read at click time, so the dialog shows whatever BrandSelectAction last
        // stored.
        bundle.putParcelable(HomeConstants.productBrandKey, productBrandActivity.brand);
        productBrandActivity.brandDialog.setArguments(bundle);
        productBrandActivity.brandDialog.show(productBrandActivity.getSupportFragmentManager(), "ProductBrandDialog");
    }
}
