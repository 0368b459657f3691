/*
 * Extends the base binding with the two button views of the closed order card; unbind clears them,
 * then hands over to the base unbind.
 */
package com.elvetec.yier.view.poi.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class OrderClosed_ViewBinding extends OrderBaseHolder_ViewBinding
{
   private OrderClosed target;

   @UiThread
   public OrderClosed_ViewBinding(OrderClosed target, View source) {
      // super runs first, filling the shared fields before these two required lookups.
      super(target, source);
      this.target = target;
      target.mBorder = Utils.findRequiredViewAsType(source, R.id.tv_border, "field 'mBorder'", TextView.class);
      target.mFill = Utils.findRequiredViewAsType(source, R.id.tv_fill, "field 'mFill'", TextView.class);
   }

   @Override
   public void unbind() {
      OrderClosed target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;

         target.mBorder = null;
         target.mFill = null;

         // The base binding keeps its own target reference, so the shared fields are cleared only
         // through this call.
         super.unbind();
      }
   }
}
