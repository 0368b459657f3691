/*
 * Base for topic list screens: it gives LoadMoreFragment a refreshable recycler layout and a
 * TopicListAdapter, opens the detail of a tapped topic, and starts an automatic refresh when the
 * page becomes visible with nothing loaded. buildParams builds the query map from a business code,
 * a tag and a page number.
 */
package com.elvetec.yier.view.topic;

import android.os.Bundle;
import android.text.TextUtils;

import com.elvetec.yier.R;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.base.LoadMoreFragment;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;

import java.util.HashMap;
import java.util.Map;

public abstract class TopicListFragment extends LoadMoreFragment<Topic> {
    private HashMap cache;

    @Override
    public final int getLayoutId() {
        return R.layout.layout_recycler_with_refresh_pad20;

    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        // Marks the view ready during pre-creation, before any later lifecycle step reads the
        // flag.
        isViewReady = true;
    }

    @Override
    public final EmptyStateAdapter<Topic> getRecyclerAdapter() {
        return new TopicListAdapter();
    }

    @Override
    public void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // A tapped card opens its topic.
        adapter.clickListener = (view, position, topic) -> Navigator.openTopicDetail(getContext(), topic.id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Auto refresh runs only when the page turns visible while the adapter or its list is
        // missing or empty, and only once the refresh layout exists.
        if (isVisibleToUser && (adapter == null || adapter.getList() == null || adapter.getList().isEmpty()))
            if (mRefresh != null)
                mRefresh.setAutoRefresh(true);
    }

    public void clearCache() {
        // A null cache is skipped, so this can run before anything was cached.
        if (this.cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears after the superclass has torn down the view.
        this.clearCache();
    }

    public static Map<String, String> buildParams(String bu, String tag, int page) {
        Map<String, String> map = new HashMap<>();
        // Null or empty bu and tag are left out while page is always sent: buildParams(null,
        // "hot", 2) gives {tag=hot, page=2}.
        if (!TextUtils.isEmpty(bu))
            map.put("bu", bu);
        if (!TextUtils.isEmpty(tag))
            map.put("tag", tag);
        map.put("page", String.valueOf(page));
        return map;
    }
}
