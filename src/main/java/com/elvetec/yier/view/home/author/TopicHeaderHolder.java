/*
 * Renders a home feed header that pages through a list of topics. A ViewPager shows each topic's
 * cover, while shared text views, an avatar and a page counter describe whichever topic is
 * selected. bindData copies the item's topics into the topics field, installs a TopicPagerAdapter
 * over that same list and fills the overlay for index 0. After that, page selections call
 * bindTopicAt to refill the overlay for the new index, and touches on the overlay view are passed
 * to the pager. TopicHeaderClickListener reads the same topics field when it is clicked.
 */
package com.elvetec.yier.view.home.author;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.support.design.internal.ForegroundLinearLayout;
import android.support.v4.view.PagerAdapter;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.util.HomeConstants;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.api.home.mode.HomeInfo;
import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.image.ImageLoader;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.widget.GradientLinearLayout;
import com.elvetec.yier.view.widget.ProductViewPager;
import com.elvetec.yier.view.widget.TintTextView;
import com.elvetec.yier.view.widget.TopicHeaderViewPager;
import com.elvetec.yier.view.widget.TopicImageView;
import com.elvetec.yier.view.widget.shadow.CircleImageView;

import java.util.ArrayList;

public final class TopicHeaderHolder extends BindableViewHolder {
    /**
     * The holder's own copy of the bound item's topics; it is null until the first bind that gets
     * past the early return. The page listener and the header click listener index into it by page
     * position, and the current pager adapter shares this same list instance.
     */
    ArrayList<Topic> topics;

