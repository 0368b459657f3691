/*
 * Click handler that opens the SKU picker through Navigator.openPickSku, with OrderDetail as
 * context and its current order read at click time.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class ChatOrderAltClickListener implements View.OnClickListener {

    private final OrderDetail detail;

    ChatOrderAltClickListener(OrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openPickSku(detail, detail.order);
    }
}
