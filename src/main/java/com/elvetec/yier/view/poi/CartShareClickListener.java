/*
 * Opens the single-image detail view from CartConfirmActivity, using the activity's cover image
 * when it is set and the product's cover image otherwise.
 */
package com.elvetec.yier.view.poi;

import android.text.TextUtils;
import android.view.View;

import com.elvetec.yier.util.Navigator;

final class CartShareClickListener implements View.OnClickListener {
  private final CartConfirmActivity activity;

  @Override
  public final void onClick(View v) {
    // TextUtils.isEmpty treats both null and empty text as unset, so either case falls back to
    // product.coverImage.
    Navigator.openSingleImageDetail(activity, activity.mConvert,
        TextUtils.isEmpty(activity.coverImage) ? activity.product.coverImage : activity.coverImage);
  }

  CartShareClickListener(CartConfirmActivity activity) {
    this.activity = activity;
  }
}
