/*
 * Looks up the brand header's logo, name, description and container views by id and stores them
 * into ProductBrandActivity's fields, after the base binding has handled its own views. unbind
 * clears those fields and then hands over to the base class, so it can run only once per binding
 * instance.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.LoadMoreActivity_ViewBinding;

public class ProductBrandActivity_ViewBinding extends LoadMoreActivity_ViewBinding {
   private ProductBrandActivity boundActivity;

   @UiThread public ProductBrandActivity_ViewBinding(ProductBrandActivity target, View source) {
      super(target, source);

      this.boundActivity = target;

      target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_brand_logo, "field 'mLogo'", ImageView.class);
      target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
      target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDes'", TextView.class);
      target.mContainer = Utils.findRequiredViewAsType(source, R.id.brand_container, "field 'mContainer'", ViewGroup.class);
   }

   @Override public void unbind() {
      ProductBrandActivity target = this.boundActivity;
      // A second unbind fails fast, because boundActivity was nulled by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.boundActivity = null;

      target.mLogo = null;
      target.mName = null;
      target.mDes = null;
      target.mContainer = null;

      super.unbind();
   }
}
