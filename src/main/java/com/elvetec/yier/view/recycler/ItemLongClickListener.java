/*
 * Long-click listener that reads the holder's current adapter position and lets the adapter's
 * onItemLongClick decide whether the event is consumed.
 */
package com.elvetec.yier.view.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {

    private final LoadMoreRecyclerAdapter adapter;
    private final BindableViewHolder holder;

    ItemLongClickListener(LoadMoreRecyclerAdapter adapter, BindableViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        LoadMoreRecyclerAdapter adapter1 = adapter;
        BindableViewHolder holder1 = holder;
        boolean consumed = false;
        int position2 = holder1.getAdapterPosition();
        if (position2 != RecyclerView.NO_POSITION && position2 < adapter1.list.size()) {
            // The position passed on is read from the holder again. When the position is out of
            // range, consumed stays false and the event is not consumed.
            consumed = adapter1.onItemLongClick(v, holder.getAdapterPosition(), adapter1.getItem(position2));
        }
        return consumed;
    }
}
