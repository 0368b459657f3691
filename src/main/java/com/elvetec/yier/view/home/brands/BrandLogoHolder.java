package com.elvetec.yier.view.home.brands;

import android.view.View;
import android.widget.ImageView;

import a.b_2;
import a.c.b.e_2;
import com.elvetec.yier.R;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;

/**
 * Shows one brand logo in the horizontal brand row built by BrandListHolder.
 */
@b_2
public final class BrandLogoHolder extends BindableViewHolder {
  public BrandLogoHolder(View view) {
    super(view, true);
    e_2.d(view, "view");
  }

  @Override
  public final void bindData(Object data) {
    Prodcut.BrandBean bean = (Prodcut.BrandBean) data;
    View itemView = this.itemView;
    e_2.c(itemView, "itemView");
    ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_brand_logo);
    // A null bean still calls the loader, passing a null image.
    ImageLoader.loadWithEmpty(imageView, bean != null? bean.image : null);
  }
}
