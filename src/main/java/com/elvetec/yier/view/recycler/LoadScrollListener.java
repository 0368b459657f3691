/*
 * On each scroll, checks whether the list has reached its last item and, if the adapter reports an
 * incomplete page, moves it to the idle load-more state. It supports LinearLayoutManager, which
 * GridLayoutManager extends, and StaggeredGridLayoutManager. It reads the RecyclerView given at
 * construction rather than the one passed to onScrolled. It throws if no layout manager or adapter
 * is set, and the cast fails for adapters that are not LoadMoreRecyclerAdapter.
 */
package com.elvetec.yier.view.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public final class LoadScrollListener extends RecyclerView.OnScrollListener {

    private final RecyclerView mRecyclerView;

    public LoadScrollListener(RecyclerView recycler) {
        mRecyclerView = recycler;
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
            // The last item must be fully visible, and at least two items must exist, before the
            // state changes.
            int bottom = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            if (adapter.getItemCount() > 1 && bottom >= adapter.getItemCount() - 1 && adapter.isPageIncomplete()) {
                adapter.setLoadMoreIdle();
            }
        }

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
            // One slot per span, because each column reports its own last visible position.
            int[] positions = new int[staggered.getSpanCount()];
            staggered.findLastVisibleItemPositions(positions);

            //get maximum element within the list
            int start = positions[0];
            // Start is seeded from index 0 and the loop covers the rest, so it finds the maximum:
            // for [7, 9, 8] it yields 9.
            for (int i = positions.length - 1; i > 0; i--) {
                if (start < positions[i]) {
                    start = positions[i];
                }
            }

            // No minimum item count is required here, unlike the linear branch.
            if (start >= adapter.getItemCount() - 1 && adapter.isPageIncomplete()) {
                adapter.setLoadMoreIdle();
            }

        }
    }
}
