/*
 * Shows one topic's detail as a list loaded by the topic id passed in the intent, with a title
 * bar, a collect toggle, sharing and a comment input. loadDetail fetches the topic, expands it
 * through TopicMapFunc into list items on an io thread, and hands the gathered list to
 * ListLoadedAction on the main thread. Errors switch the adapter to its error view, whose retry
 * calls loadDetail again. The topic and list survive recreation through saved state, so a restored
 * activity shows them without a request. showTopic reveals the title bar and builds the hidden
 * share view that getScreenshotView caches.
 */
package com.elvetec.yier.view.topic;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.api.topic.mode.TopicIdBody;
import com.elvetec.yier.base.ShareActivity;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.KeyboardUtils;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.util.ViewTextHelper;
import com.elvetec.yier.event.IndexedLabelEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.TypedPointEvent;
import com.elvetec.yier.image.GlideScrollListener;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.DetailSpacingDecoration;
import com.elvetec.yier.view.zxing.QrCodeEncoder;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicDetailActivity extends ShareActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @BindView(R.id.topic_detail_recycler) RecyclerView mRecycer;

    @BindView(R.id.title_container) ViewGroup mLlTitle;

    @BindView(R.id.rl_input) public ViewGroup mInput;

    @BindView(R.id.et_input) public EditText mText;

    @BindView(R.id.tv_commit) public TextView mCommit;

    @BindView(R.id.iv_collect) public ImageView mCollect;

    String topicId;

    public Topic topic;

    TopicDetailAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        // The comment input stays hidden until showInput is called.
        mInput.setVisibility(View.GONE);
        topicId = getIntent().getStringExtra("TOPIC_ID");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycer.setLayoutManager(layoutManager);
        adapter = new TopicDetailAdapter();
        // Stable ids let the RecyclerView keep item views across data changes, which requires the
        // adapter to return a fixed id per item.
        adapter.setHasStableIds(true);
        adapter.attachTo(mRecycer);
        // The error view's retry repeats the whole detail request.
        adapter.retryListener = this::loadDetail;
        mRecycer.addItemDecoration(new DetailSpacingDecoration());
        mRecycer.addOnScrollListener(new GlideScrollListener(Glide.with(this)));
        // mHeight is 80dp converted to pixels, the scroll distance over which the title bar
        // reaches full elevation.
        mHeight = ViewInflater.dp2px(this, 80.0);
        mLlTitle.setOnClickListener(new ScrollToTopListener(this));
        // TypedPointEvent posts, including the one showTopic posts after its transition, go to
        // GuideShowAction.
        RxBus.getInstance().subscribe2(this, TypedPointEvent.class, new GuideShowAction(this), Throwable::printStackTrace);
        mRecycer.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollOffset;

            // Raise the title bar's elevation gradually over the first mHeight pixels of scrolling
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset = Math.min(mRecycer.computeVerticalScrollOffset(), mHeight);
                if (scrollOffset <= mHeight) {
                    // Example: with scrollOffset at half of mHeight, the elevation is 0.5 × 3dp =
                    // 1.5dp. Past mHeight the elevation stays at the full 3dp.
                    mLlTitle.setElevation(scrollOffset * 1.0f / mHeight * ViewInflater.dp2px(TopicDetailActivity.this, 3.0));
                }
            }
        });
        // On recreation, the list and the topic are read from the keys written in
        // onSaveInstanceState and no request is made; the list is set even when the topic is null.
        if (savedInstanceState != null) {
            ArrayList list = savedInstanceState.getParcelableArrayList("LIST_DATA");
            topic = savedInstanceState.getParcelable("CURRENT_TOPIC");
            if (topic != null) {
                showTopic();
            }
            adapter.setItems(list);
        } else {
            loadDetail();
        }
    }

    final void loadDetail() {
        // flatMap lets TopicMapFunc turn the single detail response into several items, and toList
        // gathers them so the adapter gets one list once the stream completes.
        ApiClient.prepareRequest(ApiClient.getTopicService().topicDetail(topicId),
                this::showLoadingDialog)
                .flatMap(new TopicMapFunc(this))
                .subscribeOn(Schedulers.io())
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListLoadedAction(this), this::handleError);
    }

    /**
     * Completes the given subscriber before reporting the error, so the adapter ends up on its
     * error view through handleError.
     */
    final void onLoadError(Subscriber listener, Throwable throwable) {
        listener.onCompleted();
        handleError(throwable);
    }

    /**
     * Requires topic to be set. The collect icon mirrors topic.inFavorites, and the title bar
     * slides in from the bottom; when that transition ends and UserPrefs says the topic guide is
     * still due, a TypedPointEvent is posted. It ends by building the share view ahead of any
     * share tap.
     */
    public final void showTopic() {

        showEmptyView();
        mCollect.setImageResource(topic.inFavorites ? R.drawable.ic_top_collect : R.drawable.ic_top_uncollect);
        Transition transition = new Slide(Gravity.BOTTOM);
        mLlTitle.setVisibility(View.VISIBLE);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                if (UserPrefs.isTopicFirst()) {
                    RxBus.getInstance().post(new TypedPointEvent(16711682, null));
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        // The visibility change made above is animated on the next layout, so the listener has to
        // be attached before this call.
        TransitionManager.beginDelayedTransition((ViewGroup) mRecycer.getParent(), transition);
        getScreenshotView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause each post an IndexedLabelEvent carrying this activity's toString, with
        // different index values.
        RxBus.getInstance().post(new IndexedLabelEvent(4, toString()));
    }

    @Override
    public void onPause() {
        super.onPause();
        RxBus.getInstance().post(new IndexedLabelEvent(2, toString()));
    }

    ViewFlipper flipper;

    @Override
    public void onBackPressed() {
        // While flipper is set, back clicks it instead of closing the activity.
        if (flipper != null) {
            flipper.performClick();
        } else {
            super.onBackPressed();
        }
    }

    int count = 0;

    @OnClick({R.id.iv_collect, R.id.iv_share, R.id.iv_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // The share image is a bitmap captured from the cached overlay, which is null
                // before the topic loads.
                showSuperShareDialog(captureViewBitmap(getScreenshotView()));
                break;
            case R.id.iv_comment:
                Navigator.openTopicComments(this, topicId);
                break;
            case R.id.iv_collect:
                // Collecting needs a loaded topic, because the request uses its id and its
                // inFavorites flag.
                if (topic == null) {
                    return;
                }
                if (UserPrefs.isLoggedIn()) {
                    // The direction comes from inFavorites: an uncollected topic sends wishTopic
                    // with the id in a body, and a collected one sends delWishTopic with the id.
                    // The success actions receive this activity, and errors are only printed.
                    if (!topic.inFavorites) {
                        ApiClient.subscribeResult(ApiClient.getUserService()
                                        .wishTopic(new TopicIdBody(String.valueOf(topic.id))),
                                new CollectSuccessAction(this),
                                Throwable::printStackTrace);
                    } else {
                        ApiClient.subscribeResult(ApiClient.getUserService()
                                        .delWishTopic(String.valueOf(topic.id)),
                                new UncollectSuccessAction(this),
                                Throwable::printStackTrace);
                    }
                } else {
                    // Logged-out users are sent to login instead.
                    Navigator.openLogin(view.getContext());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The rows are copied into an ArrayList because putParcelableArrayList requires one;
        // onCreate reads both values back under the same keys.
        outState.putParcelableArrayList("LIST_DATA", new ArrayList<>(adapter.list));
        outState.putParcelable("CURRENT_TOPIC", topic);
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public final ShareBean getShareBean() {
        // Null until the topic loads; the link is built from the topic id.
        return topic != null ? new ShareBean("https://www.shop.example/topics/" + topic.id,
                topic.title,
                topic.titleImage,
                topic.brief) : null;
    }

    private int mHeight;

    // Builds (once) a hidden view attached to the decor view that is captured as the share image
    @Override
    public final View getScreenshotView() {
        try {
            // With no topic, nothing is built and nothing is cached, so a later call after loading
            // can still build the overlay.
            if (topic == null) {
                return null;
            }
            // Built only once; later calls return the same view.
            if (captureOverlay != null) {
                return captureOverlay;
            }
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();

            captureOverlay = ViewInflater.inflate(R.layout.layout_share_source_topic, decorView);
            // INVISIBLE rather than GONE keeps the overlay laid out with a size to capture while
            // it stays unseen.
            captureOverlay.setVisibility(View.INVISIBLE);
            ImageView cover = captureOverlay.findViewById(R.id.iv_topic_cover);
            ImageView avatar = captureOverlay.findViewById(R.id.iv_avatar);
            TextView name = captureOverlay.findViewById(R.id.tv_author);
            TextView title = captureOverlay.findViewById(R.id.tv_topic_title);
            TextView content = captureOverlay.findViewById(R.id.tv_content);
            ImageView ivQr = captureOverlay.findViewById(R.id.iv_goods_qr);
            // The QR code encodes the same topic link as the share bean, at 60dp square.
            int qrSize = ViewInflater.dp2px(this, 60.0);
            Bitmap bitmap = QrCodeEncoder.encode2("https://www.shop.example/topics/" + topic.id, qrSize,
                    qrSize);
            ivQr.setImageBitmap(bitmap);
            ImageLoader.loadWithSpinner(cover, topic.titleImage + HomeConstants.imageSuffix800Slim);
            title.setText(topic.title);
            content.setText(topic.brief);
            Author user = topic.author;
            if (user != null) {
                ImageLoader.loadWithPlaceholderRes(avatar, user.avatar, R.drawable.shape_empt);
                name.setText(String.format("文/%s", user.name));
            }
            decorView.addView(captureOverlay);
            return captureOverlay;
        } catch (Exception e) {
            // Any failure while building is printed and gives null, the same result as having no
            // topic.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void handleError(Throwable throwable) {
        super.handleError(throwable);
        // The null check covers errors reported before onCreate has created the adapter.
        if (adapter != null) {
            adapter.showErrorView(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the RxBus subscriptions made with this activity as owner, such as the
        // TypedPointEvent one from onCreate.
        RxBus.getInstance().unsubscribe2(this);
    }

    public final void showInput() {
        // Runs only while the input is hidden. It shows the keyboard on mText, attaches
        // CommentSubmitListener to the commit button, ties that button to mText through
        // ViewTextHelper, and registers InputVisibilityListener for keyboard changes.
        if (mInput.getVisibility() != View.VISIBLE) {
            mInput.setVisibility(View.VISIBLE);
            KeyboardUtils.showKeyboard(this, mText);
            mCommit.setOnClickListener(new CommentSubmitListener(this));
            ViewTextHelper.bindValidation(mCommit, mText);
            KeyboardUtils.addKeyboardListener(this, mInput, 0, new InputVisibilityListener(this));
        }
    }
}
