/*
 * Shows the signed-in user's collected topics as a paged list with an empty-state view, and reacts
 * to login and collection-change events. Data comes from the user service's wishTopics call:
 * onRefresh replaces the rows with the page at currentPage, loadMore appends the next page, and a
 * successful delete removes one row. The adapter, currentPage and totalPage come from the
 * LoadMoreFragment base, and reload resets the page to 1 before refreshing. Row clicks and long
 * clicks go to listener classes that receive this fragment.
 */
package com.elvetec.yier.view.topic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.ApiResult;
import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.base.LoadMoreFragment;
import com.elvetec.yier.util.ErrorHandler;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.event.CollectChangedEvent;
import com.elvetec.yier.event.LoginEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.dialog.BulbAlertDialog;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.recycler.FixedLinearLayoutManager;

public class TopicCollectFragment extends LoadMoreFragment<Topic> {
    BulbAlertDialog alertDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.layout_base_recycler_padding0;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new FixedLinearLayoutManager(getContext());
    }

    @Override
    public final EmptyStateAdapter<Topic> getRecyclerAdapter() {
        CollectAdapter adapter = new CollectAdapter();
        // The empty view is built here and handed to the adapter for its empty state.
        View emptyView = ViewInflater.inflate(R.layout.layout_collect_empt, mRecycler);
        TextView tv = emptyView.findViewById(R.id.tv_empty_hint);
        ImageView image = emptyView.findViewById(R.id.iv_empty);
        image.setImageResource(R.drawable.ic_topic_empty);
        tv.setText("暂无收藏的文章");
        adapter.emptyView = emptyView;
        return adapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A login event with a null login clears the rows locally, without a request; any other
        // login event triggers a refresh.
        RxBus.getInstance().subscribe2(this, LoginEvent.class, event -> {
            if (event.login == null) {
                adapter.list.clear();
                adapter.notifyDataSetChanged();
            } else {
                refresh();
            }
        }, Throwable::printStackTrace);
        // Collection changes made elsewhere are handled by TopicRefreshAction, which receives this
        // fragment.
        RxBus.getInstance().subscribe2(this, CollectChangedEvent.class, new TopicRefreshAction(this), Throwable::printStackTrace);
    }

    final void reload() {
        // Going back to page 1 matters because onRefresh requests currentPage, which loadMore may
        // have advanced.
        currentPage = 1;
        refresh();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter.clickListener = new TopicClickListener(this);
        adapter.longClickListener = new TopicLongClickListener(this);
    }

    /**
     * Removes row i only when the server reports success; if that leaves the list empty, the empty
     * view is shown in its place.
     */
    final void onDeleteResult(int i, ApiResult result) {
        if (result.isSuccess()) {
            adapter.removeItem(i);
            if (adapter.list.isEmpty()) {
                adapter.showEmptyView();
            }
        }
    }

    @Override
    public final void loadMore() {
        // The counter is advanced before the request so it asks for the next page, and it is
        // stepped back on failure so a retry asks for the same page. Example: at page 2, loadMore
        // requests page 3, and an error returns currentPage to 2.
        ApiClient.subscribeResult(ApiClient.getUserService().wishTopics(++currentPage),
                topic -> {
                    // totalPage is updated on every response, while a null or empty page appends
                    // nothing.
                    totalPage = topic.page.total;
                    if (topic.list != null && !topic.list.isEmpty()) {
                        adapter.addItems(topic.list);
                    }
                }, e -> {
                    ErrorHandler.handle(this, e);
                    currentPage--;
                });
    }

    @Override
    public final void onRefresh() {
        // Requests currentPage rather than always page 1; showCircleLoadingDefault is passed as
        // the start action, and hideLoading is reached only on success.
        ApiClient.subscribeResultWithStart(ApiClient.getUserService()
                        .wishTopics(currentPage),
                topic -> {
                    totalPage = topic.page.total;
                    if (topic.list != null && !topic.list.isEmpty()) {
                        adapter.setItems(topic.list);
                    } else {
                        adapter.showEmptyView();
                    }
                    hideLoading();
                },
                e -> {
                    adapter.showErrorView(true);
                    ErrorHandler.handle(this, e);
                },
                this::showCircleLoadingDefault);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible triggers a refresh if the fragment was already loaded or the list is
        // empty; the null check covers calls made before the adapter exists.
        if (((isLoaded) || (adapter != null && adapter.list.isEmpty())) && isVisibleToUser) {
            refresh();
        }
    }

    /**
     * One row of the collection: it shows the topic cover, title, banner tab name and author, and
     * opens the author's page when the avatar or author name is tapped.
     */
    static class CollectTopicHolder extends BindableViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_title) TextView mTitle;

        @BindView(R.id.tv_category) TextView mCategory;

        @BindView(R.id.iv_avatar) ImageView mAuthor;

        @BindView(R.id.tv_author) TextView mTvAuthor;

        @BindView(R.id.iv_cover) ImageView mConver;

        public CollectTopicHolder(View itemView) {
            super(itemView);
        }

        /**
         * The author of the topic bound last, which onClick reads.
         */
        private Author author;

        @Override
        public final void bindData(Object object) {
            Topic data = (Topic) object;
            if (data == null) {
                return;
            }
            // The cover address gets a size suffix appended before loading.
            ImageLoader.loadQuiet(mConver, data.titleImage + HomeConstants.imageSuffix360);
            mTitle.setText(data.title);
            mCategory.setText(UserPrefs.getTabByName(data.banner));
            author = data.author;
            if (author != null) {
                ImageLoader.loadWithPlaceholderRes(mAuthor, author.avatar, R.drawable.shape_empt);
                mTvAuthor.setText(author.name);
                mAuthor.setOnClickListener(this);
                mTvAuthor.setOnClickListener(this);
            } else {
                // Without an author, the avatar and name are blanked so a recycled row shows
                // nothing from the previous topic.
                mAuthor.setImageDrawable(null);
                mTvAuthor.setText("");
            }
        }

        @Override
        public void onClick(View view) {
            // A recycled holder keeps its listeners even when the new topic has no author
            if (author == null) {
                return;
            }
            Navigator.openAuthor(itemView.getContext(), author.id);
        }
    }

    /**
     * Only the item holder is supplied here; list, empty and error handling come from
     * EmptyStateAdapter.
     */
    final static class CollectAdapter extends EmptyStateAdapter<Topic> {

        @Override
        public final BindableViewHolder<Topic> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new CollectTopicHolder(ViewInflater.inflate(R.layout.holder_topic_collect_new, parent));
        }

    }

}
