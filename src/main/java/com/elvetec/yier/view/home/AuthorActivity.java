/*
 * Shows one author's profile above a paged list of that author's topics, with a header that
 * collapses as the list scrolls. onRefresh fetches the profile and the first topic page together
 * and builds the rows, and loadMore appends later pages. The adapter picks a row type from each
 * Topic: a spacer at index 0, the profile header at index 1, and ordinary topics after that. The
 * author id comes from the launching intent and is replaced by onNewIntent. The scroll offset
 * lives in scrollY, is saved with the instance state and drives the header transform.
 */
package com.elvetec.yier.view.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.PageBean;
import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.api.topic.mode.AuthorTopics;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.base.LoadMoreActivity;
import com.elvetec.yier.util.DateUtils;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.recycler.EmptyStateAdapter;
import com.elvetec.yier.view.widget.SubscribeLayout;

import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthorActivity extends LoadMoreActivity<Topic> {
    private int authorId;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_author_detail;
    }


    @BindView(R.id.ll_container) ViewGroup mContainer;
    @BindView(R.id.title_container) ViewGroup mTitleContainer;
    @BindView(R.id.iv_1) ImageView mIv;
    @BindView(R.id.tv_1) TextView mAuthor;
    @BindView(R.id.sl_layout) SubscribeLayout mSlLayout;

    @BindDimen(R.dimen.padding_10) int padd10;
    @BindDimen(R.dimen.padding_30) int padd30;
    @BindDimen(R.dimen.elevation) int elevation;

    private int scrollY;
    private float scrollRange;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the id is already set when the base class's setup runs; -1
        // is used when the intent has no id.
        authorId = getIntent().getIntExtra("id", -1);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            scrollY = savedInstanceState.getInt("ddy");
        }
        mSlLayout.useAltStyle = false;
        setBackListener();
        // Maps the accumulated offset to a fraction of 90dp and moves the header views by it. For
        // example, with scrollRange 270px and scrollY 135, percent is 0.5 and the avatar scale is
        // 1 - 0.57*0.5 = 0.715. The avatar shifts 90px, the container -135px, the name size
        // becomes 16.5 and the elevation is half the dimen. Past 270px every value stays at its
        // end state: scale 0.43 and size 15.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
                if (scrollRange == 0) {
                    scrollRange = ViewInflater.dp2px(AuthorActivity.this, 90);
                }
                float percent = scrollY * 1f / scrollRange;
                // Clamped only from above, so the header stops collapsing once the full range has
                // been scrolled.
                if (percent > 1) {
                    percent = 1;
                }
                float radio = 1f - 0.57f * percent;
                mIv.setScaleX(radio);
                mIv.setScaleY(radio);
                mIv.setTranslationY(scrollRange * percent * 2 /3);

                mContainer.setTranslationY(-scrollRange * percent);
                mAuthor.setTextSize(18 - 3 * percent);
                mAuthor.setTranslationY(0.2f * percent * scrollRange);
                mTitleContainer.setTranslationY(scrollRange * percent);
                ViewCompat.setElevation(mContainer, percent * elevation);
            }
        });

        adapter.clickListener = new AuthorTopicClickListener(this);
        // restore the author header after the activity is recreated
        if (savedInstanceState != null) {
            // Index 1 is where onRefresh inserts the header Topic that carries the author. Any
            // exception, such as one from a shorter list, is printed instead of crashing the
            // restore.
            try {
                Author author = adapter.list.get(1).author;
                bindAuthor(author);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final EmptyStateAdapter<Topic> getRecyclerAdapter() {
        return new AuthorTopicAdapter();
    }

    @Override
    public final void loadMore() {
        // currentPage is pre-incremented to request the next page. On success the server's page
        // numbers replace the local ones; on failure the decrement lets the next attempt ask for
        // the same page again.
        ApiClient.subscribeResult(ApiClient.getTopicService().authorTopics(authorId, ++currentPage), authorTopics -> {
            final PageBean page = authorTopics.page;
            currentPage = page.current;
            totalPage = page.total;
            adapter.addItems(authorTopics.list);
        }, throwable -> {
            currentPage--;
            handleError(throwable);
        });
    }

    @Override
    public final void onRefresh() {
        Observable<Author> author = ApiClient.handleResponse(ApiClient.getTopicService().author(authorId));
        Observable<AuthorTopics> topics = ApiClient.handleResponse(ApiClient.getTopicService().authorTopics(authorId, currentPage));
        // Both requests run concurrently. mergeDelayError lets one request still emit when the
        // other fails and passes the error on only after both finish, and observeOn with
        // delayError true keeps items ahead of that error. doOnSubscribe runs on the main thread
        // because the nearest subscribeOn below it is mainThread.
        Observable.mergeDelayError(author, topics)
                .doOnSubscribe(new AuthorRefreshAction(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(o -> {
                    // Items of both types arrive on one stream, in whatever order the requests
                    // finish, so each is told apart by its class.
                    if (o instanceof Author) {
                        bindAuthor((Author) o);
                    }
                    if (o instanceof AuthorTopics) {
                        AuthorTopics authorTopics = (AuthorTopics) o;
                        PageBean page = authorTopics.page;
                        currentPage = page.current;
                        list = authorTopics.list;
                        // A bare Topic goes in at index 0; getItemType maps a Topic with no author
                        // and id 0 to the 180dp transparent spacer.
                        list.add(0, new Topic());
                        totalPage = page.total;
                    }
                }, this::handleError, () -> {
                    // Runs only when neither request failed, since an error ends the stream
                    // without completion. The header Topic goes in at index 1, after the spacer,
                    // and the whole list reaches the adapter in one call.
                    hideLoading();
                    if (this.author != null) {
                        Topic topic = new Topic();
                        topic.author = this.author;
                        list.add(1, topic);
                    }
                    adapter.setItems(list);
                });
    }

    /**
     * Shared by the onNext and completion callbacks of onRefresh. The profile and the topic list
     * can arrive in either order, so they are held here until completion builds the rows.
     */
    private Author author;
    private List<Topic> list;

    /**
     * Keeps the author for the completion step and fills the collapsing header: subscribe layout,
     * avatar with placeholder, and name.
     */
    private void bindAuthor(Author author) {
        this.author = author;
        mSlLayout.bindAuthor(this.author);
        ImageLoader.loadWithPlaceholderRes(mIv, author.avatar, R.drawable.shape_empt);
        mAuthor.setText(author.name);
    }

    static final class AuthorTopicAdapter extends EmptyStateAdapter<Topic> {


        static final int AUTHOR_EMPTY_TYPE = 100;
        static final int AUTHOR_TOPIC_TYPE = 101;
        static final int AUTHOR_HEADER_TYPE = 102;
        @Override
        public final int getItemType(int position) {
            Topic topic = list.get(position);
            // For example, the header Topic from onRefresh has an author, so it is 102 whatever
            // its id. The index 0 placeholder has neither author nor id, so it is 100. A Topic
            // with no author and a nonzero id is 101.
            return topic.author != null ? AUTHOR_HEADER_TYPE : topic.id == 0 ? AUTHOR_EMPTY_TYPE : AUTHOR_TOPIC_TYPE;
        }

        @Override
        public final BindableViewHolder<Topic> onCreateItemViewHolder(ViewGroup parent, int viewType) {
            BindableViewHolder holder;
            switch (viewType) {
                case AUTHOR_HEADER_TYPE:
                    holder = new AuthorHeaderHolder(ViewInflater.inflate(R.layout.holder_author_header, parent));
                    break;
                case AUTHOR_EMPTY_TYPE:
                    // A fixed 180dp transparent block built in code; its bind only clears any
                    // click listener.
                    View emptyView = new View(parent.getContext());
                    emptyView.setBackgroundColor(Color.TRANSPARENT);
                    emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewInflater.dp2px(parent.getContext(), 180)));
                    holder = new BindableViewHolder(emptyView) {
                        @Override
                        public void bindData(Object data) {
                            itemView.setOnClickListener(null);
                        }
                    };
                    break;
                default:
                    holder = new AuthorTopicHolder(ViewInflater.inflate(R.layout.holder_author_topic, parent));
                    break;
            }
            return holder;
        }

        @Override
        public final void bindItem(BindableViewHolder<Topic> holder, int position) {
            holder.bindData(list.get(position));
        }

        class AuthorHeaderHolder extends BindableViewHolder {

            @BindView(R.id.tv_2) TextView mDes;
            @BindView(R.id.tv_count) TextView mCount;

            public AuthorHeaderHolder(View itemView) {
                super(itemView);
            }

            @Override
            public final void bindData(Object object) {
                Author author = ((Topic)object).author;
                // Only the header row carries an author; for any other Topic the views keep the
                // text they already show.
                if (author != null) {
                    mDes.setText(author.description);
                    mCount.setText(String.format("%s篇原创文章", author.topicCount));
                }
            }
        }
    }

    static class AuthorTopicHolder extends BindableViewHolder {

        @BindView(R.id.tv_title) TextView mTitle;
        @BindView(R.id.iv_topic) ImageView mTopic;
        @BindView(R.id.tv_date) TextView mDate;
        @BindView(R.id.tv_brief) TextView mBrief;

        public AuthorTopicHolder(View itemView) {
            super(itemView);

        }

        @Override
        public final void bindData(Object object) {
            Topic topic = (Topic) object;
            if (topic != null) {
                mTitle.setText(topic.title);
                // The cover URL is titleImage with HomeConstants.imageSuffix800Slim appended.
                ImageLoader.loadWithSpinner(mTopic, topic.titleImage + HomeConstants.imageSuffix800Slim);
                // The English locale makes the full month name English whatever the device
                // language; the separator in the pattern is a full-width comma.
                mDate.setText(DateUtils.formatDate(topic.releasedAt, "MMMM d，yyyy", Locale.ENGLISH));
                mBrief.setText(topic.brief);
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this instance for a new author: the id is replaced and refresh reloads the
        // profile and topics.
        authorId = intent.getIntExtra("id", -1);
        refresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the key that onCreate reads back, so the collapsing header keeps its state
        // across recreation.
        outState.putInt("ddy", scrollY);
        super.onSaveInstanceState(outState);
    }
}
