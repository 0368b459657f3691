package com.elvetec.yier.view.widget.refresh;

/**
 * Told when the user pulls a PowerRefreshLayout down far enough to refresh, or up far enough to
 * load more.
 */
public interface RefreshListener {
    void onRefresh();

    void onLoadMore();
}
