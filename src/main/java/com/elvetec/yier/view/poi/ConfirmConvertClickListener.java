/*
 * Click handler on mConvert that opens a single-image detail view. It prefers the activity's
 * coverImage and falls back to product.coverImage when that field is null or zero-length.
 */
package com.elvetec.yier.view.poi;

import android.text.TextUtils;
import android.view.View;

import com.elvetec.yier.util.Navigator;

final class ConfirmConvertClickListener implements View.OnClickListener {
    private final ProductConfirmActivity activity;

    ConfirmConvertClickListener(ProductConfirmActivity productConfirmActivity) {
        this.activity = productConfirmActivity;
    }

    @Override
    public final void onClick(View view) {
        ProductConfirmActivity productConfirmActivity = this.activity;
        Navigator.openSingleImageDetail(productConfirmActivity, productConfirmActivity.mConvert, TextUtils.isEmpty(productConfirmActivity.coverImage) ? productConfirmActivity.product.coverImage : productConfirmActivity.coverImage);
    }
}
