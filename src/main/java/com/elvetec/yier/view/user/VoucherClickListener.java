/*
 * List item click handler for CouponListActivity. It casts the clicked item to Voucher and opens
 * the voucher detail screen by the voucher's code; an item that is not a Voucher throws
 * ClassCastException.
 */
package com.elvetec.yier.view.user;

import android.view.View;

import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.api.usercenter.mode.Voucher;
import com.elvetec.yier.view.recycler.ItemListeners;

final class VoucherClickListener implements ItemListeners.OnItemClickListener {
  @Override public final void onItemClick(View view, int position, Object item) {
    Navigator.openVoucherDetailById(this.activity, ((Voucher)item).code);
  }

  VoucherClickListener(CouponListActivity activity) {
    this.activity = activity;
  }

  private final CouponListActivity activity;

}
