/*
 * Home tab that fetches one topics result, flattens it into typed rows and shows them in a linear
 * list. onRefresh calls the home service, and TopicResultMapper turns each result into an
 * Observable backed by TopicItemsOnSubscribe, which runs buildItems to emit the rows; toList
 * collects them for one setItems on the main thread. HomeTopicsAdapter reads each row's type to
 * pick the holder, and the click listener reads the same type, so only author and latest-topic
 * rows navigate. TabFragment starts the first load when the tab is shown with an empty list, and
 * loadMore adds nothing, so there is no paging.
 */
package com.elvetec.yier.view.home.tab;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.api.home.mode.HomeTopicResult;
import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.home.TitleDescHolder;
import com.elvetec.yier.view.home.TopSpacingDecoration;
import com.elvetec.yier.view.home.author.AuthorHolder;
import com.elvetec.yier.view.home.author.TagListHolder;
import com.elvetec.yier.view.home.author.TopicHeaderHolder;
import com.elvetec.yier.view.home.author.TopicHolder;
import com.elvetec.yier.view.home.brands.EmptyHolder;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.recycler.ItemListeners;
import com.elvetec.yier.view.recycler.LoadRecyclerView;
import com.elvetec.yier.view.widget.refresh.YERefreshView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Home tab listing tags, recommended topics, authors and the latest topics.
 */
public final class HomeTopicsFragment extends TabFragment<HomeInfo.Item> {

    private HashMap viewCache;

    @Override
    public final EmptyStateAdapter<HomeInfo.Item> getRecyclerAdapter() {
        // mRecycler may still be null here; then the list gets no top spacing, but the adapter is
        // returned either way.
        LoadRecyclerView loadRecyclerView = this.mRecycler;
        if (loadRecyclerView != null) {
            loadRecyclerView.addItemDecoration((RecyclerView.ItemDecoration) new TopSpacingDecoration());
        }
        return (EmptyStateAdapter) new HomeTopicsAdapter();
    }

