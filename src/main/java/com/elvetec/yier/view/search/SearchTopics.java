/*
 * Topic search tab built on BaseSearchFragment. It shows a single-column list, fetches paged topic
 * searches for searchKey, and falls back to hot-search topics when a search comes back empty.
 * onKeyChanged puts a placeholder Topic with id -1 or -2 at the front. TopicListAdapter gives
 * those ids view type 600 and a SearchEmptyHolder, which shows the no-result hint only for -1.
 * Other rows use TopicSearchViewHolder, which shows image, title, category and author, and opens
 * the author when the name or avatar is tapped.
 */
package com.elvetec.yier.view.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.util.ErrorHandler;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Search feature for topics.
 */

public class SearchTopics extends BaseSearchFragment<Topic> {

    @Override
    public final EmptyStateAdapter<Topic> getRecyclerAdapter() {
        return new TopicListAdapter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super.onViewCreated so that adapter is available; tapping a row opens the
        // topic detail through TopicItemClickListener.
        adapter.clickListener = new TopicItemClickListener(this);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public final void onKeyChanged() {
        List<Topic> topics = new ArrayList<>();
        // A null hotSearch, or no hot topics, gives the placeholder -2, so the hint stays hidden.
        // For example, 3 hot topics give id -1 and a 4-item list.
        if (hotSearch != null) {
            topics.addAll(hotSearch.topics);
        }

        // Placeholder item for the "no result" row: -1 shows the hint, -2 hides it
        Topic flag = new Topic();
        flag.id = topics.size() > 0 ? -1 : -2;
        topics.add(0, flag);

        adapter.clearItems();
        adapter.setItems(topics);
    }

    @Override
    public final void loadMore() {
        // ++currentPage moves to the next page before the request. On error, currentPage--
        // restores it, for example 2 to 3 and back to 2, so the next call asks for page 3 again.
        ApiClient.subscribeResult(
                ApiClient.getTopicService().searchTopics(searchKey, "TOPIC", ++currentPage),
                topicsPage -> adapter.addItems(topicsPage.list),
                throwable -> {
                    currentPage--;
                    ErrorHandler.handle(this, throwable);
                });
    }

    @Override
    public final void onRefresh() {
        // Requests currentPage unchanged and passes showCircleLoadingDefault as the start action.
        ApiClient.subscribeResultWithStart(
                ApiClient.getTopicService().searchTopics(searchKey, "TOPIC", currentPage),
                topicsPage -> {
                    hideLoading();
                    // An empty result falls back to the hot-search list and keeps the previous
                    // totalPage.
                    if (topicsPage.list.isEmpty()) {
                        onKeyChanged();
                        return;
                    }
                    clearResults();
                    adapter.setItems(topicsPage.list);
                    totalPage = topicsPage.page.total;
                },
                (throwable) -> ErrorHandler.handle(this, throwable),
                this::showCircleLoadingDefault);
    }

    /**
     * Row holder for one topic. ButterKnife fills the annotated fields through the generated
     * binding, so the field names and types must match that binding.
     */
    static class TopicSearchViewHolder extends BindableViewHolder
            implements View.OnClickListener {

        @BindView(R.id.iv_topic_collect)
        ImageView mIv;
        @BindView(R.id.tv_topic_name)
        TextView mName;
        @BindView(R.id.tv_topic_author)
        TextView mAuthor;
        @BindView(R.id.tv_topic_category)
        TextView mCategory;
        @BindView(R.id.iv_topic_author)
        ImageView mIvAuthor;

        public TopicSearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Holds the author of the most recent bind; onClick reads it, so every bind overwrites it,
         * with null included.
         */
        private Author author;

        @Override
        public final void bindData(@NonNull Object data) {
            Topic topic = (Topic) data;
            // The image URL is titleImage with the size suffix appended; in Java a null titleImage
            // joins as the text "null".
            ImageLoader.loadWithSpinner(mIv, topic.titleImage +
                    HomeConstants.imageSuffix800Slim);
            mName.setText(topic.title);
            author = topic.author;
            // The category label comes from mapping topic.banner through UserPrefs.getTabByName.
            mCategory.setText(UserPrefs.getTabByName(topic.banner));
            if (author != null) {
                mAuthor.setText(author.name);
                ImageLoader.loadWithPlaceholderRes(mIvAuthor, author.avatar, R.drawable.shape_empt);
                mAuthor.setOnClickListener(this);
                mIvAuthor.setOnClickListener(this);
            } else {
                // With no author, the name is cleared and the avatar shows the placeholder
                // drawable; click listeners from an earlier bind stay attached.
                mAuthor.setText(null);
                mIvAuthor.setImageResource(R.drawable.shape_empt);
            }
        }

        @Override
        public void onClick(View v) {
            // A recycled holder may keep its listeners after binding a topic without author
            if (author == null) {
                return;
            }
            // Opens the author screen by id, using the context of the row's own view.
            Navigator.openAuthor(itemView.getContext(), author.id);
        }
    }

    /**
     * Extends the shared topic adapter but builds its own holders: type 600 for placeholder ids
     * and TopicSearchViewHolder for every other view type.
     */
    static final class TopicListAdapter extends com.elvetec.yier.view.topic.TopicListAdapter {

        @Override
        public final int getItemType(int position) {
            int id = list.get(position).id;
            if (id == -2 || id == -1) {
                return 600;
            }
            return super.getItemType(position);
        }

        @Override
        public final BindableViewHolder<Topic> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 600) {
                return new SearchEmptyHolder<>(ViewInflater.inflate(R.layout.holder_search_noresult,
                        parent));
            }
            // Every view type other than 600 gets a TopicSearchViewHolder, so this adapter never
            // creates the parent's other holder types.
            return new TopicSearchViewHolder(
                    ViewInflater.inflate(R.layout.holder_topic_collect, parent));
        }

        @Override
        public final void bindItem(BindableViewHolder<Topic> holder, int position) {
            int type = getItemType(position);
            Topic topic = list.get(position);
            // A placeholder bound into any other kind of holder falls through to the parent's
            // bindItem.
            if (type == 600 && holder instanceof SearchEmptyHolder) {
                ((SearchEmptyHolder) holder).mContainer.setVisibility(
                        topic.id == -1 ? View.VISIBLE : View.GONE);
            } else {
                super.bindItem(holder, position);
            }
        }
    }
}
