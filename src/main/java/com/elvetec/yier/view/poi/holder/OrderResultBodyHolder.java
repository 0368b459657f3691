/*
 * Row holder for one item of a placed order; OrderBaseHolder creates one per item. It loads the
 * cover image, sets the promotion label, main price and secondary price, splits the product name
 * over two text views, passes the options to ResultCategoryBinder, and shows the count.
 * showDiscount is fixed at construction and decides whether the promotion label and secondary
 * price appear.
 */
package com.elvetec.yier.view.poi.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.DetailOrder;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.api.product.mode.Promotion;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;

import rx.Observable;

public class OrderResultBodyHolder extends BindableViewHolder
{
   @BindView(R.id.iv_product_logo) ImageView mIvProductLogo;
   @BindView(R.id.tv_product_name) TextView mTvProductName;
   @BindView(R.id.tv_product_name2) TextView mTvProductName2;
   @BindView(R.id.tv_promotion) TextView mPromotion;
   @BindView(R.id.tv_product_category) TextView mTvCategory;
   @BindView(R.id.tv_product_price) TextView mTvPrice;
   @BindView(R.id.tv_product_count) TextView mTvCount;
   @BindView(R.id.tv_discount_price) TextView mDPrice;
   private boolean showDiscount = true;

   @Override
   public final void bindData(Object data) {
      bindItem((DetailOrder.ItemsBean) data);
   }

   public OrderResultBodyHolder(View itemView, boolean showDiscount) {
      super(itemView, (byte) 0);
      this.showDiscount = showDiscount;
   }

   public final void bindItem(DetailOrder.ItemsBean item) {
      // item.product must be non-null, since its name is read further down.
      Prodcut product = item.product;
      String url = item.coverImage;
      ImageLoader.loadImage(mIvProductLogo, url + HomeConstants.imageSuffix360);
      Promotion promotion = item.promotion;
      // The promotion label shows only when the promotion's name is non-empty and showDiscount is
      // true; otherwise it is hidden and its text cleared.
      if (promotion != null) {
         if (!TextUtils.isEmpty(promotion.name) && showDiscount) {
            mPromotion.setVisibility(View.VISIBLE);
            mPromotion.setText(promotion.name);
         } else {
            mPromotion.setVisibility(View.GONE);
            mPromotion.setText(null);
         }
         TextUtils.isEmpty(promotion.discount);
         mTvPrice.setText(TextUtils.isEmpty(promotion.price) ? null
               : String.format(mDPrice.getResources().getString(R.string.text_money), ViewTextHelper.formatPrice(promotion.price)));
         if (showDiscount) {
            mDPrice.setText(TextUtils.isEmpty(item.price) ? null
                  : String.format(mDPrice.getResources().getString(R.string.text_money), ViewTextHelper.formatPrice(item.price)));
         } else {
            mDPrice.setText(null);
         }
      } else {
         mTvPrice.setText(TextUtils.isEmpty(item.price) ? null
               : String.format(mDPrice.getResources().getString(R.string.text_money), ViewTextHelper.formatPrice(item.price)));
         mDPrice.setText(null);
         mPromotion.setVisibility(View.GONE);
      }
      ViewTextHelper.showOverflowText(mTvProductName, mTvProductName2, product.name);
      // Observable.just emits the whole options value once, so ResultCategoryBinder receives it
      // unchanged in a single call; errors are only printed.
      Observable.just(item.options).subscribe(new ResultCategoryBinder(this), Throwable::printStackTrace);
      String price = item.price;
      // item.count is shown as given, without the 0-to-1 substitution that OrderBodyHolder
      // applies.
      mTvCount.setText(String.format(itemView.getContext().getString(R.string.text_count), item.count));
      String discount = item.discount;
      // a non-zero discount shows the reduced price, with the original as the discount line
      if (!TextUtils.isEmpty(discount) && !TextUtils.equals("0", discount)) {
         // Both strings are parsed outside the try, so a null or non-numeric price or discount
         // throws here. E.g. price "100" and discount "20" give main text ¥ 80 and, with
         // showDiscount, secondary ¥ 100, each passed through formatDecimal with argument 1.
         double originalPrice = Double.parseDouble(price);
         double finalPrice = originalPrice - Double.parseDouble(discount);
         try {
            mTvPrice.setText(String.format("¥ %s", ViewTextHelper.formatDecimal(1, finalPrice)));
            if (showDiscount) {
               mDPrice.setText(String.format("¥ %s", ViewTextHelper.formatDecimal(1, originalPrice)));
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         // An empty discount or "0" lands here: price goes through formatAmount with argument 1,
         // and the secondary price is cleared.
         mTvPrice.setText(String.format("¥ %s", ViewTextHelper.formatAmount(price, 1)));
         mDPrice.setText(null);
      }
   }
}
