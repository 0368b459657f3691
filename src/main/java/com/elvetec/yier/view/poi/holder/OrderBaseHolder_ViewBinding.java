/*
 * Butter Knife binding for OrderBaseHolder: the constructor finds each annotated view in source by
 * id and stores it on the holder, and unbind clears the fields again. Subclass bindings run this
 * constructor before their own lookups and call this unbind from theirs.
 */
package com.elvetec.yier.view.poi.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class OrderBaseHolder_ViewBinding implements Unbinder
{
   private OrderBaseHolder target;

   @UiThread
   public OrderBaseHolder_ViewBinding(OrderBaseHolder target, View source) {
      this.target = target;
      // Required lookups throw if the id is absent or the view type differs. Only the total price
      // view is looked up optionally and may stay null.
      target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'mIvProduct'", ImageView.class);
      target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'mTvProduct'", TextView.class);
      target.mState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'mState'", TextView.class);
      target.mShopContainer = Utils.findRequiredViewAsType(source, R.id.shop_container, "field 'mShopContainer'", ViewGroup.class);
      target.mTotalPrice = Utils.findOptionalViewAsType(source, R.id.tv_product_total, "field 'mTotalPrice'", TextView.class);
      target.mBodyContainer = Utils.findRequiredViewAsType(source, R.id.body_container, "field 'mBodyContainer'", ViewGroup.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      OrderBaseHolder target = this.target;
      // target doubles as the bound flag, so a second unbind throws rather than passing silently.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;

         target.mIvProduct = null;
         target.mTvProduct = null;
         target.mState = null;
         target.mShopContainer = null;
         target.mTotalPrice = null;
         target.mBodyContainer = null;
      }
   }
}
