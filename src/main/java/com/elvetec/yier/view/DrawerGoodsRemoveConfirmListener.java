/*
 * Deletes a product from the wish-list after the user confirms the dialog. The row is then removed
 * through DrawerGoodsRemoveSuccessAction.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.view.dialog.BulbAlertDialog;

final class DrawerGoodsRemoveConfirmListener implements BulbAlertDialog.ConfirmListener {
    private final DrawerGoodsFragment fragment;
    private final Prodcut product;
    private final int position;

    @Override // com.elvetec.yier.view.dialog.BulbAlertDialog.ConfirmListener
    public final void onConfirm() {
        // The product id is sent as a string. The row position captured when this listener was
        // built decides which row goes, and failures are only printed as stack traces.
        ApiClient.subscribeResult(ApiClient.getUserService().delWishProduct(String.valueOf(product.id)),
                new DrawerGoodsRemoveSuccessAction(fragment, position), Throwable::printStackTrace);
    }

    DrawerGoodsRemoveConfirmListener(DrawerGoodsFragment drawerGoodsFragment, Prodcut prodcut, int i) {
        fragment = drawerGoodsFragment;
        product = prodcut;
        position = i;
    }
}
