/*
 * Shows topics filtered by a string read from the TAG argument, which buildParams receives in its
 * first slot with the second left null. onRefresh requests currentPage and replaces the adapter's
 * items; loadMore advances currentPage, then appends. Page data from both responses goes to
 * handlePage, while failures go to showError on refresh and to onLoadError on load more. cache is
 * cleared when the view is destroyed.
 */
package com.elvetec.yier.view.topic;

import android.os.Bundle;

import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.topic.TopicService;
import com.elvetec.yier.api.topic.mode.TopicList;

import java.util.HashMap;

import rx.functions.Action1;

public final class BuTopicListFragment extends TopicListFragment {
    private HashMap cache;
    private String tag;
    public static final Companion Companion = new Companion((byte) 0);

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    @Override
    public final void onPreCreate(Bundle bundle) {
        super.onPreCreate(bundle);
        Bundle arguments = getArguments();
        // Missing arguments leave tag null, whereas arguments lacking a TAG entry yield the
        // default passed to getString, so the two cases reach buildParams with different values.
        this.tag = arguments != null ? arguments.getString("TAG", "") : null;
    }

    @Override
    public final void loadMore() {
        TopicService topicService = ApiClient.getTopicService();
        String tag = this.tag;
        // The page advances before the request, so with currentPage at 1 this asks for page 2; no
        // rollback happens in this file, the failure only reaches onLoadError.
        this.currentPage++;
        // tag goes into the first parameter and null into the second, the reverse of
        // TagTopicListFragment.
        ApiClient.subscribeResult(topicService.topicList(buildParams(tag, null, this.currentPage)), new Action1() {
            @Override
            public final void call(Object obj) {
                TopicList topicList = (TopicList) obj;
                BuTopicListFragment buTopicListFragment = BuTopicListFragment.this;
                buTopicListFragment.handlePage(topicList.getPage());
                // The returned list is passed to addItems without a null or empty check.
                BuTopicListFragment.this.adapter.addItems(topicList.getList());
            }
        }, new Action1() {
            @Override
            public final void call(Object obj) {
                Throwable th = (Throwable) obj;
                BuTopicListFragment.this.onLoadError(th);
            }
        });
    }

    @Override
    public final void onRefresh() {
        // Refresh keeps currentPage as it is rather than resetting it.
        ApiClient.subscribeResult(ApiClient.getTopicService().topicList(buildParams(this.tag, null, this.currentPage)), new Action1() {
            @Override
            public final void call(Object obj) {
                TopicList topicList = (TopicList) obj;
                BuTopicListFragment buTopicListFragment = BuTopicListFragment.this;
                buTopicListFragment.handlePage(topicList.getPage());
                BuTopicListFragment.this.adapter.setItems(topicList.getList());
            }
        }, new Action1() {
            @Override
            public final void call(Object obj) {
                Throwable th = (Throwable) obj;
                BuTopicListFragment.this.showError(th);
            }
        });
    }

    @Override
    public final void clearCache() {
        // Clears only when the map exists, so calling this with no cache is a no-op.
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class tears down the view.
        clearCache();
    }
}