    public TopicHeaderHolder(View view) {
        super(view, false);
        Intrinsics.checkParameterIsNotNull(view, "view");
        View itemView = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        TopicHeaderViewPager topicHeaderViewPager = (TopicHeaderViewPager) itemView.findViewById(R.id.vp_topic);
        if (topicHeaderViewPager == null) {
            Intrinsics.throwNpe();
        }
        // Registered once per holder, so it keeps working across rebinds. Each selected index
        // looks up topics[index] and refreshes the overlay; this needs bindData to have set topics
        // first, and with topics still null it throws.
        topicHeaderViewPager.addOnPageChangeListener(new ProductViewPager.PageSelectedListener() {
            @Override // com.elvetec.yier.view.widget.ProductViewPager.PageSelectedListener
            public final void onPageSelectedIndex(int index) {
                String o = "onPageSelected:" + index;
                
                
                System.out.println(o);
                ArrayList<Topic> arrayList = TopicHeaderHolder.this.topics;
                if (arrayList == null) {
                    Intrinsics.throwNpe();
                }
                Topic topic = arrayList.get(index);
                TopicHeaderHolder topicHeaderHolder = TopicHeaderHolder.this;
                Intrinsics.checkExpressionValueIsNotNull(topic, "topic");
                TopicHeaderHolder.selectTopic(topicHeaderHolder, topic, index);
            }
        });
        View itemView2 = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
        // Forwards touches on the overlay view to the topic pager
        ((TopicImageView) itemView2.findViewById(R.id.proxy_view)).setOnTouchListener(new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public final boolean onTouch(View v, MotionEvent event) {
                try {
                    View itemView3 = TopicHeaderHolder.this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(itemView3, "itemView");
                    // The pager handles the event as if it had been touched directly, and its
                    // return value tells the overlay whether the touch was consumed. Any
                    // exception, such as a missing pager view, returns false, so the touch is left
                    // unconsumed.
                    return ((TopicHeaderViewPager) itemView3.findViewById(R.id.vp_topic)).dispatchTouchEvent(event);
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }

    /**
     * A static entry point that lets the anonymous page listener reach the private bindTopicAt; it
     * only delegates.
     */
    public static final void selectTopic(TopicHeaderHolder topicHeaderHolder, Topic topic, int i) {
        topicHeaderHolder.bindTopicAt(topic, i);
    }

    /**
     * A null item is ignored. The rebuild is skipped only when the item is already flagged and
     * this holder already holds that item's topics, so a fresh holder still builds even for a flagged item.
     */
    @Override // com.elvetec.yier.view.recycler.BindableViewHolder
    public final void bindData(Object obj) {
        HomeInfo.Item item = (HomeInfo.Item) obj;
        // Example: the first bind of item A sets its flag and builds the pager. Binding A again to
        // the same holder returns here and leaves the pager on its current page. Item B with
        // different topics still rebuilds, even if it is already flagged.
        if (item == null || (item.highlighted && this.topics != null && this.topics.equals(item.topics))) {
            return;
        }
        // Because it is a copy, later changes to the item's own list do not reach the holder, and
        // it is what the next equals check compares against.
        this.topics = new ArrayList<>(item.topics);
        item.highlighted = true;
        this.topics = new ArrayList<>(item.topics);
        ArrayList<Topic> arrayList = this.topics;
        if (arrayList != null) {
            if (arrayList == null) {
                Intrinsics.throwNpe();
            }
            // An empty topic list skips all pager and overlay setup, but the header click listener
            // below is still installed.
            if (!arrayList.isEmpty()) {
                View itemView = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                TopicHeaderViewPager topicHeaderViewPager = (TopicHeaderViewPager) itemView.findViewById(R.id.vp_topic);
                if (topicHeaderViewPager == null) {
                    Intrinsics.throwNpe();
                }
                // A new adapter is set on every rebuild over the very list stored in topics, so
                // pager positions and topics indices refer to the same topic.
                topicHeaderViewPager.setAdapter(new TopicPagerAdapter(this.topics));
                View itemView2 = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
                TopicHeaderViewPager topicHeaderViewPager2 = (TopicHeaderViewPager) itemView2.findViewById(R.id.vp_topic);
                if (topicHeaderViewPager2 == null) {
                    Intrinsics.throwNpe();
                }
                // Keeps one page on each side of the current one attached, so the neighbouring
                // covers are created before a swipe reaches them.
                topicHeaderViewPager2.setOffscreenPageLimit(1);
                View itemView3 = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView3, "itemView");
                TextView textView = (TextView) itemView3.findViewById(R.id.tv_total_page);
                Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.tv_total_page");
                StringBuilder sb = new StringBuilder(" / ");
                ArrayList<Topic> arrayList2 = this.topics;
                if (arrayList2 == null) {
                    Intrinsics.throwNpe();
                }
                // Only the total goes here, prefixed by " / "; with five topics the text is " /
                // 5". bindTopicAt fills in the current page number separately.
                textView.setText(sb.append(arrayList2.size()).toString());
                ArrayList<Topic> arrayList3 = this.topics;
                if (arrayList3 == null) {
                    Intrinsics.throwNpe();
                }
                Topic topic = arrayList3.get(0);
                Intrinsics.checkExpressionValueIsNotNull(topic, "topics!![0]");
                // The overlay is filled for the first topic right away instead of waiting for a
                // page selection event.
                bindTopicAt(topic, 0);
            }
        }
        // The header container opens the topic under the pager's current page; a new listener is
        // attached on every bind that is not skipped.
        View itemView4 = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView4, "itemView");
        ((ForegroundLinearLayout) itemView4.findViewById(R.id.header_container)).setOnClickListener(new TopicHeaderClickListener(this));
    }

    /**
     * Refills every overlay field for topic, shown as zero-based page i of the pager. It is called
     * from bindData for index 0 and from the page listener for each later selection.
     */
    private final void bindTopicAt(Topic topic, int i) {
        Author author;
        // Fade(1) is Fade.IN, and the transition animates the view changes made below on the next
        // layout pass. This cast needs the item root to be a ViewGroup.
        TransitionManager.beginDelayedTransition((ViewGroup) this.itemView, new Fade(1));
        // The root view's click goes to the shared analytics tracker; the same instance is set
        // again on every call.
        this.itemView.setOnClickListener(HomeClickTracker.INSTANCE);
        View itemView = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        TextView textView = (TextView) itemView.findViewById(R.id.tv_author);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.tv_author");
        Author author2 = topic.getAuthor();
        // A topic without an author shows no author name instead of failing.
        textView.setText(author2 != null ? author2.getName() : null);
        View itemView2 = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
        TintTextView tintTextView = (TintTextView) itemView2.findViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(tintTextView, "itemView.tv_title");
        tintTextView.setText(topic.getTitle());
        View itemView3 = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView3, "itemView");
        TintTextView tintTextView2 = (TintTextView) itemView3.findViewById(R.id.tv_des);
        Intrinsics.checkExpressionValueIsNotNull(tintTextView2, "itemView.tv_des");
        tintTextView2.setText(topic.recommendedReason);
        View itemView4 = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView4, "itemView");
        TextView textView2 = (TextView) itemView4.findViewById(R.id.tv_view_count);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.tv_view_count");
        textView2.setText(topic.viewCount);
        View itemView5 = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView5, "itemView");
        TextView textView3 = (TextView) itemView5.findViewById(R.id.tv_fav_count);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "itemView.tv_fav_count");
        textView3.setText(topic.favCount);
        View itemView6 = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView6, "itemView");
        TextView textView4 = (TextView) itemView6.findViewById(R.id.tv_current_page);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "itemView.tv_current_page");
        // Page numbers are shown starting from one: index 2 displays "3".
        textView4.setText(String.valueOf(i + 1));
        // The gradient container runs its reveal animation again on every topic change, with an
        // argument of 700.
        View itemView7 = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView7, "itemView");
        ((GradientLinearLayout) itemView7.findViewById(R.id.gradient_container)).animateReveal(700L);
        // The avatar and its click action are set only when the topic has an author; otherwise
        // they are reset.
        if (topic.getAuthor() != null) {
            View itemView8 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView8, "itemView");
            CircleImageView imageView = (CircleImageView) itemView8.findViewById(R.id.iv_author);
            Author author3 = topic.getAuthor();
            // The avatar image comes from the author's avatar value, loaded through the default
            // image path.
            ImageLoader.loadImageDefault(imageView, (author3 == null || (author = author3) == null) ? null : author.getAvatar());
            // The listener captures this topic and reads its author only when clicked, then opens
            // that author's page by id.
            View itemView9 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView9, "itemView");
            ((CircleImageView) itemView9.findViewById(R.id.iv_author)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View it) {
                    Context context = TopicHeaderHolder.this.getContext();
                    Author author4 = topic.getAuthor();
                    Intrinsics.checkExpressionValueIsNotNull(author4, "t.author");
                    Navigator.openAuthor(context, author4.getId());
                }
            });
        } else {
            // Clearing the image and the listener stops the avatar and click action of an author
            // shown earlier from staying on a topic that has no author.
            CircleImageView emptyAvatar = (CircleImageView) this.itemView.findViewById(R.id.iv_author);
            ImageLoader.loadImageDefault(emptyAvatar, null);
            emptyAvatar.setOnClickListener(null);
        }
    }

    /**
     * One pager page: it shows a topic's cover image and opens that topic when tapped.
     * instantiateItem makes a new instance for each page it creates.
     */
    public static final class TopicItemHolder extends BindableViewHolder {
        public TopicItemHolder(View view) {
            super(view, false);
            Intrinsics.checkParameterIsNotNull(view, "view");
        }

        @Override // com.elvetec.yier.view.recycler.BindableViewHolder
        public final void bindData(Object obj) {
            bindTopic((Topic) obj);
        }

        public final void bindTopic(Topic topic) {
            if (topic != null) {
                View itemView = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                // The cover URL is the topic's title image with HomeConstants.imageSuffix800Slim
                // appended.
                ImageLoader.loadQuiet((TopicImageView) itemView.findViewById(R.id.iv_cover), topic.getTitleImage() + HomeConstants.imageSuffix800Slim);
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View it) {
                        Navigator.openTopicDetail(TopicItemHolder.this.getContext(), topic.getId());
                    }
                });
            }
        }
    }

    /**
     * Pages the topics list into cover views. The list is the one held in
     * TopicHeaderHolder.topics, and each page's view is itself the key object handed back to the
     * ViewPager.
     */
    public static final class TopicPagerAdapter extends PagerAdapter {
        private ArrayList<Topic> topics;
        /**
         * Holders of the pages currently created; an entry is added for each created page and
         * removed when its view is destroyed.
         */
        private ArrayList<TopicItemHolder> holders = new ArrayList<>();

        public TopicPagerAdapter(ArrayList<Topic> arrayList) {
            this.topics = arrayList;
        }

        @Override // android.support.v4.view.PagerAdapter
        public final Object instantiateItem(ViewGroup container, int position) {
            if (container == null) {
                Intrinsics.throwNpe();
            }
            View inflate = ViewInflater.inflate(R.layout.holder_topic_header_items, container);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "UIUtils.inflate(R.layout\u2026eader_items, container!!)");
            TopicItemHolder topicItemHolder = new TopicItemHolder(inflate);
            ArrayList<Topic> arrayList = this.topics;
            if (arrayList == null) {
                Intrinsics.throwNpe();
            }
            // The page at position shows topics[position]; a null topics list throws above, before
            // any view is added to the container.
            topicItemHolder.bindTopic(arrayList.get(position));
            this.holders.add(topicItemHolder);
            container.addView(topicItemHolder.itemView);
            View view = topicItemHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
            // Returning the view itself as the key is what lets isViewFromObject match by equality
            // and lets destroyItem remove it directly.
            return view;
        }

        @Override // android.support.v4.view.PagerAdapter
        public final void destroyItem(ViewGroup container, int position, Object object) {
            if (container != null) {
                container.removeView((View) object);
            }
            // Iterates backward so that removing an entry does not shift the indices not yet
            // visited; every holder whose view is the destroyed object is dropped.
            for (int j = this.holders.size() - 1; j >= 0; j--) {
                if (this.holders.get(j).itemView == object) {
                    this.holders.remove(j);
                }
            }
        }

        @Override // android.support.v4.view.PagerAdapter
        public final boolean isViewFromObject(View view, Object object) {
            // Intrinsics.areEqual is a null-safe equals, and views compare by identity, so a page
            // matches only its own view.
            return Intrinsics.areEqual(view, object);
        }

        @Override // android.support.v4.view.PagerAdapter
        public final int getCount() {
            // A null list and an empty list both give a count of 0, so the pager shows no pages.
            if (this.topics != null) {
                ArrayList<Topic> arrayList = this.topics;
                if (arrayList == null) {
                    Intrinsics.throwNpe();
                }
                if (!arrayList.isEmpty()) {
                    ArrayList<Topic> arrayList2 = this.topics;
                    if (arrayList2 == null) {
                        Intrinsics.throwNpe();
                    }
                    return arrayList2.size();
                }
            }
            return 0;
        }
    }
}
