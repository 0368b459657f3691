/*
 * Binds one shop section of an order: the shop logo and name, a leave-message field that writes
 * edits back to the shop, and a container with one body row per sku. Each bind replaces the text
 * watcher and the body rows, so a recycled holder carries nothing over from a previous shop.
 */
package com.elvetec.yier.view.poi.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;

import java.util.List;

public class OrderShopHolder extends BindableViewHolder {
    @BindView(R.id.tv_product)
    TextView mTvProduct;
    @BindView(R.id.iv_product)
    ImageView mIvProduct;
    @BindView(R.id.et_leave_msg)
    EditText mLeaveMsg;
    @BindView(R.id.body_container)
    ViewGroup mBodyContainer;

    /**
     * The watcher from the last bind, kept so the next bind can detach it before attaching a new
     * one.
     */
    private TextWatcher mLeaveMsgWatcher;

    @Override
    public final void bindData(Object data) {
        final Prodcut prodcut = (Prodcut) data;
        ShopBean shop = prodcut.shop;
        ImageLoader.loadShop(shop, mIvProduct);
        mTvProduct.setText(shop.name);
        // If it were not removed, the old watcher would keep writing this field's text into the
        // previous shop's message.
        if (mLeaveMsgWatcher != null) {
            mLeaveMsg.removeTextChangedListener(mLeaveMsgWatcher);
        }
        mLeaveMsgWatcher = new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The current text is written back, so clearing the field clears shop.message.
            @Override
            public final void afterTextChanged(Editable s) {
                prodcut.shop.message = s.toString();
            }
        };
        mLeaveMsg.addTextChangedListener(mLeaveMsgWatcher);
        // Null skus hide the container. An empty list shows it with no rows. Old rows
        // are removed before the new ones are added, so a recycled holder does not accumulate
        // rows.
        List<Prodcut.SkusBean> skus = prodcut.shop.skus;
        if (skus == null) {
            mBodyContainer.setVisibility(View.GONE);
        } else {
            mBodyContainer.setVisibility(View.VISIBLE);
            mBodyContainer.removeAllViews();
            for (Prodcut.SkusBean sku : skus) {
                // Each sku gets a new body holder on a freshly inflated view. The view is filled
                // by bindSku before it is added to the container.
                OrderBodyHolder bodyHolder = new OrderBodyHolder(ViewInflater.inflate(R.layout.layout_order_body, mBodyContainer));
                bodyHolder.bindSku(sku);
                mBodyContainer.addView(bodyHolder.itemView);
            }
        }
    }

    public OrderShopHolder(View itemView) {
        super(itemView);
    }
}
