/*
 * View holder for a product row, shared by layouts that differ in which views they contain. The
 * Nullable views may be absent; each use of them is either null-checked or handed to a helper.
 * bindData splits the name over two text views, loads the cover image and passes all price and
 * label views to PriceViewBinder.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.Nullable;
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
import com.elvetec.yier.view.widget.ThemeTextView;
import com.elvetec.yier.view.widget.shadow.RectArrowDrawable;

public class GoodsVieHolder extends BindableViewHolder {
    @BindView(R.id.gtv_name) TextView mName;
    @BindView(R.id.tv_price) TextView mPrice;
    @BindView(R.id.iv_coverImage) ImageView mIv;
    @Nullable @BindView(R.id.tv_des) TextView mDes;
    @Nullable @BindView(R.id.tv_name) TextView mDName;
    @Nullable @BindView(R.id.tlabel) ThemeTextView mDLabel;
    @Nullable @BindView(R.id.tv_name2) TextView mName2;
    @BindView(R.id.tv_price2) TextView mDPrice;

    public GoodsVieHolder(View itemView) {
        super(itemView);
        // Only layouts that include the tlabel view get the two arrow backgrounds: one built with
        // true for night and one with false for day.
        if (mDLabel != null) {
            mDLabel.setNightBg(new RectArrowDrawable(itemView.getContext(), true));
            mDLabel.setDayBg(new RectArrowDrawable(itemView.getContext(), false));
        }
    }

    @Override
    public final void bindData(Object object) {
        Prodcut product = (Prodcut) object;
        // A null product leaves the views as they were.
        if (product != null) {
            final String name = product.name;
            ViewTextHelper.showOverflowText(mName, mName2, name);
            if (mDes != null) {
                mDes.setText(product.brief);
            }
            ImageLoader.loadWithResources(mIv, product.coverImage + HomeConstants.imageSuffix500, R.drawable.shape_empt);
            PriceViewBinder.bindProductPrice(mDName, mDLabel, mDPrice, mPrice, product);
        }
    }
}