    /**
     * Left empty: onRefresh delivers the whole list in one setItems call, so there is no later
     * page to append.
     */
    @Override
    public final void loadMore() {
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public final void onInitViews(Bundle savedInstanceState) {
        // super must run first: TabFragment's setup throws unless the adapter exists afterwards,
        // and the listener below is attached to that adapter.
        super.onInitViews(savedInstanceState);
        adapter.setOnItemClickListener((ItemListeners.OnItemClickListener) new ItemListeners.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int position, Object o) {
                HomeInfo.Item item = (HomeInfo.Item) o;
                // The row type decides the target. buildItems gives 2097156 rows a non-null author
                // and 2097157 rows a non-null topic, so the null checks below hold for rows from
                // that builder. Clicks on tag, recommended-topic or header rows fall to default
                // and do nothing here.
                switch (HomeTopicsFragment.this.adapter.getItemType(position)) {
                    case 2097156: {
                        Context context = HomeTopicsFragment.this.getContext();
                        Author author = item.author;
                        Intrinsics.checkExpressionValueIsNotNull(author, "item.author");
                        Navigator.openAuthor(context, author.getId());
                        break;
                    }
                    case 2097157: {
                        Context context = HomeTopicsFragment.this.getContext();
                        Topic topic = item.topic;
                        Intrinsics.checkExpressionValueIsNotNull(topic, "item.topic");
                        Navigator.openTopicDetail(context, topic.getId());
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public final void onRefresh() {
        // Each result is expanded into its rows, then toList gathers them so the adapter gets a
        // single setItems. observeOn runs both callbacks on the main thread, where the views are
        // touched.
        Observable flatMap = ApiClient.handleResponse(ApiClient.getHomeService().homeTopics())
                .flatMap((Func1) new TopicResultMapper(this));
        ((Observable) flatMap.toList())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((Action1) new Action1() {
            @Override
            public final void call(Object o) {
                List list = (List) o;
                // The refresh view may not exist, hence the null check; the spinner is stopped as
                // successful before the new rows are set.
                YERefreshView view = HomeTopicsFragment.this.mRefresh;
                if (view != null) {
                    view.finishRefresh(true);
                }
                HomeTopicsFragment.this.adapter.setItems(list);
            }
        }, (Action1) new Action1() {
            @Override
            public final void call(Object o) {
                // Any failure lands here, whether from the request or from a null list inside
                // buildItems. toList emits nothing in that case, so the rows already in the
                // adapter stay as they were.
                Throwable e1 = (Throwable) o;
                YERefreshView view = HomeTopicsFragment.this.mRefresh;
                if (view != null) {
                    view.finishRefresh(false);
                }
                HomeTopicsFragment.this.handleError(e1);
                System.out.println(e1);
            }
        });
    }

    /**
     * Emits the list items for a result: tags, recommended topics, authors,
     * then the latest topics that are not already recommended.
     */
    public static final void buildItems(HomeTopicResult result, Subscriber<? super HomeInfo.Item> it) {
        // One holder is reused for every row, but each row is a fresh Item, so rows already
        // emitted are not altered when the holder is reassigned.
        Ref.ObjectRef<HomeInfo.Item> item = new Ref.ObjectRef<>();
        List<String> tags = result.tags;
        // Each list of the result must be non-null. The check throws otherwise, and
        // TopicItemsOnSubscribe turns that into onError for the whole refresh.
        Intrinsics.checkExpressionValueIsNotNull(tags, "result.tags");
        if (!tags.isEmpty()) {    // 是否为空 tags
            // The tags row carries the whole tag list; an empty list emits no row at all.
            item.element = new HomeInfo.Item(3145729);
            ((HomeInfo.Item) item.element).tags = result.tags;
            it.onNext((HomeInfo.Item) item.element);
        }
        List<Topic> recommendedTopics = result.recommendedTopics;
        Intrinsics.checkExpressionValueIsNotNull(recommendedTopics, "result.recommendedTopics");
        if (!recommendedTopics.isEmpty()) { // 推荐话题
            // All recommended topics go into a single 2097154 row, not one row each.
            item.element = new HomeInfo.Item(2097154);
            ((HomeInfo.Item) item.element).topics = result.recommendedTopics;
            it.onNext((HomeInfo.Item) item.element);
        }
        List<Author> authorResult = result.authors;
        Intrinsics.checkExpressionValueIsNotNull(authorResult, "result.authors");
        if (!authorResult.isEmpty()) {
            // 有头作者列表项
            item.element = new HomeInfo.Item("壹二精选创作者", "查看全部", 4357);
            it.onNext((HomeInfo.Item) item.element);
            // 每个独立作者列
            List<Author> authors = result.authors;
            Intrinsics.checkExpressionValueIsNotNull(authors, "result.authors");
            // Null authors are skipped, so for authors [a, null, b] the header is followed by two
            // author rows.
            for (Author a : authors) {
                if (a != null) {
                    item.element = new HomeInfo.Item(2097156);
                    ((HomeInfo.Item) item.element).author = a;
                    it.onNext((HomeInfo.Item) item.element);
                }
            }
        }
        // drop latest topics that are already among the recommended ones
        for (Topic t : result.recommendedTopics) {
            List<Topic> topics = result.topics;
            Intrinsics.checkExpressionValueIsNotNull(topics, "result.topics");
            // Matches are gathered first and removed after the inner loop, because removing from
            // result.topics while iterating it would make the iterator fail. This edits the
            // result's own list: recommended ids {5, 7} against latest ids {3, 5, 9, 7} leave
            // latest as {3, 9}.
            Collection<Topic> matches = new ArrayList<>();
            for (Topic element : topics) {
                // A null recommended topic fails this check, but only when there is at least one
                // latest topic to compare it with.
                Intrinsics.checkExpressionValueIsNotNull(t, "t");
                int id = t.getId();
                Intrinsics.checkExpressionValueIsNotNull(element, "it");
                if (id == element.getId()) {
                    matches.add(element);
                }
            }
            for (Topic topic : matches) {
                result.topics.remove(topic);
            }
        }
        List<Topic> topics = result.topics;
        Intrinsics.checkExpressionValueIsNotNull(topics, "result.topics");
        // The latest header and its rows appear only if something is left after the duplicates are
        // removed; null topics are skipped just as null authors are.
        if (!topics.isEmpty()) {
            item.element = new HomeInfo.Item("最新内容", "查看全部", 4358);
            it.onNext((HomeInfo.Item) item.element);

            List<Topic> topicList = result.topics;
            Intrinsics.checkExpressionValueIsNotNull(topicList, "result.topics");
            for (Topic topic : topicList) {
                if (topic != null) {
                    item.element = new HomeInfo.Item(2097157);
                    ((HomeInfo.Item) item.element).topic = topic;
                    it.onNext((HomeInfo.Item) item.element);
                }
            }
        }
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Adapter for the home topics list.
     */
    public static final class HomeTopicsAdapter extends EmptyStateAdapter<HomeInfo.Item> {
        /**
         * Returns the type buildItems stored on the row; the click listener switches on the same
         * value.
         */
        @Override
        public final int getItemType(int position) {
            return list.get(position).type;
        }

        /**
         * Each listed type inflates its own layout into the parent and wraps it in the matching
         * holder. Those branches need a non-null parent and throw before inflating otherwise.
         */
        @Override
        public final BindableViewHolder<HomeInfo.Item> onCreateItemViewHolder(ViewGroup view, int viewType) {
            BindableViewHolder<HomeInfo.Item> h;
            View produceView;
            switch (viewType) {
                case 1048583:
                    // section title
                    if (view == null) {
                        Intrinsics.throwNpe();
                    }
                    produceView = ViewInflater.inflate(R.layout.holder_home_title, (ViewGroup) view);
                    // The inflated view is checked too, so a null from ViewInflater throws here
                    // rather than inside the holder.
                    Intrinsics.checkExpressionValueIsNotNull(produceView, "UIUtils.inflate(R.layout\u2026der_home_title, parent!!)");
                    h = (BindableViewHolder) new TitleDescHolder(produceView);
                    return h;
                case 3145729:
                    // tags list
                    if (view == null) {
                        Intrinsics.throwNpe();
                    }
                    produceView = ViewInflater.inflate(R.layout.holder_home_topic_tags, (ViewGroup) view);
                    Intrinsics.checkExpressionValueIsNotNull(produceView, "UIUtils.inflate(R.layout\u2026ome_topic_tags, parent!!)");
                    h = (BindableViewHolder) new TagListHolder(produceView);
                    return h;
                case 2097154:
                    // topic header
                    if (view == null) {
                        Intrinsics.throwNpe();
                    }
                    produceView = ViewInflater.inflate(R.layout.holder_topic_header, (ViewGroup) view);
                    Intrinsics.checkExpressionValueIsNotNull(produceView, "UIUtils.inflate(R.layout\u2026r_topic_header, parent!!)");
                    h = (BindableViewHolder) new TopicHeaderHolder(produceView);
                    return h;
                case 2097156:
                    // author items
                    if (view == null) {
                        Intrinsics.throwNpe();
                    }
                    produceView = ViewInflater.inflate(R.layout.holder_home_topic_author, (ViewGroup) view);
                    Intrinsics.checkExpressionValueIsNotNull(produceView, "UIUtils.inflate(R.layout\u2026e_topic_author, parent!!)");
                    h = (BindableViewHolder) new AuthorHolder(produceView);
                    return h;
                case 2097157:
                    // topic items
                    if (view == null) {
                        Intrinsics.throwNpe();
                    }
                    produceView = ViewInflater.inflate(R.layout.holder_author_topic, (ViewGroup) view);
                    Intrinsics.checkExpressionValueIsNotNull(produceView, "UIUtils.inflate(R.layout\u2026r_author_topic, parent!!)");
                    h = (BindableViewHolder) new TopicHolder(produceView);
                    return h;
                case 2097158:
                    // divider
                    if (view == null) {
                        Intrinsics.throwNpe();
                    }
                    produceView = ViewInflater.inflate(R.layout.holder_home_product_divider, (ViewGroup) view);
                    Intrinsics.checkExpressionValueIsNotNull(produceView, "UIUtils.inflate(R.layout\u2026roduct_divider, parent!!)");
                    h = (BindableViewHolder) new EmptyHolder(produceView);
                    return h;
                default:
                    // placeholder
                    Context context;
                    // Any type without a case gets a bare View inside a PlaceholderHolder, whose
                    // bindData does nothing, so the row stays blank. Unlike the other branches,
                    // this one does not throw on a null parent itself; it passes a null context on
                    // instead.
                    if (view != null) {
                        context = view.getContext();
                    } else {
                        context = null;
                    }
                    return (BindableViewHolder) new PlaceholderHolder(view, new View(context));
            }
        }
    }
}
