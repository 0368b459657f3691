/*
 * LoadMoreRecyclerAdapter variant whose bottom row is always hidden, and where load-more state 1
 * calls the inherited listener's refresh.
 */
package com.elvetec.yier.view.recycler;

import android.view.View;

public abstract class EmptyStateAdapter<T> extends LoadMoreRecyclerAdapter<T> {
    @Override
    public final BindableViewHolder<T> createBottomViewHolder(View containerView) {
        // Footer stays invisible, and its holder binds nothing.
        containerView.setVisibility(View.GONE);
        return new BindableViewHolder<T>(containerView) {
            @Override
            public final void bindData(Object data) { }
        };
    }

    @Override
    public final void onLoadMoreStateChange(int status) {
        // Only state 1 acts; every other state is ignored.
        switch (status) {
            case 1:
                listener.refresh(); break;
            default: break;
        }
    }
}
