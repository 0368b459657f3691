/*
 * Contract for paged recycler screens: load more, refresh, and return the empty-state adapter that
 * holds the Parcelable items.
 */
package com.elvetec.yier.base;

import android.os.Parcelable;

import com.elvetec.yier.view.recycler.EmptyStateAdapter;

public interface RecyclerPageContract<T extends Parcelable> {

    /**
     * 加载更多
     */
    void loadMore();

    /**
     * 刷新
     */
    void onRefresh();

    /**
     * 获取页面adapter
     *
     * @return 对应的adapter
     */
    EmptyStateAdapter<T> getRecyclerAdapter();

}
