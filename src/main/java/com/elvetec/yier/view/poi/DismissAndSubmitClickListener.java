/*
 * Dismisses the product detail popup, then opens the share dialog. The dialog receives a bitmap
 * captured from the activity's screenshot view, taken synchronously within the same click after
 * the dismiss call.
 */
package com.elvetec.yier.view.poi;

import android.view.View;

/**
 * 关闭弹窗并显示分享
 */
final class DismissAndSubmitClickListener implements View.OnClickListener {
    private final ProductDetailActivity activity;

    DismissAndSubmitClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailActivity activity = this.activity;
        activity.popupWindow.dismiss();
        activity.showSuperShareDialog(activity.captureViewBitmap(activity.getScreenshotView()));
    }
}
