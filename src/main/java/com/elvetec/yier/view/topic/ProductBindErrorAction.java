/*
 * Error callback for loading a product row. It resets the row to a placeholder state and logs the
 * throwable.
 */
package com.elvetec.yier.view.topic;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elvetec.yier.R;
import com.elvetec.yier.util.ThemeHelper;

import rx.functions.Action1;

final class ProductBindErrorAction implements Action1 {
    private final TopicDetailAdapter.ProductHolder holder;

    ProductBindErrorAction(TopicDetailAdapter.ProductHolder productHolder) {
        this.holder = productHolder;
    }

    @Override
    public final void call(Object obj) {
        TopicDetailAdapter.ProductHolder productHolder = this.holder;
        Throwable throwable = (Throwable) obj;
        // The name shows "--" while the price and description are emptied and the toggle
        // unchecked, so none of the previous product's values stay visible.
        productHolder.mTvName.setText("--");
        productHolder.mTvPrice.setText(null);
        productHolder.mCollect.setChecked(false);
        productHolder.mTvDes.setText(null);
        // The placeholder follows the theme: shape_empt_night under the night theme and shape_empt
        // otherwise, loaded by Glide into imageHelper.
        Glide.with(((ImageView) productHolder.imageHelper.getView()).getContext())
                .load(ThemeHelper.isNightTheme() ? R.drawable.shape_empt_night : R.drawable.shape_empt).into(productHolder.imageHelper);
        Log.e("TAG", "onBind: ", throwable);
    }
}
