/*
 * Base for search result fragments that share one static search key. A SearchKeyEvent from RxBus
 * stores the key, clears the adapter's data and refreshes if the fragment is visible. A refresh
 * also happens when the view is created, or when the fragment becomes visible, while a key exists
 * and the list is empty. HotSearchEvent payloads are kept in a static field that onDestroy clears,
 * and scrolling the list hides the keyboard while shouldHideKeyboard is true.
 */
package com.elvetec.yier.view.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDimen;
import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.home.mode.HotSearch;
import com.elvetec.yier.base.LoadMoreFragment;
import com.elvetec.yier.util.KeyboardUtils;
import com.elvetec.yier.event.HotSearchEvent;
import com.elvetec.yier.event.SearchKeyEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.LoadRecyclerView;

public abstract class BaseSearchFragment<T extends Parcelable> extends LoadMoreFragment<T> {
    /**
     * Static, so every search fragment reads the latest key, including fragments created after the
     * event.
     */
    public static String searchKey;
    @BindDimen(R.dimen.padding_20)
    int padding;
    @Nullable
    protected static HotSearch hotSearch;
    @BindView(R.id.rv_load_more)
    protected LoadRecyclerView mRecycler;
    boolean shouldHideKeyboard;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Subscribed under this fragment in onAttach. onDestroy removes the subscriptions with
        // unsubscribe2(this).
        RxBus.getInstance().subscribe2(this, HotSearchEvent.class, event -> {
            Log.e(TAG, "onAttach: receive hotSearch...");
            hotSearch = event.hotSearch;
        }, Throwable::printStackTrace);
    }

    public void onKeyChanged() {
    }

    public final void clearResults() {
        adapter.clearItems();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 处理字字符串传递
        RxBus.getInstance().subscribe2(this, SearchKeyEvent.class, event -> {
            searchKey = event.key;
            // Clearing the list directly sends no change notification to the adapter.
            adapter.list.clear();
            if (isVisibleToUser && adapter != null) refresh();

        }, Throwable::printStackTrace);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refreshes only when no results are loaded yet, so a page that already has data keeps it.
        if (isVisibleToUser && !TextUtils.isEmpty(searchKey) && adapter.list.isEmpty()) {
            refresh();
        }

        KeyboardUtils.addKeyboardListener(getActivity(), null, 0, new SearchFlagListener(this));

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // While shouldHideKeyboard is true, every scroll callback asks the activity to
                // hide the keyboard.
                if (shouldHideKeyboard) {
                    Log.e(TAG, "onScrolled: 关闭键盘。。");
                    if (activity != null) activity.hideKeyboard();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unsubscribe2(this);
        // hotSearch is static, so destroying any instance clears it for all of them.
        if (hotSearch != null) hotSearch = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The adapter null check covers calls made before the adapter exists.
        if (adapter != null && isVisibleToUser
                && !TextUtils.isEmpty(searchKey)
                && adapter.list.isEmpty()) {
            refresh();
        }
    }

    /**
     * Holder with a bound container view and item clicks turned off through the byte constructor.
     * Binding data does nothing.
     */
    static class SearchEmptyHolder<T> extends BindableViewHolder<T> {

        @BindView(R.id.ll_container)
        public ViewGroup mContainer;

        public SearchEmptyHolder(View itemView) {
            super(itemView, (byte) 0);
        }

        @Override
        public final void bindData(T o) {
        }
    }
}
