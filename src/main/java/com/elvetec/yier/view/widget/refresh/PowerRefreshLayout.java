package com.elvetec.yier.view.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh container. Pulling the content down past the trigger distance refreshes; when a
 * footer is set, pulling it up at the end of the content loads more. The content is the first
 * child that is neither the header spinner nor the footer.
 */
public class PowerRefreshLayout extends FrameLayout {
    public View footerView;
    public RefreshFooter refreshFooter;
    public boolean refreshing;
    public boolean loadingMore;
    /** Moves the content to the rest position of the current state. */
    public final Runnable loadMoreRunnable = this::settle;
    RefreshListener listener;

    private final ProgressBar header;
    private final int touchSlop;
    private final int trigger;
    private float downY;
    private float offset;
    /** 0 no drag, 1 pulling down to refresh, 2 pulling up to load more. */
    private int dragMode;

    public PowerRefreshLayout(Context context) {
        this(context, null);
    }

    public PowerRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (56 * context.getResources().getDisplayMetrics().density);
        header = new ProgressBar(context);
        header.setVisibility(INVISIBLE);
        addView(header, new LayoutParams(trigger, trigger, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        settle();
    }

    public void changeState(int state) {
        if (refreshFooter != null) {
            refreshFooter.onStateChanged(state);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footerView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The footer waits just below the bottom edge until the content is pulled up.
        if (footerView != null) {
            footerView.layout(0, getHeight(), getWidth(), getHeight() + footerView.getMeasuredHeight());
        }
    }

    private boolean startDrag(float dy) {
        View content = content();
        if (dragMode != 0 || listener == null || content == null || refreshing || loadingMore) {
            return dragMode != 0;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            dragMode = 1;
        } else if (dy < -touchSlop && footerView != null && !content.canScrollVertically(1)) {
            dragMode = 2;
            changeState(ItemTypes.TYPE_10);
        }
        return dragMode != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragMode = 0;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = 0;
                return listener != null;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev.getY() - downY)) {
                    // Half the finger's travel, and only in the direction of the drag.
                    float dy = (ev.getY() - downY) / 2;
                    setOffset(dragMode == 1 ? Math.max(dy, 0) : Math.min(dy, 0));
                    if (dragMode == 2) {
                        changeState(-offset >= trigger ? ItemTypes.TYPE_11 : ItemTypes.TYPE_10);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int mode = dragMode;
                dragMode = 0;
                if (mode == 1 && offset >= trigger) {
                    setRefreshing(true);
                    listener.onRefresh();
                } else if (mode == 2 && -offset >= trigger) {
                    listener.onLoadMore();
                }
                settle();
                return true;
            default:
                return true;
        }
    }

    private void setOffset(float offset) {
        this.offset = offset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (footerView != null) {
            footerView.setTranslationY(offset);
        }
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
    }

    final void settle() {
        int footerHeight = footerView == null ? 0 : footerView.getHeight();
        setOffset(refreshing ? trigger : loadingMore ? -footerHeight : 0);
    }
}
