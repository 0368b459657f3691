/*
 * Binds one suggested POI card by setting its recommendation text and its title image.
 */
package com.elvetec.yier.view.home.suggest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.AlbumsPoi;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;

public final class SuggestPoiItemHolder extends BindableViewHolder {
    public SuggestPoiItemHolder(View view) {
        super(view, true);
    }

    @Override
    public final void bindData(Object data) {
        // A null item still binds: the text is set to null and null goes to loadWithEmpty as the
        // image source.
        AlbumsPoi item = (AlbumsPoi) data;
        View itemView = this.itemView;
        TextView textView = (TextView) itemView.findViewById(R.id.tv_poi_des);
        // The description view is looked up on every bind and skipped if the layout lacks it.
        if (textView != null) {
            textView.setText(item != null ? item.recommendedReason : null);
        }
        View itemView2 = this.itemView;
        ImageLoader.loadWithEmpty((ImageView) itemView2.findViewById(R.id.iv_poi), item != null ? item.getTitleImage() : null);
    }
}
