/*
 * A RecyclerView that adds a LoadScrollListener to itself on construction and reconfigures any
 * LoadMoreRecyclerAdapter passed to setAdapter.
 */
package com.elvetec.yier.view.recycler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class LoadRecyclerView extends RecyclerView {
    public LoadRecyclerView(Context context) {
        this(context, null);
    }

    public LoadRecyclerView(Context context, @Nullable AttributeSet attrs) {
        // The shorter constructors delegate here, so the listener is added on every path.
        this(context, attrs, -1);
    }

    public LoadRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new LoadScrollListener(this));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoadMoreRecyclerAdapter) {
            final LoadMoreRecyclerAdapter loadMoreAdapter = (LoadMoreRecyclerAdapter) adapter;
            // The footer becomes an empty plain View and pageSize the largest int. hasMore is true
            // for any list smaller than Integer.MAX_VALUE, and the adapter then redraws with these
            // settings.
            loadMoreAdapter.loadMoreView = new View(getContext());
            loadMoreAdapter.pageSize = Integer.MAX_VALUE;
            loadMoreAdapter.hasMore = Integer.MAX_VALUE > loadMoreAdapter.list.size();
            loadMoreAdapter.notifyDataSetChanged();
        }
    }
}
