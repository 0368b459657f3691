/*
 * Shows one brand's logo image in a row of the horizontal list that BrandListHolder builds.
 */
package com.elvetec.yier.view.home.brands;

import android.view.View;
import android.widget.ImageView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.elvetec.yier.R;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;

@Metadata
public final class BrandLogoHolder extends BindableViewHolder {
  public BrandLogoHolder(View view) {
    super(view, true);
    Intrinsics.checkParameterIsNotNull(view, "view");
  }

  @Override
  public final void bindData(Object data) {
    Prodcut.BrandBean bean = (Prodcut.BrandBean) data;
    View itemView = this.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
    ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_brand_logo);
    // With a null bean the image argument is null, but loadWithEmpty is still called, so a load
    // request is made on every bind whatever the data.
    ImageLoader.loadWithEmpty(imageView, bean != null? bean.image : null);
  }
}
