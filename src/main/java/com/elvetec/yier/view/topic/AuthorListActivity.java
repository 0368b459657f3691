/*
 * Lists authors from the topic service's authoorList call in a paged screen, and tapping a row
 * opens that author through Navigator using the author's id. onRefresh fetches currentPage, shows
 * a circular loading indicator when the request starts and hides it on success, then replaces the
 * items. loadMore advances currentPage before requesting, appends what arrives and steps the page
 * back on failure. Empty or null page lists leave the adapter untouched in both paths, though the
 * total page count is still updated.
 */
package com.elvetec.yier.view.topic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.PageBean;
import com.elvetec.yier.api.topic.TopicService;
import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.api.usercenter.mode.AuthorList;
import com.elvetec.yier.base.LoadMoreActivity;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.recycler.ItemListeners;

import rx.functions.Action0;
import rx.functions.Action1;

public final class AuthorListActivity extends LoadMoreActivity<Author> {
    @Override
    public final int getLayoutId() {
        return R.layout.activity_author_list;
    }

    @Override
    public final EmptyStateAdapter<Author> getRecyclerAdapter() {
        return new AuthorListAdapter();
    }

    @Override
    public final void onInitViews(Bundle bundle) {
        super.onInitViews(bundle);
        // The screen title is a fixed string.
        setTitleText("\u521b\u4f5c\u8005");
        this.adapter.setOnItemClickListener(new ItemListeners.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int i, Object obj) {
                // obj is the adapter item for the tapped row, so it is always an Author here.
                Author author = (Author) obj;
                Context context = AuthorListActivity.this.getContext();
                Navigator.openAuthor(context, author.getId());
            }
        });
    }

    @Override
    public final void loadMore() {
        TopicService topicService = ApiClient.getTopicService();
        // The counter advances before the request, so with currentPage at 2 this asks for page 3.
        int i = this.currentPage + 1;
        this.currentPage = i;
        ApiClient.subscribeResult(topicService.authoorList(i), new Action1() {
            @Override
            public final void call(Object obj) {
                AuthorList authorList = (AuthorList) obj;
                PageBean page = authorList.getPage();
                AuthorListActivity authorListActivity = AuthorListActivity.this;
                // totalPage is taken from every response, including one with no authors, so paging
                // limits follow the server even when nothing is appended.
                authorListActivity.totalPage = page.getTotal();
                // A null or empty list is skipped rather than passed to addItems.
                if (authorList.getList() == null || authorList.getList().isEmpty()) {
                    return;
                }
                AuthorListActivity.this.adapter.addItems(authorList.getList());
            }
        }, new Action1() {
            @Override
            public final void call(Object obj) {
                Throwable th = (Throwable) obj;
                AuthorListActivity.this.handleError(th);
                AuthorListActivity authorListActivity = AuthorListActivity.this;
                // Steps the page back after a failure so the following loadMore requests the same
                // page again.
                authorListActivity.currentPage--;
            }
        });
    }

    @Override
    public final void onRefresh() {
        ApiClient.subscribeResultWithStart(ApiClient.getTopicService().authoorList(this.currentPage), new Action1() {
            @Override
            public final void call(Object obj) {
                AuthorList authorList = (AuthorList) obj;
                AuthorListActivity.this.hideLoading();
                PageBean page = authorList.getPage();
                AuthorListActivity authorListActivity = AuthorListActivity.this;
                authorListActivity.totalPage = page.getTotal();
                // Unlike AuthorCollectFragment, an empty refresh result keeps whatever items were
                // shown before instead of switching to an empty layout.
                if (authorList.getList() == null || authorList.getList().isEmpty()) {
                    return;
                }
                AuthorListActivity.this.adapter.setItems(authorList.getList());
            }
        }, new Action1() {
            @Override
            public final void call(Object obj) {
                Throwable th = (Throwable) obj;
                // A failed refresh only reaches handleError; the existing items are left in place.
                AuthorListActivity.this.handleError(th);
            }
        }, new Action0() {
            @Override
            public final void call() {
                // Runs when the subscription starts, before any result or error arrives.
                AuthorListActivity.this.showCircleLoadingDefault();
            }
        });
    }
}
