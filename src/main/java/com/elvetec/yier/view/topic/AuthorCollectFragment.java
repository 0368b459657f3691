/*
 * Shows the signed-in user's authors in a paged vertical list fetched from the user service's
 * wiseAuthors call. onRefresh requests currentPage and replaces the adapter's items, or shows the
 * empty layout when nothing comes back, while loadMore advances currentPage first, appends, and
 * steps back on failure. Two RxBus subscriptions made in onCreate keep the list in step with login
 * state and author events. The list is also refetched on resume while visible, and when the
 * fragment becomes visible with nothing loaded.
 */
package com.elvetec.yier.view.topic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.ApiResult;
import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.base.LoadMoreFragment;
import com.elvetec.yier.util.ErrorHandler;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.event.AuthorEvent;
import com.elvetec.yier.event.LoginEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.view.dialog.BulbAlertDialog;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;

public class AuthorCollectFragment extends LoadMoreFragment<Author> {
    BulbAlertDialog alertDialog;

    @Override
    public final void onInitViews(@Nullable Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        refresh();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_base_recycler_padding0;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public final EmptyStateAdapter<Author> getRecyclerAdapter() {
        AuthorListAdapter authorListAdapter = new AuthorListAdapter();
        // This layout is what showEmptyView displays, both after an empty refresh and after the
        // last author is removed in onRemoveResult.
        authorListAdapter.emptyView = ViewInflater.inflate(R.layout.layout_subscriber_empt, this.mRecycler);
        return authorListAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag already holds while the base class's onCreate
        // runs.
        this.isViewReady = true;
        super.onCreate(savedInstanceState);
        RxBus rxBus = RxBus.getInstance();
        // A null login means the user signed out, so the list is emptied locally with no request;
        // any other login refetches.
        rxBus.subscribe2(this, LoginEvent.class, loginEvent -> {
            if (loginEvent.login == null) {
                // Clearing the backing list alone does not redraw rows, so notifyDataSetChanged
                // must follow.
                this.adapter.list.clear();
                this.adapter.notifyDataSetChanged();
            } else {
                refresh();
            }
        }, Throwable::printStackTrace);
        RxBus.getInstance().subscribe2(this, AuthorEvent.class, new AuthorRefreshAction(this), Throwable::printStackTrace);
    }

    /**
     * Resets paging before refreshing, because onRefresh requests currentPage as it stands: after
     * pages 1 to 3 were loaded, currentPage is 3, and without the reset setItems would replace the
     * list with page 3 only.
     */
    final void reload() {
        this.currentPage = 1;
        refresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.adapter.clickListener = new AuthorClickListener(this);
        this.adapter.longClickListener = new AuthorLongClickListener(this);
    }

    /**
     * Removes the row only when the server reports success, so a failed removal leaves the list
     * unchanged; removing the sole author, for example, leaves an empty list and brings up the
     * empty layout.
     */
    final void onRemoveResult(int position, ApiResult data) {
        if (data.isSuccess()) {
            this.adapter.removeItem(position);
            if (this.adapter.list.isEmpty()) {
                this.adapter.showEmptyView();
            }
        }
    }

    @Override
    public final void loadMore() {
        // Pre-increment means the request is for the next page, e.g. 2 after page 1; the error
        // branch decrements it back so the next loadMore asks for page 2 again. totalPage is
        // updated even when the returned list is null or empty, and then the items stay as they
        // were.
        ApiClient.subscribeResult(ApiClient.getUserService().wiseAuthors(++this.currentPage), authorList -> {
            this.totalPage = authorList.page.total;
            if (authorList.list != null && !authorList.list.isEmpty()) {
                this.adapter.addItems(authorList.list);
            }
        }, throwable -> {
            ErrorHandler.handle(this, throwable);
            this.currentPage--;
        });
    }

    @Override
    public final void onRefresh() {
        // The loading indicator is shown when the request starts and hidden only on success; a
        // failure shows the adapter's error view and passes the throwable to ErrorHandler.
        ApiClient.subscribeResultWithStart(ApiClient.getUserService().wiseAuthors(this.currentPage), authorList -> {
            hideLoading();
            this.totalPage = authorList.page.total;
            if (authorList.list != null && !authorList.list.isEmpty()) {
                this.adapter.setItems(authorList.list);
            } else {
                this.adapter.showEmptyView();
            }
        }, throwable -> {
            this.adapter.showErrorView(true);
            ErrorHandler.handle(this, throwable);
        }, this::showCircleLoadingDefault);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only refetch on resume while the user can see this fragment, so a hidden page does not
        // issue requests.
        if (this.isVisibleToUser) {
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before the view and adapter exist, hence the null
        // check; an empty list is the only case that triggers a fetch, so already loaded authors
        // are not requested again.
        if (isVisibleToUser && this.adapter != null && this.adapter.list.isEmpty()) {
            refresh();
        }
    }
}
