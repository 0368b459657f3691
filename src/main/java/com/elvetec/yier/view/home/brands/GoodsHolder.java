/*
 * Binds a home-feed product row: the name split over two text views, the brief, a square cover
 * image, and the price and promotion views. The constructor sets the promotion label's day and
 * night backgrounds once per holder, so bindData only has to fill in product data. Items without a
 * product leave the views as they were.
 */
package com.elvetec.yier.view.home.brands;

import android.view.View;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.PriceViewBinder;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.widget.SquareImageView;
import com.elvetec.yier.view.widget.ThemeTextView;
import com.elvetec.yier.view.widget.TintTextView;
import com.elvetec.yier.view.widget.shadow.RectArrowDrawable;

public final class GoodsHolder extends BindableViewHolder
{
	public GoodsHolder(View v)
	{
		super(v);
		// The promotion label gets separate backgrounds for the night and day themes
		ThemeTextView labelView = (ThemeTextView)itemView.findViewById(R.id.tv_promotion_label);
		// The null check lets layouts that have no promotion label still construct this holder.
		if (labelView != null)
		{
			labelView.setNightBg(new RectArrowDrawable(getContext(), true));
			labelView.setDayBg(new RectArrowDrawable(getContext(), false));
		}
	}

	@Override
	public void bindData(Object data)
	{
		HomeInfo.Item item = (HomeInfo.Item)data;
		Prodcut prodcut = item.product;
		if (prodcut != null)
		{
			String goodsName = prodcut.getName();
			// Both name views and the full name go to the helper, which decides how much text each
			// view shows.
			ViewTextHelper.showOverflowText((TintTextView)itemView.findViewById(R.id.tv_goods_name),
					(TintTextView)itemView.findViewById(R.id.tv_goods_name2), goodsName);

			TextView brief = itemView.findViewById(R.id.tv_goods_des);
			brief.setText(prodcut.getBrief());

			SquareImageView imageView = (SquareImageView)itemView.findViewById(R.id.iv_goods);
			// A different size suffix from the one used on the topic rows is appended to the cover
			// address.
			ImageLoader.loadWithEmpty(imageView, prodcut.getCoverImage() + HomeConstants.imageSuffix500);

			// All four price-related views and the product go into one call, so promotion, label,
			// discount and price are set together from the same product.
			PriceViewBinder.bindProductPrice(
					itemView.findViewById(R.id.tv_promotion),
					itemView.findViewById(R.id.tv_promotion_label),
					itemView.findViewById(R.id.tv_goods_discount),
					itemView.findViewById(R.id.tv_goods_price), prodcut);
		}
	}
}
