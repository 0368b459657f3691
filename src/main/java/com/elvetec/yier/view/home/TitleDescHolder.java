/*
 * View holder for a home section header. It shows an item's title and subtitle and, by the item's
 * index, makes the subtitle clickable with a listener that opens the matching list screen.
 */
package com.elvetec.yier.view.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.widget.TintTextView;

public final class TitleDescHolder extends BindableViewHolder {


    private TextView mTitle;
    private TextView mDes;
    private int type = -1;

    public TitleDescHolder(View itemView) {
        super(itemView);
        // Turns off the base holder's clickEnabled flag; clicks for this holder are wired on the
        // subtitle view instead.
        clickEnabled = false;
        mTitle = (TintTextView) itemView.findViewById(R.id.tv_title);
        mDes = (TextView) itemView.findViewById(R.id.tv_des);
    }

    @Override
    public final void bindData(Object o) {
        HomeInfo.Item item = (HomeInfo.Item) o;
        mTitle.setText(item.title);
        mDes.setText(item.subtitle);
        // The text is read back from the view, so a null subtitle and an empty one both count as
        // empty and leave the subtitle without a listener.
        if(!TextUtils.isEmpty(mDes.getText())) {
            switch (item.index) {
                case 0x1101:
                    mDes.setOnClickListener(new TopicClickListener(this));break;
                case 0x1102:
                    mDes.setOnClickListener(new BrandsClickListener(this, item));break;
                case 0x1103:
                    mDes.setOnClickListener(new ProductTopicsClickListener(this));break;
                case 0x1104:
                    mDes.setOnClickListener(new ItemActionClickListener(this, item));break;
                case 0x1105:
                    mDes.setOnClickListener(new AuthorListClickListener(this));break;
                case 0x1106:
                    mDes.setOnClickListener(new TopicListClickListener(this));break;
                // Holders are reused, so every branch either sets or clears the listener, which
                // drops any listener left over from an earlier bind.
                default:
                    mDes.setOnClickListener(null);
            }
        } else {
            mDes.setOnClickListener(null);
        }
    }
}
