/*
 * View holder for an empty row on the POI detail list; binding does nothing.
 */
package com.elvetec.yier.view.home;

import android.view.View;

import com.elvetec.yier.view.recycler.BindableViewHolder;

public final class PoiDetailEmptyHolder extends BindableViewHolder {
    public PoiDetailEmptyHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindData(Object data) {
    }
}
