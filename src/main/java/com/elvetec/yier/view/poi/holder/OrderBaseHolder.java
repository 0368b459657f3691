/*
 * Base list holder for an order card: binds shop name and image, a status label, an optional total
 * line, and one body row per order item. Labels come from the static statusText map, filled once
 * at class load. An order with a service ticket is labelled by ticket status, otherwise by order
 * status. Subclasses call bindOrder first, then set up their buttons; showDiscount is passed to
 * each body row.
 */
package com.elvetec.yier.view.poi.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.api.poi.mode.ServiceTicket;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;

import java.util.HashMap;

public abstract class OrderBaseHolder extends BindableViewHolder
{
   protected Prodcut product;
   /**
    * Static and public, so every holder shares these labels; a key missing from the map yields
    * null, which shows as empty status text.
    */
   public static HashMap<String, String> statusText = new HashMap();
   protected boolean showDiscount = true;
   @BindView(R.id.tv_product_total) @Nullable TextView mTotalPrice;
   @BindView(R.id.tv_pay_state) TextView mState;
   @BindView(R.id.body_container) ViewGroup mBodyContainer;
   @BindView(R.id.shop_container) ViewGroup mShopContainer;
   @BindView(R.id.tv_product) TextView mTvProduct;
   @BindView(R.id.iv_product) ImageView mIvProduct;

   @Override
   public void bindData(Object data) {
      bindOrder((DetailOrder) data);
   }

   public OrderBaseHolder(View itemView) {
      super(itemView);
   }

   public void bindOrder(DetailOrder order) {
      ShopBean shop = order.shop;
      mTvProduct.setText(shop.name);
      // Reads the first item's product, so order.items must not be empty.
      product = order.items.get(0).product;
      ImageLoader.loadShop(shop, mIvProduct);
      ServiceTicket serviceTicket = order.serviceTicket;
      // E.g. a ticket with status "open" looks up "service_open"; with no ticket, order status
      // "paid" looks up "paid".
      String status = serviceTicket != null ? statusText.get(String.format("service_%s", serviceTicket.status)) : statusText.get(order.status);
      mState.setText(status);
      // The total view is bound optionally, so layouts without it skip this step.
      if (mTotalPrice != null) {
         mTotalPrice.setText(String.format(itemView.getContext().getString(R.string.total_prices), ViewTextHelper.formatPrice(order.orderAmount), ViewTextHelper.formatPrice(order.freight)));
      }
      // Cleared first because holders are reused; without it, rows from a previously bound order
      // would remain.
      mBodyContainer.removeAllViews();
      for (DetailOrder.ItemsBean item : order.items) {
         OrderResultBodyHolder holder = new OrderResultBodyHolder(ViewInflater.inflate(R.layout.layout_order_body, mBodyContainer), showDiscount);
         holder.bindItem(item);
         mBodyContainer.addView(holder.itemView);
      }
   }

   static {
      statusText.put("closed", "交易关闭");
      statusText.put("completed", "交易成功");
      statusText.put("paid", "待发货");
      statusText.put("unpaid", "待付款");
      statusText.put("shipping", "已发货");
      statusText.put("service_open", "售后-待处理");
      statusText.put("service_inprocess", "售后-处理中");
      statusText.put("service_completed", "已解决");
   }
}
