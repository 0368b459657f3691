/*
 * A banner ViewPager that moves forward one page on a timer. It sizes itself to a 375:220 shape
 * unless measureAsIs is set. Auto-scroll starts on attach and stops on detach; a touch-down or
 * move pauses it, and any other touch action restarts it. startAutoScroll and scheduleNext post
 * message 0, and the handler moves to the next page and reposts it, so the loop runs while
 * autoScrolling is true. A PageSelectedListener added through addOnPageChangeListener is kept so
 * its autoScrolled flag can mark timer-driven page changes.
 */
package com.elvetec.yier.view.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elvetec.yier.event.IndexedLabelEvent;
import com.elvetec.yier.event.RxBus;

import java.lang.ref.WeakReference;

/**
 * 商品主页banner
 */

public class ProductViewPager extends ViewPager {
    @SuppressWarnings("unused")
    private static final String TAG = ProductViewPager.class.getSimpleName();

    /**
     * Delay in milliseconds between automatic page moves.
     */
    private long delayTime = 5000; //轮播时间间隔
    /**
     * When true, onMeasure keeps the parent's specs instead of forcing the banner ratio.
     */
    protected boolean measureAsIs;

    /**
     * Gates both page moves and rescheduling; stopAutoScroll clears it.
     */
    private boolean autoScrolling;

    public ProductViewPager(Context context) {
        this(context, null);
    }

    public ProductViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        RxBus.getInstance().subscribe2(this.getContext(), IndexedLabelEvent.class,
                new ViewPagerLifecycleAction(this), Throwable::printStackTrace);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down and move pause the timer, while up, cancel and every other action restart it. A
        // drag therefore holds the page still until the finger lifts.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                stopAutoScroll();
                break;
            default:
                startAutoScroll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A tick that is already pending keeps its old delay; the new value applies from the next
     * scheduleNext call.
     */
    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }


    /**
     * Created during field initialisation, before the constructor body runs, using the pager's
     * context.
     */
    private WeakHandler autoScrollHandler = new WeakHandler(getContext()) {
        @Override
        public void onSafeMessage(Message msg) {
            try {
                if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                    return;
                }
                switch (msg.what) {
                    case 0:
                        // When auto-scroll is off, no page moves, and scheduleNext below does
                        // nothing either.
                        if (autoScrolling) {
                            PagerAdapter adapter = getAdapter();
                            // nextIndex is not wrapped back to 0 here.
                            int nextIndex = getCurrentItem() + 1;

                            if (null != adapter && adapter.getCount() > 0) {
                                if (null != pageChangeListener) {
                                    // Marks the coming page change as timer-driven before
                                    // setCurrentItem fires the listener.
                                    pageChangeListener.autoScrolled = true;
                                }
                                // With an empty or missing adapter, the else branch stops the
                                // loop.
                                setCurrentItem(nextIndex, true);
                            } else {
                                stopAutoScroll();
                            }
                        }
                        scheduleNext(delayTime);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception stops auto-scroll instead of escaping the handler.
                stopAutoScroll();
            }

        }
    };

    /**
     * Keeps the context only weakly, so pending messages do not hold it. Messages are dropped once
     * it is gone or, if it is an Activity, finishing.
     */
    static abstract class WeakHandler extends Handler {
        private final WeakReference<Context> contextRef;

        WeakHandler(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = contextRef.get();
            if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;
            onSafeMessage(msg);
        }

        public abstract void onSafeMessage(Message msg);
    }

    /**
     * Only the most recently added PageSelectedListener is tracked; other listener types pass
     * through untracked.
     */
    @Nullable
    private PageSelectedListener pageChangeListener;

    public final void startAutoScroll() {
        autoScrolling = true;
        scheduleNext(delayTime);
    }

    public final void stopAutoScroll() {
        try {
            if (null != pageChangeListener) {
                pageChangeListener.autoScrolled = false;
            }
            autoScrolling = false;
            // Drops the pending tick, so no page moves happen until auto-scroll is started again.
            autoScrollHandler.removeMessages(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleNext(long time) {
        if (autoScrolling) {
            // Removing first leaves a single pending tick, so repeated starts from touches don't
            // stack up into faster scrolling.
            autoScrollHandler.removeMessages(0);
            autoScrollHandler.sendEmptyMessageDelayed(0, time);
        }
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (listener instanceof PageSelectedListener) {
            this.pageChangeListener = (PageSelectedListener) listener;
        }
        super.addOnPageChangeListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!measureAsIs) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // A 375px width gives 220px, and 1080px gives 633px (633.6 truncated).
            int height = (int) (width * 220.0f / 375.0f);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach restarts the timer, so a pager added to a window again resumes scrolling.
        startAutoScroll();
    }

    public abstract static class PageSelectedListener implements OnPageChangeListener {
        /**
         * Set true just before a timer-driven move and false whenever auto-scroll stops. Code in
         * this package can read it to tell automatic changes from user swipes.
         */
        boolean autoScrolled = false;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Forwards to onPageSelectedIndex, the one method a subclass must supply.
            onPageSelectedIndex(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        public abstract void onPageSelectedIndex(int index);
    }
}
