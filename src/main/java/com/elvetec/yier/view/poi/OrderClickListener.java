/*
 * Click handler that opens the logistics screen via Navigator.openLogistics for OrderDetail's
 * current order, read at click time.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

import com.elvetec.yier.util.Navigator;

final class OrderClickListener implements View.OnClickListener {

    private final OrderDetail detail;

    OrderClickListener(OrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openLogistics(detail, detail.order);
    }
}
