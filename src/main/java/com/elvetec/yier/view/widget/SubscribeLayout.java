/*
 * Shows a follow button for one author and switches its label, icon and colours between the
 * followed and not-followed looks. bindAuthor picks the look from the author's followed flag, or
 * hides the button for a null author. Clicks go to a listener object given this layout, and
 * AuthorEvent bus events go to an action object given this layout. Each look change also sends an
 * analytics event with the author id and the new state, so every subscribe or unsubscribe call is
 * reported, including those made by bindAuthor.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvetec.yier.R;
import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.event.AuthorEvent;
import com.elvetec.yier.event.RxBus;

public class SubscribeLayout extends TintFrameLayout {
    /**
     * Chooses between two schemes: true also fills the container background, while false recolours
     * only the label. It is read each time a look is applied, so set it before binding.
     */
    public boolean useAltStyle = true;
    /**
     * Last bound author. A null bind leaves the previous author here.
     */
    Author author;
    LinearLayout mContainer;
    private ImageView mIv;
    private TextView label;

    public SubscribeLayout(Context context) {
        this(context, null);
    }

    public SubscribeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SubscribeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attach set to true, so root is this layout itself and the ids are found
        // among its children.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_subscribe, this, true);
        mContainer = (LinearLayout) root.findViewById(R.id.subscribe_container);
        mIv = (ImageView) root.findViewById(R.id.iv_subscribe);
        label = (TextView) root.findViewById(R.id.tv_subscribe);
        mContainer.setOnClickListener(new SubscribeClickListener(this));
        RxBus.getInstance().subscribe2(this.getContext(), AuthorEvent.class,
                new SubscribeEventAction(this), Throwable::printStackTrace);
    }

    public final void bindAuthor(Author author) {
        if (author == null) {
            mContainer.setVisibility(GONE);
        } else {
            mContainer.setVisibility(VISIBLE);
            this.author = author;
            // Renders the look that matches the author's current followed flag, and also sends its
            // analytics event.
            if (this.author.followed) {
                subscribe();
            } else {
                unsubscribe();
            }
        }
    }

    public final void unsubscribe() {
        // Not-followed look, with a night-theme icon variant. An author must already be bound,
        // since the analytics call below reads author.id.
        label.setText(R.string.unsubscribe);
        mIv.setImageResource(ThemeHelper.isNightTheme() ? R.drawable.ic_subscribe_night : R.drawable.ic_subscribe);
        if (useAltStyle) {
            mContainer.setBackgroundColor(ThemeHelper.getColorRes(getContext(),
                    R.color.theme_color_secondary));
            label.setTextColor(ThemeHelper.getColorRes(getContext(),
                    R.color.theme_color_text));
        } else {
            label.setTextColor(ThemeHelper.getColorRes(getContext(),
                    R.color.theme_color_text_new2));
        }

        // update analytics data
        AnalyticsTracker.trackEventWithDetails("专题", 16714257, new String[]{
                String.valueOf(author.id), "false"
        });
    }

    public final void subscribe() {
        // Followed look; unlike the not-followed look, it has no night-theme icon variant. It also
        // needs a bound author for the analytics call.
        label.setText(R.string.subscribed);
        mIv.setImageResource(R.drawable.ic_subscribed);
        if (useAltStyle) {
            mContainer.setBackgroundResource(R.color.theme_color_divider_light);
            // This text colour is read directly from resources, not through ThemeHelper.
            label.setTextColor(getContext().getResources().getColor(R.color.theme_color_text_g12));
        } else {
            label.setTextColor(ThemeHelper.getColorRes(getContext(),
                    R.color.theme_color_text_g14));
        }

        // update analytics data
        AnalyticsTracker.trackEventWithDetails("专题", 16714257, new String[]{
                String.valueOf(author.id), "true"
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
