package com.elvetec.yier.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.PageBean;
import com.elvetec.yier.util.ErrorHandler;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.recycler.FixedLinearLayoutManager;
import com.elvetec.yier.view.recycler.LoadRecyclerView;
import com.elvetec.yier.view.widget.refresh.RefreshListener;
import com.elvetec.yier.view.widget.refresh.YERefreshView;

import java.util.ArrayList;

/**
 * 分页请求的
 */
public abstract class LoadMoreFragment<T extends Parcelable> extends SupportFragment implements RecyclerPageContract<T> {

    @BindView(R.id.rv_load_more)
    protected LoadRecyclerView mRecycler;

    @Nullable
    @BindView(R.id.header_view)
    protected YERefreshView mRefresh;

    protected EmptyStateAdapter<T> adapter;

    protected int currentPage = 1;

    protected int totalPage;

    /**
     * The lazy-load flags below gate the automatic first load in onInitViews.
     */
    protected boolean isLoaded;

    protected boolean isViewReady;

    protected boolean isVisibleToUser;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInitViews(@Nullable Bundle savedInstanceState) {
        RecyclerView.LayoutManager manager = createLayoutManager();
        mRecycler.setLayoutManager(manager);
        adapter = getRecyclerAdapter();
        adapter.retryListener = () -> refresh();
        adapter.attachTo(mRecycler);
        adapter.listener = () -> {
            if (currentPage < totalPage) loadMore();
        };
        if (savedInstanceState != null) {
            this.currentPage = savedInstanceState.getInt("CURRENT_POS");
            // Unlike the activity, the total page count is restored here, so load-more keeps
            // working after recreation.
            this.totalPage = savedInstanceState.getInt("TOTAL_PAGE");
            ArrayList<T> datas = savedInstanceState.getParcelableArrayList("LIST_DATA");
            adapter.setItems(datas);
        }
        // The pull-to-refresh listener is attached whenever the view exists, whether or not items
        // were restored.
        if (mRefresh != null) {
            mRefresh.setOnRefreshListener(new RefreshListener() {
                @Override
                public final void onRefresh() {
                    refresh();
                }

                @Override
                public final void onLoadMore() {
                }
            });
        }
        // Automatic loading needs all three: view ready, visible to the user, and no items. This
        // way hidden pages in a pager do not load up front.
        if (isViewReady && isVisibleToUser && adapter.list.isEmpty()) {
            if (mRefresh != null) {
                mRefresh.setAutoRefresh(true);
            } else {
                refresh();
            }
        }
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new FixedLinearLayoutManager(getContext());
    }

    public final void refresh() {
        currentPage = 1;
        onRefresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // If saving the list fails, for example because adapter is still null before onInitViews,
        // super is still called once in the catch.
        try {
            outState.putParcelableArrayList("LIST_DATA", new ArrayList<>(adapter.list));
            outState.putInt("CURRENT_POS", currentPage);
            outState.putInt("TOTAL_PAGE", totalPage);
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unsubscribe2(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only the visibility is recorded. Loading is triggered from onInitViews, not from here.
     */
    @Override
    public void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        isVisibleToUser = visibleToUser;
    }

    public final void handlePage(PageBean page) {
        if (page == null) {
            currentPage = 1;
            totalPage = 0;
        } else {
            currentPage = page.current;
            totalPage = page.total;
            if (mRefresh != null) {
                mRefresh.finishRefresh(true);
            }
        }
    }

    /**
     * The page is stepped back by one before the shared error path. showError can also be called
     * on its own, which leaves the page number untouched.
     */
    public final void onLoadError(Throwable throwable) {
        currentPage--;
        showError(throwable);
    }

    public final void showError(Throwable throwable) {
        ErrorHandler.handle(this, throwable);
        if (mRefresh != null) {
            mRefresh.finishRefresh(false);
        }
    }
}
