/*
 * Lists featured product topics from the home service's productTopics call, each row showing one
 * product image, and a tap opens that topic's product detail via Navigator. Both paging paths
 * overwrite currentPage and totalPage with the values from the response's PageBean, so the
 * server's page numbering wins over the local counter. loadMore advances the page before
 * requesting and steps it back on failure, while onRefresh replaces the items and ends the refresh
 * view's animation with a success flag. The nested adapter and holder supply the row layout and
 * image binding.
 */
package com.elvetec.yier.view.topic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.PageBean;
import com.elvetec.yier.api.home.HomeService;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.api.topic.mode.TopicList;
import com.elvetec.yier.base.LoadMoreActivity;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.recycler.ItemListeners;
import com.elvetec.yier.view.widget.ProductImageView;
import com.elvetec.yier.view.widget.refresh.YERefreshView;

import rx.functions.Action1;

public final class ProductTopicsActivity extends LoadMoreActivity<Topic> {

    /**
     * Only holder creation is overridden here; each holder comes from the holder_product_topic
     * layout.
     */
    private final class ProductTopicAdapter extends EmptyStateAdapter<Topic> {
        @Override
        public final BindableViewHolder<Topic> onCreateItemViewHolder(ViewGroup viewGroup, int i) {
            return new ProductTopicHolder(ViewInflater.inflate(R.layout.holder_product_topic, viewGroup));
        }
    }

    private final class ProductTopicHolder extends BindableViewHolder {
        public ProductTopicHolder(View view) {
            super(view, true);
        }

        @Override
        public final void bindData(Object obj) {
            Topic topic = (Topic) obj;
            View view = this.itemView;
            // The image URL is the topic's title image with HomeConstants.imageSuffix800Slim
            // appended; for a null topic, string concatenation turns the null into the text "null"
            // before the suffix.
            ImageLoader.loadWithEmpty((ProductImageView) view.findViewById(R.id.iv_product), (topic != null ? topic.getTitleImage() : null) + HomeConstants.imageSuffix800Slim);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_product_topics;
    }

    @Override
    public final void onInitViews(Bundle bundle) {
        super.onInitViews(bundle);
        // Fixed title, with the back and title-bar click handlers attached from the base activity.
        setTitleText("精选商品专题");
        setBackListener();
        setTitleClickListener();
        this.adapter.setOnItemClickListener(new ItemListeners.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int i, Object obj) {
                Topic topic = (Topic) obj;
                Context context = ProductTopicsActivity.this.getContext();
                // Only the topic's id is passed on to the detail screen.
                Navigator.openTopicProductDetail(context, topic.getId());
            }
        });
    }

    @Override
    public final EmptyStateAdapter<Topic> getRecyclerAdapter() {
        return new ProductTopicAdapter();
    }

    @Override
    public final void loadMore() {
        HomeService homeService = ApiClient.getHomeService();
        // Advances before the request, so with currentPage at 1 this asks for page 2.
        int i = this.currentPage + 1;
        this.currentPage = i;
        ApiClient.subscribeResult(homeService.productTopics(i), new Action1() {
            @Override
            public final void call(Object obj) {
                TopicList topicList = (TopicList) obj;
                PageBean page = topicList.getPage();
                ProductTopicsActivity productTopicsActivity = ProductTopicsActivity.this;
                // The local counter is replaced by the page number the server reports, so if it
                // answers with a different page than requested, later requests continue from the
                // server's value.
                productTopicsActivity.currentPage = page.getCurrent();
                ProductTopicsActivity.this.totalPage = page.getTotal();
                // The returned list goes to addItems without a null or empty check.
                ProductTopicsActivity.this.adapter.addItems(topicList.getList());
            }
        }, new Action1() {
            @Override
            public final void call(Object obj) {
                Throwable th = (Throwable) obj;
                ProductTopicsActivity productTopicsActivity = ProductTopicsActivity.this;
                // Steps back before handling the error, so a retry asks for the same page.
                productTopicsActivity.currentPage--;
                ProductTopicsActivity.this.handleError(th);
            }
        });
    }

    @Override
    public final void onRefresh() {
        // No start action is given here, so unlike the author screens no loading indicator is
        // shown during refresh; the refresh view's own state is closed in both callbacks instead.
        ApiClient.subscribeResult(ApiClient.getHomeService().productTopics(this.currentPage), new Action1() {
            @Override
            public final void call(Object obj) {
                TopicList topicList = (TopicList) obj;
                PageBean page = topicList.getPage();
                ProductTopicsActivity productTopicsActivity = ProductTopicsActivity.this;
                productTopicsActivity.currentPage = page.getCurrent();
                ProductTopicsActivity.this.totalPage = page.getTotal();
                ProductTopicsActivity.this.adapter.setItems(topicList.getList());
                // mRefresh is null-checked before use; success ends the refresh with true.
                YERefreshView yERefreshView = ProductTopicsActivity.this.mRefresh;
                if (yERefreshView != null) {
                    yERefreshView.finishRefresh(true);
                }
            }
        }, new Action1() {
            @Override
            public final void call(Object obj) {
                Throwable th = (Throwable) obj;
                YERefreshView yERefreshView = ProductTopicsActivity.this.mRefresh;
                // A failed refresh also ends the animation, with false, before the error is
                // handled.
                if (yERefreshView != null) {
                    yERefreshView.finishRefresh(false);
                }
                ProductTopicsActivity.this.handleError(th);
            }
        });
    }
}
