package com.elvetec.yier.view.widget.indicator.navigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.elvetec.yier.view.widget.indicator.IPagerNavigator;
import com.elvetec.yier.view.widget.indicator.navigator.base.CommonNavigatorAdapter;
import com.elvetec.yier.view.widget.indicator.navigator.base.IPagerIndicator;
import com.elvetec.yier.view.widget.indicator.navigator.base.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles from a CommonNavigatorAdapter with the adapter's indicator drawn over them. In
 * adjust mode the titles share the width; otherwise the row scrolls sideways.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    private static final int SCROLL_STATE_IDLE = 0;

    private CommonNavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;
    private final List<View> titles = new ArrayList<>();
    private boolean adjustMode;
    private boolean followTouch = true;
    private boolean enablePivotScroll;
    private int leftPadding;
    private int rightPadding;
    private int current;
    private int scrollState = SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        titles.clear();
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(adjustMode);
        FrameLayout content = new FrameLayout(getContext());
        LinearLayout titleContainer = new LinearLayout(getContext());
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        content.addView(titleContainer, new LayoutParams(adjustMode ? MATCH : WRAP, MATCH));
        scrollView.addView(content, new LayoutParams(adjustMode ? MATCH : WRAP, MATCH));
        addView(scrollView, new LayoutParams(MATCH, MATCH));
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titleContainer.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, MATCH, 1f)
                    : new LinearLayout.LayoutParams(WRAP, MATCH));
            titles.add(title);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(MATCH, MATCH));
        }
        onPageSelected(Math.min(current, Math.max(0, titles.size() - 1)));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator != null) {
            indicator.onPositionDataProvide(titles);
            indicator.onPageScrolled(current, 0f);
        }
        scrollTo(current, 0f, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset);
        }
        if (followTouch) {
            scrollTo(position, positionOffset, false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i) instanceof IPagerTitleView) {
                IPagerTitleView title = (IPagerTitleView) titles.get(i);
                if (i == position) {
                    title.onSelected(i, titles.size());
                } else {
                    title.onDeselected(i, titles.size());
                }
            }
        }
        if (indicator != null && scrollState == SCROLL_STATE_IDLE) {
            indicator.onPageScrolled(position, 0f);
        }
        scrollTo(position, 0f, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    /**
     * With pivot scroll the selected title is centred; otherwise the row only scrolls as far as
     * needed to show it.
     */
    private void scrollTo(int position, float offset, boolean smooth) {
        if (scrollView == null || adjustMode || position < 0 || position >= titles.size()) {
            return;
        }
        View title = titles.get(position);
        View next = position + 1 < titles.size() ? titles.get(position + 1) : title;
        int left = (int) (title.getLeft() + (next.getLeft() - title.getLeft()) * offset);
        int right = (int) (title.getRight() + (next.getRight() - title.getRight()) * offset);
        int width = scrollView.getWidth();
        int x = scrollView.getScrollX();
        if (enablePivotScroll) {
            x = (left + right - width) / 2;
        } else if (left < x) {
            x = left;
        } else if (right > x + width) {
            x = right - width;
        }
        if (smooth) {
            scrollView.smoothScrollTo(x, 0);
        } else {
            scrollView.scrollTo(x, 0);
        }
    }
}
