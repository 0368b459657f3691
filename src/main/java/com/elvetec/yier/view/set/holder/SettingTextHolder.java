package com.elvetec.yier.view.set.holder;

import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.set.SettingItem;
import com.elvetec.yier.view.widget.ThemeTextView;

/**
 * Binds a SettingItem's label (sortOrder) and content into the row's two ThemeTextViews.
 */
public final class SettingTextHolder extends BindableViewHolder {
    public SettingTextHolder(View view) {
        super(view, true);
    }

    @Override
    public final void bindData(Object obj) {
        // A null item skips binding, so a recycled row keeps the texts it showed before.
        SettingItem settingItem = (SettingItem) obj;
        if (settingItem != null) {
            View view = this.itemView;
            // The label is the string resource in sortOrder.
            ((ThemeTextView) view.findViewById(R.id.tv_item)).setText(settingItem.sortOrder);
            View view2 = this.itemView;
            ThemeTextView themeTextView = (ThemeTextView) view2.findViewById(R.id.tv_item_detail);
            themeTextView.setText(settingItem.content);
        }
    }
}
