/*
 * Item click handler for the POI search list. It opens the detail screen for the tapped DetailPoi,
 * passing both its id and its contentId with the fragment's context.
 */
package com.elvetec.yier.view.search;

import android.view.View;

import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class PoiItemClickListener implements ItemListeners.OnItemClickListener {

    private final SearchPois fragment;

    @Override
    public final void onItemClick(View view, int position, Object data) {
        SearchPois fragment = this.fragment;
        // The adapter's data object must be a DetailPoi; any other type throws ClassCastException.
        DetailPoi detailPoi = (DetailPoi) data;
        Navigator.openPoiDetailWithContent(fragment.getContext(), detailPoi.id, detailPoi.contentId);
    }

    PoiItemClickListener(SearchPois fragment) {
        this.fragment = fragment;
    }
}
