/*
 * Opens the multi-POI screen for the holder's detailPoi at the clicked index plus one, so a click
 * on the first item, at 0, passes 1.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.ItemListeners;

final class MulPoisItemClick implements ItemListeners.OnItemClickListener {
    private final MulPoisHolder holder;

    @Override
    public void onItemClick(View view, int i, Object obj) {
        Navigator.openPoiMulParse(view.getContext(), holder.detailPoi, i + 1);
    }

    MulPoisItemClick(MulPoisHolder holder) {
        this.holder = holder;
    }


    }
