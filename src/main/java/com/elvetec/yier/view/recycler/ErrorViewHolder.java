/*
 * Holder for the error row, built on the adapter's errorView, whose retry click is set in
 * attachTo. Binding does nothing.
 */
package com.elvetec.yier.view.recycler;

import android.view.View;

final class ErrorViewHolder extends BindableViewHolder {

    final LoadMoreRecyclerAdapter adapter;

    ErrorViewHolder(LoadMoreRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public final void bindData(Object o) {

    }
}
