/*
 * Recycler view holder that shows a product brand's logo, name and description. On the first bind,
 * bindData requests the brand from the product service, and BrandBindAction stores the result in
 * the brand field and calls showBrand. Later binds of the same holder reuse the stored brand
 * without a request.
 */
package com.elvetec.yier.view.topic.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.view.recycler.BindableViewHolder;

public class ProductBrandHolder extends BindableViewHolder {
	@BindView(R.id.iv_brand_logo) ImageView mLogo;
	@BindView(R.id.tv_brand_name) TextView mName;
	@BindView(R.id.tv_brand_message) TextView mDes;

	Prodcut.BrandBean brand;

	public ProductBrandHolder(View itemView) { super(itemView, (byte) 0); }

	@Override public final void bindData(Object item) {
		DetailItem detailItem = (DetailItem) item;
		if (brand == null) {
			// Integer.parseInt throws NumberFormatException if the item id is not a decimal
			// integer; request errors are only printed.
			ApiClient.subscribeResult(ApiClient.getProductService()
							.brandDetail(Integer.parseInt(detailItem.id)), new BrandBindAction(this),
							Throwable::printStackTrace);
		} else showBrand(brand);
	}

	final void showBrand(Prodcut.BrandBean bean) {
		String logo = bean.logoImage;
		if (!TextUtils.isEmpty(logo))
			ImageLoader.loadWithPlaceholderRes(mLogo, logo, R.drawable.shape_empt);
		else mLogo.setVisibility(View.GONE);
		mName.setText(bean.name);
		mDes.setText(bean.text);
		// A ten-line cap is set first; limitLinesToHeight then runs on the same view.
		mDes.setMaxLines(10);
		ViewTextHelper.limitLinesToHeight(mDes);
		// The listener captures this bean, so a click opens the brand this holder last rendered.
		itemView.setOnClickListener(new BrandClickListener(this, bean));
	}
}
