/*
 * Shows shop categories as selectable grid cells: the adapter inflates one holder layout per item,
 * and each holder writes the category name and selected flag into a checked text view and loads
 * the icon through the app's Glide wrapper. A CategoryImageListener attached to each load tints
 * the icon once it arrives, reading the same bean's selected flag, so the tint follows the
 * selection state the bean had when it was bound.
 */
package com.elvetec.yier.view.product;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.image.AppRequestBuilder;
import com.elvetec.yier.image.GlideAccess;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.SelectionAdapter;

public final class CategoryAdapter extends SelectionAdapter<ShopBean.CategoriesBean> {
    public CategoryAdapter() {
        super(1);
    }

    @Override
    public final BindableViewHolder<ShopBean.CategoriesBean> onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            throw new NullPointerException();
        }
        View view = ViewInflater.inflate(R.layout.holder_category_select, parent);
        return (BindableViewHolder) (new CategoryViewHolder(view));
    }

    @Override
    public final void bindItem(BindableViewHolder<ShopBean.CategoriesBean> holder, int position) {
        // A null holder is ignored; otherwise the item at position in the inherited list is bound,
        // so position must lie within that list.
        if (holder != null) {
            holder.bindData(list.get(position));
        }

    }

    public final class CategoryViewHolder extends BindableViewHolder<ShopBean.CategoriesBean> {
        public CategoryViewHolder(View view) {
            super(view, true);
        }

        @Override
        public final void bindData(ShopBean.CategoriesBean bean) {
            View itemView = this.itemView;
            CheckedTextView categoryText = (CheckedTextView) itemView.findViewById(R.id.ct_category);
            // The checked text view is looked up again before setChecked; both lookups return the
            // same ct_category view.
            categoryText.setText(bean.getName());
            itemView = this.itemView;
            categoryText = (CheckedTextView) itemView.findViewById(R.id.ct_category);
            categoryText.setChecked(bean.selected);
            // Placeholder and error drawables both follow the night theme check made at bind time,
            // and the listener receives this holder and bean so it can tint the icon once the
            // drawable is ready.
            AppRequestBuilder<Drawable> builder = GlideAccess.with(this.getContext()).load(bean.getIconImage()).withNoTransition().withPlaceholderRes(ThemeHelper.isNightTheme() ? R.drawable.shape_empt_night : R.drawable.shape_empt).withErrorRes(!ThemeHelper.isNightTheme() ? R.drawable.shape_empt : R.drawable.shape_empt_night).listener(new CategoryImageListener(this, bean));
            itemView = this.itemView;
            // The request is started only here, after the listener is attached, so the listener
            // sees the result of this load.
            builder.into((ImageView) itemView.findViewById(R.id.iv_category));
        }
    }
}
