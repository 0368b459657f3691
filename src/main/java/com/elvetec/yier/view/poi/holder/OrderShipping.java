/*
 * Row holder for a shipped order. After the shared order binding it shows two buttons: one opens
 * the logistics screen and the other asks the user to confirm receipt. The click listener creates
 * the confirm dialog on first use and caches it in confirmDialog. The dialog and the request
 * callbacks both use the activity field.
 */
package com.elvetec.yier.view.poi.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.view.dialog.BulbAlertDialog;

public class OrderShipping extends OrderBaseHolder {
    @BindView(R.id.tv_border)
    TextView mBorder;
    @BindView(R.id.tv_fill)
    TextView mFill;
    SupportActivity activity;
    BulbAlertDialog confirmDialog;

    @Override
    public final void bindData(Object data) {
        bindOrder((DetailOrder) data);
    }

    public OrderShipping(View itemView) {
        super(itemView);
        // activity is set only when the context is a SupportActivity; otherwise it stays null.
        if (itemView.getContext() instanceof SupportActivity) {
            activity = (SupportActivity) itemView.getContext();
        }
    }

    @Override
    public final void bindOrder(final DetailOrder order) {
        super.bindOrder(order);
        mBorder.setVisibility(View.VISIBLE);
        mFill.setVisibility(View.VISIBLE);
        mBorder.setText(R.string.check_logistics);
        mFill.setText(R.string.confirm_product);
        mBorder.setOnClickListener(new ShippingLogisticsClickListener(this, order));
        mFill.setOnClickListener(new ShippingConfirmClickListener(this, order));
    }
}
