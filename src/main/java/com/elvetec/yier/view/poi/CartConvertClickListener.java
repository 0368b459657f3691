/*
 * Opens a full-screen view of a single image when the mConvert view is clicked. The activity's own
 * coverImage is used, and when it is null or zero-length the product's coverImage is used instead.
 */
package com.elvetec.yier.view.poi;

import android.text.TextUtils;
import android.view.View;

import com.elvetec.yier.util.Navigator;

final class CartConvertClickListener implements View.OnClickListener {
    private final ProductCartConfirmActivity activity;

    CartConvertClickListener(ProductCartConfirmActivity productCartConfirmActivity) {
        this.activity = productCartConfirmActivity;
    }

    @Override
    public final void onClick(View view) {
        ProductCartConfirmActivity productCartConfirmActivity = this.activity;
        Navigator.openSingleImageDetail(productCartConfirmActivity, productCartConfirmActivity.mConvert, TextUtils.isEmpty(productCartConfirmActivity.coverImage) ? productCartConfirmActivity.product.coverImage : productCartConfirmActivity.coverImage);
    }
}
