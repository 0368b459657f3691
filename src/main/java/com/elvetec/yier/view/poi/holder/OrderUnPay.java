/*
 * Row holder for an unpaid order, with cancel and pay buttons. The constructor builds one reason
 * picker from the unpay_cancle string array and wires it to a cancel callback. bindOrder stores
 * the current order, which that callback reads when a reason is picked. submitCancel records a
 * checkout event and starts the payment flow for this one order.
 */
package com.elvetec.yier.view.poi.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.api.poi.mode.DetailOrderList;
import com.elvetec.yier.api.usercenter.SignedBody;
import com.elvetec.yier.util.EvdeTraLauncher;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.view.widget.picker.dialog.ReasonPickerDialog;

import java.util.ArrayList;

public class OrderUnPay extends OrderBaseHolder {
    @BindView(R.id.tv_border)
    TextView mBorder;
    @BindView(R.id.tv_fill)
    TextView mFill;
    final ReasonPickerDialog<String> reasonDialog;
    @BindArray(R.array.unpay_cancle)
    String[] strs;
    DetailOrder order;

    @Override
    public final void bindData(Object data) {
        bindOrder((DetailOrder) data);
    }

    public OrderUnPay(View itemView) {
        super(itemView);
        // The cast requires the item view's context to be an Activity; otherwise a
        // ClassCastException is thrown.
        reasonDialog = new ReasonPickerDialog<>((Activity) itemView.getContext(), strs);
        reasonDialog.setOnReasonSelectListener(new CancelReasonCallback(this));
    }

    @Override
    public final void bindOrder(DetailOrder order) {
        super.bindOrder(order);
        this.order = order;
        mBorder.setVisibility(View.VISIBLE);
        mFill.setVisibility(View.VISIBLE);
        mBorder.setText(R.string.cancel_order);
        mFill.setText(R.string.pay);
        mBorder.setOnClickListener(new PayDialogClickListener(this));
        mFill.setOnClickListener(new PayOrderClickListener(this, order));
    }

    final void submitCancel(DetailOrder order, DetailOrderList orderList, SignedBody body) {
        AnalyticsTracker.trackCheckout(product);
        // The payment call gets a one-element list holding only this order's id, along with the
        // signed body and the full order list.
        ArrayList<String> payOrders = new ArrayList<>();
        payOrders.add(order.id);
        EvdeTraLauncher.startPayment(itemView.getContext(), body, payOrders, false, orderList);
    }
}
