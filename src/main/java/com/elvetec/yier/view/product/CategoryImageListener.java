/*
 * Bridges a Glide request to a category holder: it keeps the holder and bean it was created for,
 * and when the drawable is ready it finds the holder's icon view and applies a colour filter taken
 * from theme colour resources.
 */
package com.elvetec.yier.view.product;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.ShopBean;

// Tints the category icon once it is loaded, depending on whether the category is selected.
public final class CategoryImageListener implements RequestListener<Drawable> {
    final CategoryAdapter.CategoryViewHolder viewHolder;
    final ShopBean.CategoriesBean bean;

    CategoryImageListener(CategoryAdapter.CategoryViewHolder viewHolder, ShopBean.CategoriesBean bean) {
        this.viewHolder = viewHolder;
        this.bean = bean;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        View itemView;
        ImageView categoryImage;
        Context context;
        // The two branches differ only in the colour resource: theme_color_text for a selected
        // bean, theme_color_text_g12 otherwise.
        if (bean.selected) {
            itemView = viewHolder.itemView;
            categoryImage = (ImageView) itemView.findViewById(R.id.iv_category);
            context = viewHolder.getContext();
            categoryImage.setColorFilter(context.getResources().getColor(R.color.theme_color_text));
        } else {
            itemView = viewHolder.itemView;
            categoryImage = (ImageView) itemView.findViewById(R.id.iv_category);
            context = viewHolder.getContext();
            categoryImage.setColorFilter(context.getResources().getColor(R.color.theme_color_text_g12));
        }

        // Returning false lets Glide go on to put the drawable into the target itself; the filter
        // set just before stays on that ImageView.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Failure is not handled here; returning false leaves Glide to show the error drawable set
        // on the request.
        return false;
    }
}
