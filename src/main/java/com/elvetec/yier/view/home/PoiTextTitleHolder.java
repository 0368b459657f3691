/*
 * Row holder that shows a DetailItem's title in one TextView, bound by ButterKnife in the
 * constructor.
 */
package com.elvetec.yier.view.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvetec.yier.R;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.view.recycler.BindableViewHolder;

public class PoiTextTitleHolder extends BindableViewHolder {

    @BindView(R.id.tv_title) TextView mTitle;

    @Override
    public final void bindData(Object itemData) {
        DetailItem item = (DetailItem) itemData;
        // Only the title is read; a null title shows empty text.
        mTitle.setText(item.title);
    }

    public PoiTextTitleHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
