/*
 * Calls onTopReached whenever a scroll leaves position 0 fully visible in a list of more than one
 * item. It fires on every such scroll event, not just once. Only LinearLayoutManager and its
 * subclasses are checked. It reads the RecyclerView given at construction and throws if it has no
 * layout manager or adapter.
 */
package com.elvetec.yier.view.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public final class TopScrollListener extends RecyclerView.OnScrollListener {

    public interface OnTopReachedListener {
        void onTopReached();
    }

    private final RecyclerView mRecyclerView;
    /**
     * May be null, in which case reaching the top does nothing.
     */
    private OnTopReachedListener listener;

    public TopScrollListener(RecyclerView recycler, OnTopReachedListener lis) {
        mRecyclerView = recycler;
        listener = lis;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        LoadMoreRecyclerAdapter adapter = (LoadMoreRecyclerAdapter) mRecyclerView.getAdapter();
        if (layoutManager == null) {
            throw new RuntimeException("you should call setLayoutManager() first!!");
        }
        if (adapter == null) {
            throw new RuntimeException("you should call setAdapter() first!!");
        }
        if (layoutManager instanceof LinearLayoutManager) {
            int top = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            if (adapter.getItemCount() > 1 && top == 0 && listener != null ) {
                listener.onTopReached();
            }
        }
    }
}
