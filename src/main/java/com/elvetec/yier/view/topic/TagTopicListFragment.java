/*
 * Shows topics for the tag read from the TAG argument, passed to buildParams in its second slot
 * with the first left null. The refresh view is switched to auto refresh when the views are set
 * up. onRefresh requests currentPage and replaces the adapter's items, while loadMore advances
 * currentPage and appends. Page data goes to handlePage; refresh failures go to showError and
 * load-more failures to onLoadError. cache is cleared after the view is destroyed.
 */
package com.elvetec.yier.view.topic;

import android.os.Bundle;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.topic.TopicService;
import com.elvetec.yier.api.topic.mode.TopicList;
import com.elvetec.yier.view.widget.refresh.YERefreshView;

import java.util.HashMap;

import rx.functions.Action1;

public final class TagTopicListFragment extends TopicListFragment {
    private HashMap cache;
    private String mTag;
    public static final Companion Companion = new Companion((byte) 0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    @Override
    public final void onPreCreate(Bundle arg) {
        super.onPreCreate(arg);
        // The fragment must be created with arguments, since getArguments is dereferenced
        // directly; arguments without TAG leave mTag null.
        this.mTag = getArguments().getString("TAG");
    }

    @Override
    public final void onInitViews(Bundle bundle) {
        super.onInitViews(bundle);
        // Auto refresh is enabled only when the base class provided a refresh view.
        YERefreshView yERefreshView = this.mRefresh;
        if (yERefreshView != null) {
            yERefreshView.setAutoRefresh(true);
        }
    }

    @Override
    public final void loadMore() {
        TopicService topicService = ApiClient.getTopicService();
        String mTag = this.mTag;
        // Advances before the request, so with currentPage at 3 this asks for page 4; the failure
        // path only calls onLoadError, with no rollback here.
        this.currentPage++;
        // The tag fills the second parameter, with the first null, the reverse of
        // BuTopicListFragment.
        ApiClient.subscribeResult(topicService.topicList(buildParams(null, mTag, this.currentPage)), new Action1() {
            @Override
            public final void call(Object obj) {
                TopicList topicList = (TopicList) obj;
                TagTopicListFragment tagTopicListFragment = TagTopicListFragment.this;
                tagTopicListFragment.handlePage(topicList.getPage());
                // The page's list is appended without a null or empty check.
                TagTopicListFragment.this.adapter.addItems(topicList.getList());
            }
        }, new Action1() {
            @Override
            public final void call(Object obj) {
                Throwable th = (Throwable) obj;
                TagTopicListFragment.this.onLoadError(th);
            }
        });
    }

    @Override
    public final void onRefresh() {
        // Refresh uses currentPage unchanged.
        ApiClient.subscribeResult(ApiClient.getTopicService().topicList(buildParams(null, this.mTag, this.currentPage)), new Action1() {
            @Override
            public final void call(Object obj) {
                TopicList topicList = (TopicList) obj;
                TagTopicListFragment tagTopicListFragment = TagTopicListFragment.this;
                tagTopicListFragment.handlePage(topicList.getPage());
                TagTopicListFragment.this.adapter.setItems(topicList.getList());
            }
        }, new Action1() {
            @Override
            public final void call(Object obj) {
                Throwable th = (Throwable) obj;
                // Refresh failures go to showError, not onLoadError.
                TagTopicListFragment.this.showError(th);
            }
        });
    }

    @Override
    public final void clearCache() {
        // Clears only when the map exists, so calling this with no cache does nothing.
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class has torn down the view.
        clearCache();
    }
}
