/*
 * Screen that shows a product topic as a scrolling list of detail items, with sharing as its only
 * action. onCreate binds the list and then either restores the items and topic from saved state or
 * calls loadTopic. loadTopic fetches the topic on the io scheduler, expands it into items, gathers
 * them into one list and delivers it on the main thread. Errors switch the adapter to its error
 * view, and retry runs loadTopic again. onSaveInstanceState writes the same two keys that onCreate
 * reads back.
 */
package com.elvetec.yier.view.topic;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.base.ApiException;
import com.elvetec.yier.base.ShareActivity;
import com.elvetec.yier.util.DetailParser;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.event.IndexedLabelEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.image.GlideScrollListener;
import com.elvetec.yier.view.recycler.DetailSpacingDecoration;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class TopicProductDetailActivity extends ShareActivity {

    /**
     * Read from the TOPIC_ID intent extra on every onCreate, including after recreation, so it is
     * not saved with the instance state.
     */
    private String topicId;
    TopicDetailAdapter adapter;

    /**
     * Saved and restored with the instance state. getShareBean returns null while it is null.
     */
    Topic topic;
    @BindView(R.id.iv_collect)
    public ImageView mCollect;
    @BindView(R.id.iv_comment)
    public ImageView mComment;
    /**
     * Scroll distance in pixels, 80dp, over which the title bar's elevation ramps up.
     */
    private int mHeight;

    @BindView(R.id.topic_detail_recycler)
    RecyclerView mRecycer;
    @BindView(R.id.title_container)
    ViewGroup mLlTitle;
    @BindView(R.id.input_container)
    ViewGroup mInputContainer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);

        // The layout's input bar, collect button and comment button stay hidden here. Only the
        // share button gets a click handler.
        mInputContainer.setVisibility(View.GONE);
        mCollect.setVisibility(View.GONE);
        mComment.setVisibility(View.GONE);

        Intent intent = getIntent();
        topicId = intent.getStringExtra("TOPIC_ID");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecycer.setLayoutManager(manager);

        adapter = new TopicDetailAdapter();
        // Stable ids let RecyclerView keep item views across data changes, which requires the
        // adapter to give each item a unique id.
        adapter.setHasStableIds(true);
        adapter.attachTo(mRecycer);
        // The adapter's retry action reloads the whole topic.
        adapter.retryListener = this::loadTopic;

        mRecycer.addItemDecoration(new DetailSpacingDecoration());
        mRecycer.addOnScrollListener(new GlideScrollListener(Glide.with(this)));
        mHeight = ViewInflater.dpToPx(this, 80.0D);
        mLlTitle.setOnClickListener(new TopicProductScrollToTopListener(this));
        mRecycer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollOffset;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // computeVerticalScrollOffset is the total scroll so far, not this event's dy. The
                // elevation therefore follows the absolute position and drops again when the user
                // scrolls back up.
                scrollOffset = Math.min(mRecycer.computeVerticalScrollOffset(), mHeight);
                // Past mHeight the elevation stays at the full 3dp. For example,
                // an offset of 40dp gives eval 0.5 and an elevation of 1.5dp.
                if (scrollOffset <= mHeight) {
                    // Title elevation grows with the scroll offset up to 3dp
                    float eval = (scrollOffset * 1.0f) / mHeight;
                    float elevation = eval * ViewInflater.dpToPx(TopicProductDetailActivity.this, 3.0D);
                    mLlTitle.setElevation(elevation);
                }
            }
        });


        // On recreation the saved list is reused and no request is made. The title is shown only
        // when a topic was saved.
        if (savedInstanceState != null) {
            ArrayList<DetailItem> dataPackage = savedInstanceState.getParcelableArrayList("LIST_DATA");
            topic = savedInstanceState.getParcelable("CURRENT_TOPIC");
            if (topic != null) {
                showTitle();
            }
            adapter.setItems(dataPackage);
        } else {
            loadTopic();
        }
    }

    final void loadTopic() {
        // toList collects every emitted item into one list, so TopicListAction receives nothing
        // until the whole flatMapped stream completes. An error at any step goes to handleError.
        ApiClient.prepareRequest(ApiClient.getTopicService().productTopicDetail(topicId), this::showLoadingDialog)
                .flatMap(new TopicLoadFunc(this))
                .subscribeOn(Schedulers.io())
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TopicListAction(this), this::handleError);
    }

    // Emits the header item, then the items parsed from the topic's HTML body
    static final void fetchDetailItems(Topic topic, Subscriber subscriber) {
        // Unlike TopicDetailSubscribe, this makes no comments request and completes right after
        // the parsed items. A null topic gives only an error with code -1.
        subscriber.onStart();
        if (topic == null) {
            subscriber.onError(new ApiException(-1, "获取数据失败！"));
        } else {
            final DetailItem header = new DetailItem(35);
            header.topic = topic;
            subscriber.onNext(header);
            Document document = Jsoup.parse(topic.composition);
            // Only the top-level elements of the parsed body are passed to DetailParser, which
            // emits items to the same subscriber.
            DetailParser.parse(document.body().children(), subscriber);
            subscriber.onCompleted();
        }
    }

    /**
     * Called on restore when a saved topic exists.
     */
    public final void showTitle() {
        mLlTitle.setVisibility(View.VISIBLE);
        showEmptyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The resume and pause events carry this instance's toString, so bus listeners can tell
        // activities apart. Code 4 marks resume and code 2 marks pause.
        RxBus.getInstance().post(new IndexedLabelEvent(4, toString()));
    }

    @Override
    public void onPause() {
        super.onPause();
        RxBus.getInstance().post(new IndexedLabelEvent(2, toString()));
    }

    @OnClick({R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                showShareDialog();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The adapter's list is copied into an ArrayList because putParcelableArrayList needs that
        // type. onCreate reads it back under LIST_DATA.
        ArrayList<DetailItem> dataPackage = new ArrayList<>(adapter.list);
        outState.putParcelableArrayList("LIST_DATA", dataPackage);
        outState.putParcelable("CURRENT_TOPIC", topic);
        super.onSaveInstanceState(outState);
    }

    @Override
    @Nullable
    public final ShareBean getShareBean() {
        // Returns share data only once a topic is present.
        if (topic != null) {
            return new ShareBean(
                    "https://www.sharing-site.example/product-topics/" + topic.id,
                    topic.title,
                    topic.titleImage,
                    "分享自 @示例应用");
        } else {
            return null;
        }
    }

    @Override
    public final void handleError(Throwable throwable) {
        super.handleError(throwable);
        // The base class handles the error first. The check skips the error view when no adapter
        // has been created yet.
        if (adapter == null) {
            return;
        }

        adapter.showErrorView(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this activity's bus subscriptions after the base class is torn down.
        RxBus.getInstance().unsubscribe2(this);
    }
}
