package com.elvetec.yier.view.set.holder;

import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.set.SettingItem;
import com.elvetec.yier.view.widget.ThemeTextView;
import com.elvetec.yier.view.widget.shadow.CircleImageView;

/**
 * Row that shows a SettingItem's label beside a circular image loaded from its title (a URL).
 */
public final class SettingImageHolder extends BindableViewHolder {
    public SettingImageHolder(View view) {
        super(view, true);
    }

    @Override
    public final void bindData(Object obj) {
        // A null item skips binding, so a recycled row keeps its previous title and image.
        SettingItem settingItem = (SettingItem) obj;
        if (settingItem != null) {
            View view = this.itemView;
            // The label is the string resource in sortOrder; title holds the image URL.
            ((ThemeTextView) view.findViewById(R.id.tv_item)).setText(settingItem.sortOrder);
            View view2 = this.itemView;
            ImageLoader.loadImage((CircleImageView) view2.findViewById(R.id.iv_item), settingItem.title);
        }
    }
}
