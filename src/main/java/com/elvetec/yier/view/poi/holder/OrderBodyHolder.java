/*
 * Row holder that shows one product SKU: cover image, price block, a name split over two text
 * views, option values as a category line, and the quantity. Option values are mapped and
 * collected through RxJava and handed, with the holder, to CategoryBinder.
 */
package com.elvetec.yier.view.poi.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.PriceViewBinder;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;

import rx.Observable;
import rx.functions.Action1;

public class OrderBodyHolder extends BindableViewHolder
{
   @BindView(R.id.iv_product_logo) ImageView mIvProductLogo;
   @BindView(R.id.tv_product_name) TextView mTvProductName;
   @BindView(R.id.tv_product_name2) TextView mTvProductName2;
   @BindView(R.id.tv_promotion) TextView mPromotion;
   @BindView(R.id.tv_product_category) TextView mTvCategory;
   @BindView(R.id.tv_product_price) TextView mTvPrice;
   @BindView(R.id.tv_product_count) TextView mTvCount;
   @BindView(R.id.tv_discount_price) TextView mDPrice;

   @Override
   public final void bindData(Object data) {
      bindSku((Prodcut.SkusBean) data);
   }

   public OrderBodyHolder(View itemView) {
      super(itemView, (byte) 0);
   }

   public final void bindSku(Prodcut.SkusBean sku) {
      // A null sku changes nothing, so the views keep whatever they showed from their last
      // binding.
      if (sku != null) {
         String url = sku.coverImage;
         ImageLoader.loadWithResources(mIvProductLogo, url + HomeConstants.imageSuffix360, R.drawable.ic_goods_empt);
         PriceViewBinder.bindSkuPrice(mPromotion, mDPrice, mTvPrice, sku);
         ViewTextHelper.showOverflowText(mTvProductName, mTvProductName2, sku.name);
         // Each option goes through OptionValueMapper.VALUE_MAPPER and the results are gathered
         // into one list, which CategoryBinder receives in a single call. Errors are only printed.
         Observable.from(sku.options).map(OptionValueMapper.VALUE_MAPPER
         ).toList().subscribe(new CategoryBinder(this), (Action1<Throwable>) Throwable::printStackTrace);
         int count = sku.count;
         // A count of 0 is shown as 1, e.g. an unset count renders the text_count format with 1.
         if (count == 0) {
            count = 1;
         }
         mTvCount.setText(String.format(itemView.getContext().getString(R.string.text_count), count));
      }
   }
}
