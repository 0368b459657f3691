/*
 * Holder for a paid order card: after the base binding it shows the outlined button labelled
 * see_detail, hides the filled button, and sends clicks to PaidOrderClickListener for this order.
 */
package com.elvetec.yier.view.poi.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.DetailOrder;

public class OrderPaied extends OrderBaseHolder
{
   @BindView(R.id.tv_border) TextView mBorder;
   @BindView(R.id.tv_fill) TextView mFill;

   @Override
   public final void bindData(Object data) {
      bindOrder((DetailOrder) data);
   }

   public OrderPaied(View itemView) {
      super(itemView);
   }

   @Override
   public final void bindOrder(DetailOrder order) {
      // Runs first so the shared shop, status and body views are set before the buttons.
      super.bindOrder(order);
      mBorder.setVisibility(View.VISIBLE);
      mFill.setVisibility(View.GONE);
      mBorder.setText(R.string.see_detail);
      mBorder.setOnClickListener(new PaidOrderClickListener(this, order));
   }
}
