/*
 * Fills a row from the item's otherSay data: its text, its title and its first image. It then
 * makes the whole row clickable through an OtherSayImgClick built from this holder and the title.
 */
package com.elvetec.yier.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvetec.yier.R;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.poi.mode.OtherSay;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;

import java.util.List;

public class OtherSayImgHolder extends BindableViewHolder {

    @BindView(R.id.tv_othersay_des)
    TextView mDes;
    @BindView(R.id.tv_othersay_title)
    TextView mTitle;
    @BindView(R.id.iv_othersay)
    ImageView mOtherSay;
    OtherSay.OtherSayBean sayBean;

    public OtherSayImgHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bindData(Object data) {
        DetailItem detailItem = (DetailItem) data;
        sayBean = detailItem.otherSay;
        mDes.setText(sayBean.text);
        String title = sayBean.title;
        mTitle.setText(title);

        List<String> images = sayBean.images;
        // Only the first image is shown; images must be non-empty or get(0) throws.
        ImageLoader.loadWithResources(mOtherSay, images.get(0), R.drawable.shape_empt);

        // A fresh listener replaces the previous one on each bind, so a recycled row clicks
        // through with its current title.
        itemView.setOnClickListener(new OtherSayImgClick(this, title));
    }
}
