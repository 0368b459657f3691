/*
 * Opens the POI detail page for a tapped suggested POI, taking the Context from the enclosing
 * SuggestPoisHolder.
 */
package com.elvetec.yier.view.home.suggest;

import android.content.Context;
import android.view.View;

import com.elvetec.yier.api.poi.mode.AlbumsPoi;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class SuggestPoiClickListener<T> implements ItemListeners.OnItemClickListener {
    final SuggestPoisHolder holder;

    SuggestPoiClickListener(SuggestPoisHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        // Only the POI id is passed on, so the detail page receives no other data from the item.
        AlbumsPoi item = (AlbumsPoi) data;
        Context context = holder.getContext();
        Navigator.openPoiDetail(context, item.getId());
    }
}
