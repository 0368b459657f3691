/*
 * Opens the after-sale page through Navigator with the after-sale id and shop. Both are read from
 * detail.afterSaleDetail at tap time; AfterSaleDetailHandler sets that field when the detail
 * loads.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class ContactSellerClickListener implements View.OnClickListener {
    private final ServiceOrderDetail detail;

    @Override
    public final void onClick(View view) {
        ServiceOrderDetail detail = this.detail;
        Navigator.openAfterSale(detail, detail.afterSaleDetail.id, detail.afterSaleDetail.shop);
    }

    ContactSellerClickListener(ServiceOrderDetail detail) {
        this.detail = detail;
    }
}
