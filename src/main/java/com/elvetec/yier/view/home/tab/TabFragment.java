/*
 * Shared base for the home tabs that starts the first load lazily. onPreCreate clears isViewReady,
 * and onInitViews refreshes at once when the tab is visible and its adapter list is empty.
 * onHiddenChanged asks for an auto refresh when a tab with an empty list is shown and no refresh
 * is running. A tab that already has rows is not reloaded by either path.
 */
package com.elvetec.yier.view.home.tab;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.elvetec.yier.R;
import com.elvetec.yier.base.LoadMoreFragment;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.widget.refresh.YERefreshView;

import java.util.HashMap;
import java.util.List;

/**
 * Base for the home tabs: loads when first shown while the list is still empty.
 */
public abstract class TabFragment<T extends Parcelable> extends LoadMoreFragment<T> {

    private HashMap viewCache;

    @Override
    public final void onPreCreate(Bundle savedInstanceState) {
        this.isViewReady = false;
    }

    @Override
    public void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Hidden tabs wait for onHiddenChanged. The adapter and its list must exist after
        // super.onInitViews, or throwNpe fires.
        if (!isHidden()) {
            EmptyStateAdapter klass = this.adapter;
            Boolean isEmpty = null;
            if (klass != null) {
                List<T> list = klass.list;
                if (list != null) {
                    isEmpty = Boolean.valueOf(list.isEmpty());
                }
            }
            if (isEmpty == null) {
                Intrinsics.throwNpe();
            }
            if (isEmpty.booleanValue()) {
                refresh();
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_base_recycler_with_refresh;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && this.adapter != null && this.adapter.list.isEmpty()) {
            YERefreshView yERefreshView = this.mRefresh;
            Boolean isAutoRefresh = null;
            if (yERefreshView != null) {
                isAutoRefresh = yERefreshView.refreshing;
            }
            // mRefresh must exist whenever an empty tab is shown, otherwise this throws.
            if (isAutoRefresh == null) {
                Intrinsics.throwNpe();
            }
            // Skipping while a refresh is running avoids asking for a second one on top of it.
            if (!isAutoRefresh.booleanValue()) {
                yERefreshView = this.mRefresh;
                if (yERefreshView != null) {
                    yERefreshView.setAutoRefresh(true);
                }
            }
        }
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
