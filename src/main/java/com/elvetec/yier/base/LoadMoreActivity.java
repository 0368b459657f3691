package com.elvetec.yier.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.PageBean;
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
public abstract class LoadMoreActivity<T extends Parcelable> extends SupportActivity implements RecyclerPageContract<T> {

    /**
     * Required view. The layout must contain rv_load_more, or binding throws.
     */
    @BindView(R.id.rv_load_more)
    protected LoadRecyclerView mRecycler;

    /**
     * Optional view. The layout may leave header_view out, and then every use below checks for
     * null.
     */
    @Nullable
    @BindView(R.id.header_view)
    protected YERefreshView mRefresh;

    protected EmptyStateAdapter<T> adapter;

    /**
     * Pages are counted from 1.
     */
    protected int currentPage = 1;

    /**
     * Stays 0 until handlePage runs, which blocks load-more. Only the page number and items are
     * saved across recreation.
     */
    protected int totalPage;

    @Override
    public void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        RecyclerView.LayoutManager manager = createLayoutManager();
        mRecycler.setLayoutManager(manager);
        adapter = getRecyclerAdapter();
        adapter.retryListener = () -> refresh();
        adapter.attachTo(mRecycler);
        // Load-more fires only while pages remain. For example, currentPage 2 with totalPage 5
        // loads, and 5 with 5 does not.
        adapter.listener = () -> {
            if (currentPage < totalPage) loadMore();
        };
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("CURRENT_POS");
            totalPage = savedInstanceState.getInt("TOTAL_PAGE");
            ArrayList<T> datas = savedInstanceState.getParcelableArrayList("LIST_DATA");
            adapter.setItems(datas);
        }

        // The first load happens only when nothing was restored. The refresh view's auto-refresh
        // ends up calling refresh(), and without that view onRefresh is called directly while
        // currentPage is still 1.
        if (mRefresh == null) {
            if (adapter.list.isEmpty()) {
                onRefresh();
            }
        } else {
            if (adapter.list.isEmpty()) {
                mRefresh.setAutoRefresh(true);
            }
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
    }

    @NonNull
    public RecyclerView.LayoutManager createLayoutManager() {
        return new FixedLinearLayoutManager(this);
    }

    @Override
    public abstract EmptyStateAdapter<T> getRecyclerAdapter();

    @Override
    public abstract void onRefresh();

    @Override
    public abstract void loadMore();

    /**
     * The page is reset before onRefresh so subclasses request page 1.
     */
    public final void refresh() {
        currentPage = 1;
        onRefresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList("LIST_DATA", new ArrayList<>(adapter.list));
        outState.putInt("CURRENT_POS", currentPage);
        outState.putInt("TOTAL_PAGE", totalPage);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unsubscribe2(this);
    }

    /**
     * A null page resets to page 1 of 0, which stops further load-more and leaves the refresh
     * animation running.
     */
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
     * Winds currentPage back by one, for example from 3 to 2, then reports the error and ends the
     * refresh as failed.
     */
    public final void onLoadError(Throwable throwable) {
        currentPage--;
        handleError(throwable);
        if (mRefresh != null) {
            mRefresh.finishRefresh(false);
        }
    }
}
