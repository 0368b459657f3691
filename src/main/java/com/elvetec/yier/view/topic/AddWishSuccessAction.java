/*
 * Result callback for the add-wish request, built for each click from the row, its detail item and
 * the product id. It reads the reply as an ApiResult and keeps the toggle and the item's product
 * in step.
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
 * Handles the add-wish reply. Only a successful result checks the box, marks the product wished
 * and posts EmptyMarkerP.
 */
final class AddWishSuccessAction implements Action1 {
    private final TopicDetailAdapter.ProductHolder holder;
    private final DetailItem item;
    /**
     * Used only in the analytics event, where String.valueOf turns a null id into the text "null".
     */
    private final String productId;

    AddWishSuccessAction(TopicDetailAdapter.ProductHolder productHolder, DetailItem detailItem, String str) {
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
            productHolder.mCollect.setChecked(true);
            // detailItem.product must already be set, as ProductBindAction does after a successful
            // load; otherwise this line throws.
            detailItem.product.inWishes = true;
            RxBus.getInstance().post(new EmptyMarkerP());
            ToastUtils.show(productHolder.mCollect.getContext(), R.string.add_wish_success);
            // The last detail entry is "true" for an add; RemoveWishSuccessAction sends "false"
            // under the same event code.
            AnalyticsTracker.trackEventWithDetails("\u5546\u54c1", 16714249, new String[]{String.valueOf(id), "true"});
        } else {
            ToastUtils.show(productHolder.mCollect.getContext(), R.string.add_wish_fail);
        }
    }
}
