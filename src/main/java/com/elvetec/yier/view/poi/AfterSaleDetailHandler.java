/*
 * Renders a loaded AfterSaleDetail into the ServiceOrderDetail activity. It fills the shop, refund
 * amount, reason, remark, time and status texts, and picks the bottom action bar from the status.
 * It then rebuilds one body row per order item and finally calls showEmptyView. The status is kept
 * as "service_<status>" in detail.state, and the row holders are built from that value.
 */
package com.elvetec.yier.view.poi;

import android.text.TextUtils;
import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.AfterSaleDetail;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.poi.holder.OrderBaseHolder;
import com.elvetec.yier.view.poi.holder.OrderResultBodyHolder;

import java.util.List;

final class AfterSaleDetailHandler implements rx.functions.Action1 {
    private final ServiceOrderDetail detail;

    @Override
    public final void call(Object object) {
        ServiceOrderDetail detail = this.detail;
        // Stored on the activity before anything else, because ContactSellerClickListener and
        // ReturnGoodsClickListener read detail.afterSaleDetail when tapped.
        detail.afterSaleDetail = (AfterSaleDetail) object;
        AfterSaleDetail afterSale = detail.afterSaleDetail;

        detail.mParentContainer.setVisibility(View.VISIBLE);

        ShopBean shop = afterSale.shop;
        detail.mTvProduct.setText(shop.name);
        if (afterSale.orderItems != null && !afterSale.orderItems.isEmpty()) {
            afterSale.orderItems.get(0);
        }
        ImageLoader.loadShop(shop, detail.mIvProduct);

        detail.mAmount.setText(String.format("退款金额：¥%s", ViewTextHelper.formatPrice(afterSale.refundAmount)));
        detail.mReason.setText(String.format("退款原因：%s", afterSale.content));
        // A null or empty remark shows "无" instead of a blank.
        detail.mRemart.setText(String.format("退款说明：%s", TextUtils.isEmpty(afterSale.remark) ? "无" : afterSale.remark));
        detail.mCreateTime.setText(String.format("申请时间：%s", DateUtils.formatDate(afterSale.createdAt, "yyyy-MM-dd HH:mm")));
        // Example: status "open" becomes "service_open". That string keys both the statusText
        // lookup and the switch below. A null status gives "service_null", which matches no case.
        String state = String.format("service_%s", afterSale.status);
        detail.state = state;
        detail.mState.setText(OrderBaseHolder.statusText.get(state));

        // Any status other than the three cases leaves the bottom container's visibility as it
        // was.
        switch (state) {
            case "service_open":
                detail.mBottomContainer.setVisibility(View.GONE);
                detail.showAfterSale(detail.afterSaleDetail.items);
                break;

            case "service_inprocess":
                // A non-empty userAction shows only the mFill button. "ConfirmReceipt" makes it
                // confirm receipt, and any other value makes it open the return-goods page. Both
                // listeners receive the after-sale id.
                String userAction = detail.afterSaleDetail.userAction;
                if (TextUtils.isEmpty(userAction)) {
                    detail.mBottomContainer.setVisibility(View.GONE);
                } else {
                    detail.mBottomContainer.setVisibility(View.VISIBLE);
                    detail.mFill.setVisibility(View.VISIBLE);
                    detail.mBorder1.setVisibility(View.GONE);
                    detail.mBorder2.setVisibility(View.GONE);
                    int id = detail.afterSaleDetail.id;
                    if (TextUtils.equals(userAction, "ConfirmReceipt")) {
                        detail.mFill.setText(R.string.confirm_product);
                        detail.mFill.setOnClickListener(new ServiceOrderConfirmReceiptClickListener(detail, id));
                    } else {
                        detail.mFill.setText(R.string.return_goods);
                        detail.mFill.setOnClickListener(new ReturnGoodsClickListener(detail, id));
                    }
                }

                detail.showAfterSale(detail.afterSaleDetail.items);
                break;

            case "service_completed":
                detail.mBottomContainer.setVisibility(View.GONE);
                detail.showAfterSale(detail.afterSaleDetail.items);
                break;
        }

        List<DetailOrder.ItemsBean> list = afterSale.orderItems;
        // Old rows are removed before new ones are added, so a reload does not duplicate them.
        // With null or empty order items the whole body container is hidden instead.
        if (list != null && !list.isEmpty()) {
            detail.mBodyContainer.removeAllViews();
            for (DetailOrder.ItemsBean orderItems : list) {
                OrderResultBodyHolder holder = new OrderResultBodyHolder(ViewInflater.inflate(R.layout.layout_order_body,
                    detail.mBodyContainer), !detail.state.contains("service"));
                holder.bindItem(orderItems);
                detail.mBodyContainer.addView(holder.itemView);
            }
        } else {
            detail.mBodyContainer.setVisibility(View.GONE);
        }

        detail.showEmptyView();
    }

    AfterSaleDetailHandler(ServiceOrderDetail detail) {
        this.detail = detail;
    }
}
