/*
 * Binds the product of a SKU entry to image, name, description and price views. Several views are
 * optional, so one holder can serve layouts that lack them. Each optional view is either checked
 * before use or passed to the helpers as it is.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.PriceViewBinder;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.widget.ThemeTextView;
import com.elvetec.yier.view.widget.shadow.RectArrowDrawable;

public class SkusVieHolder extends BindableViewHolder {

    @BindView(R.id.iv_skus) ImageView mIv;
    @BindView(R.id.tv_sku_name) TextView mName;
    @Nullable @BindView(R.id.tv_name) TextView mName2;
    @BindView(R.id.tv_sku_price) TextView mPrice;
    @Nullable @BindView(R.id.tv_die_label) ThemeTextView mDLabel;
    @Nullable @BindView(R.id.tv_die_name) TextView mDName;
    @BindView(R.id.tv_die_price) TextView mDPrice;
    @Nullable @BindView(R.id.tv_des) TextView mDes;

    @Override
    public final void bindData(Object itemData) {
        // itemData must be a Prodcut.SkusBean; a null product leaves the views unchanged.
        Prodcut product = ((Prodcut.SkusBean) itemData).product;
        if (product != null) {
            String villageName = product.name;
            // Both name views go to showOverflowText, with mName2 possibly null.
            ViewTextHelper.showOverflowText(mName, mName2, villageName);

            if (mDes != null) {
                mDes.setText(product.brief);
            }

            // The cover URL gets the 500 suffix appended, and R.drawable.shape_empt is passed
            // along as the resource.
            ImageLoader.loadWithResources(mIv, product.coverImage + HomeConstants.imageSuffix500, R.drawable.shape_empt);

            PriceViewBinder.bindProductPrice(mDName, mDLabel, mDPrice, mPrice, product);
        }
    }

    public SkusVieHolder(View view) {
        super(view);
        // The label gets two RectArrowDrawable backgrounds, one for night and one for day,
        // differing only in the boolean flag.
        if (mDLabel != null) {
            mDLabel.setNightBg(new RectArrowDrawable(itemView.getContext(), true));
            mDLabel.setDayBg(new RectArrowDrawable(itemView.getContext(), false));
        }
    }
}
