/*
 * Holder for the empty-state row, built on the adapter's single emptyView. Binding does nothing
 * because the row carries no data.
 */
package com.elvetec.yier.view.recycler;

import android.view.View;

final class EmptyViewHolder extends BindableViewHolder {

    final LoadMoreRecyclerAdapter adapter;

    EmptyViewHolder(LoadMoreRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public final void bindData(Object o) {

    }
}
