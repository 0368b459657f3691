/*
 * Click listener that reads the holder's adapter position at click time and hands the view,
 * position and data item to the adapter's onItemClick.
 */
package com.elvetec.yier.view.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    private final LoadMoreRecyclerAdapter adapter;
    private final BindableViewHolder holder;

    ItemClickListener(LoadMoreRecyclerAdapter adapter, BindableViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        LoadMoreRecyclerAdapter adapter1 = adapter;
        int position2 = holder.getAdapterPosition();
        // Drops clicks while the holder is detached (NO_POSITION) or sits past the data, such as
        // on the load-more row.
        if (position2 != RecyclerView.NO_POSITION && position2 < adapter1.list.size()) {
            adapter1.onItemClick(v, position2, adapter1.getItem(position2));
        }
    }
}
