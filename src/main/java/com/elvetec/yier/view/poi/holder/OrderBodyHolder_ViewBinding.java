/*
 * Butter Knife binding for OrderBodyHolder: the constructor resolves all eight views from source
 * by id and assigns them to the holder's fields. unbind nulls the same fields, so the holder stops
 * referencing the view tree.
 */
package com.elvetec.yier.view.poi.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class OrderBodyHolder_ViewBinding implements Unbinder
{
   private OrderBodyHolder target;

   @UiThread
   public OrderBodyHolder_ViewBinding(OrderBodyHolder target, View source) {
      this.target = target;
      // Every lookup here is required, so the layout must contain all eight ids with matching view
      // types, or construction throws. The quoted field name is used in that error message.
      target.mIvProductLogo = Utils.findRequiredViewAsType(source, R.id.iv_product_logo, "field 'mIvProductLogo'", ImageView.class);
      target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
      target.mTvProductName2 = Utils.findRequiredViewAsType(source, R.id.tv_product_name2, "field 'mTvProductName2'", TextView.class);
      target.mPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'mPromotion'", TextView.class);
      target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_product_category, "field 'mTvCategory'", TextView.class);
      target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvPrice'", TextView.class);
      target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'mTvCount'", TextView.class);
      target.mDPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mDPrice'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      OrderBodyHolder target = this.target;
      // target is non-null after construction and null after the first unbind, so a repeated
      // unbind throws IllegalStateException.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;

         target.mIvProductLogo = null;
         target.mTvProductName = null;
         target.mTvProductName2 = null;
         target.mPromotion = null;
         target.mTvCategory = null;
         target.mTvPrice = null;
         target.mTvCount = null;
         target.mDPrice = null;
      }
   }
}
