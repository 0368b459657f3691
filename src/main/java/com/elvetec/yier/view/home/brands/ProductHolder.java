/*
 * Fills one product row with its cover image, name and recommended reason, and hides the name or
 * reason TextView when that text is null or empty. FlashShopHolder's adapter creates these
 * holders. Because a RecyclerView rebinds holders for different products, each branch sets the
 * view's visibility explicitly.
 */
package com.elvetec.yier.view.home.brands;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.elvetec.yier.R;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;

@Metadata
public final class ProductHolder extends BindableViewHolder {
  public ProductHolder(View view) {
    super(view, true);
    Intrinsics.checkParameterIsNotNull(view, "view");
  }

  @Override
  public final void bindData(Object data) {
    Prodcut bean = (Prodcut) data;
    View itemView = this.itemView;
    Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
    ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_product);
    ImageLoader.loadWithEmpty(imageView, bean != null ? bean.getCoverImage() : null);
    // TextUtils.isEmpty treats null and an empty string alike, so a null bean, a null name and an
    // empty name all hide the name view.
    if (TextUtils.isEmpty(bean != null ? bean.getName() : null)) {
      View hiddenItemView = this.itemView;
      Intrinsics.checkExpressionValueIsNotNull(hiddenItemView, "itemView");
      TextView nameView = (TextView) hiddenItemView.findViewById(R.id.tv_product_name);
      Intrinsics.checkExpressionValueIsNotNull(nameView, "itemView.tv_product_name");
      nameView.setVisibility(View.GONE);
    } else {
      View shownItemView = this.itemView;
      Intrinsics.checkExpressionValueIsNotNull(shownItemView, "itemView");
      TextView nameView = (TextView) shownItemView.findViewById(R.id.tv_product_name);
      Intrinsics.checkExpressionValueIsNotNull(nameView, "itemView.tv_product_name");
      // The text is replaced on each bind because the holder may still carry an earlier product's
      // name.
      nameView.setText(bean != null ? bean.getName() : null);
      shownItemView = this.itemView;
      Intrinsics.checkExpressionValueIsNotNull(shownItemView, "itemView");
      nameView = (TextView) shownItemView.findViewById(R.id.tv_product_name);
      Intrinsics.checkExpressionValueIsNotNull(nameView, "itemView.tv_product_name");
      // VISIBLE is set explicitly because an earlier bind with no name may have left this view
      // GONE.
      nameView.setVisibility(View.VISIBLE);
    }
    // The recommended reason follows the same rule: null or empty hides tv_suggest, and any other
    // text is set and shown.
    if (TextUtils.isEmpty(bean != null ? bean.recommendedReason : null)) {
      View hiddenItemView = this.itemView;
      Intrinsics.checkExpressionValueIsNotNull(hiddenItemView, "itemView");
      TextView suggestView = (TextView) hiddenItemView.findViewById(R.id.tv_suggest);
      Intrinsics.checkExpressionValueIsNotNull(suggestView, "itemView.tv_suggest");
      suggestView.setVisibility(View.GONE);
    } else {
      View shownItemView = this.itemView;
      Intrinsics.checkExpressionValueIsNotNull(shownItemView, "itemView");
      TextView suggestView = (TextView) shownItemView.findViewById(R.id.tv_suggest);
      Intrinsics.checkExpressionValueIsNotNull(suggestView, "itemView.tv_suggest");
      suggestView.setText(bean != null ? bean.recommendedReason : null);
      shownItemView = this.itemView;
      Intrinsics.checkExpressionValueIsNotNull(shownItemView, "itemView");
      suggestView = (TextView) shownItemView.findViewById(R.id.tv_suggest);
      Intrinsics.checkExpressionValueIsNotNull(suggestView, "itemView.tv_suggest");
      // As with the name, VISIBLE undoes a GONE left by an earlier product that had no reason.
      suggestView.setVisibility(View.VISIBLE);
    }
  }
}
