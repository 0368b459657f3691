/*
 * Click listener on the adapter's error view. It calls the adapter's retryListener if one is set
 * at the time of the click.
 */
package com.elvetec.yier.view.recycler;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    private final LoadMoreRecyclerAdapter adapter;

    RetryClickListener(LoadMoreRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.retryListener != null) {
            adapter.retryListener.onRetry();
        }
    }

}
