/*
 * Result callback for the remove-wish request, built for each click from the row, its detail item
 * and the product id. It reads the reply as an ApiResult and keeps the toggle and the item's
 * product in step.
 */
package com.elvetec.yier.view.topic;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiResult;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.event.EmptyMarkerP;
import com.elvetec.yier.event.RxBus;

import rx.functions.Action1;

/**
 * Mirrors AddWishSuccessAction for removal. Only a successful result unchecks the box, clears
 * wished and posts EmptyMarkerP.
 */
final class RemoveWishSuccessAction implements Action1 {
    private final TopicDetailAdapter.ProductHolder holder;
    private final DetailItem item;
    /**
     * Used only in the analytics event, where String.valueOf turns a null id into the text "null".
     */
    private final String productId;

    RemoveWishSuccessAction(TopicDetailAdapter.ProductHolder productHolder, DetailItem detailItem, String str) {
        this.holder = productHolder;
        this.item = detailItem;
        this.productId = str;
    }

    @Override
    public final void call(Object obj) {
        TopicDetailAdapter.ProductHolder productHolder = this.holder;
        DetailItem detailItem = this.item;
        String id = this.productId;
        if (((ApiResult) obj).isSuccess()) {
            productHolder.mCollect.setChecked(false);
            // detailItem.product must already be set, as ProductBindAction does after a successful
            // load; otherwise this line throws.
            detailItem.product.inWishes = false;
            RxBus.getInstance().post(new EmptyMarkerP());
            ToastUtils.show(productHolder.mCollect.getContext(), R.string.remove_wish_success);
            // The last detail entry is "false" for a removal, matching the "true" that
            // AddWishSuccessAction sends under the same event code.
            AnalyticsTracker.trackEventWithDetails("\u5546\u54c1", 16714249, new String[]{String.valueOf(id), "false"});
        } else {
            ToastUtils.show(productHolder.mCollect.getContext(), R.string.remove_wish_fail);
        }
    }
}
