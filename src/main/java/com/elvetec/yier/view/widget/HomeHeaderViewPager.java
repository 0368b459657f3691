/*
 * Home header pager measured 200/375 as tall as it is wide. Its two-argument constructor uses
 * reflection to replace ViewPager's private mScroller with an AutoScroller. The AutoScroller
 * forces every startScroll to 500 ms, and after abortAnimation it can jump the owner one page
 * ahead without animation unless skipAutoScroll is set. onAttachedToWindow moves one page forward
 * and then sets skipAutoScroll.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 首頁的头部
 */
public class HomeHeaderViewPager extends ProductViewPager {
    public HomeHeaderViewPager(Context context) {
        super(context);
    }

    public HomeHeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 通过反射替换ViewPager的mScroller
        try {
            // Any reflection failure is swallowed and scroller stays null, so the pager keeps its
            // stock scroller; the one-argument constructor never installs an AutoScroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            scroller = new AutoScroller(context, new DecelerateInterpolator());
            scroller.owner = this;
            mScroller.set(this, scroller);
        } catch (Exception e) {
        }
    }

    private AutoScroller scroller;

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Advances one page without animation each time the view is attached.
        setCurrentItem(getCurrentItem() + 1, false);

        if (scroller != null) {
            // In this file skipAutoScroll is only ever set to true, here, so the jump in
            // abortAnimation can run only before the first attach.
            scroller.skipAutoScroll = true;
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 375 gives a height of 200, and 1080 gives 576.
        float mHeight = mWidth * 200f / 375;
        int measureSpec = MeasureSpec.makeMeasureSpec((int) mHeight, MeasureSpec.EXACTLY);

        measureAsIs = true;

        super.onMeasure(widthMeasureSpec, measureSpec);
    }

    /**
     * 滚动时长固定为500毫秒的Scroller
     */
    static final class AutoScroller extends Scroller {
        HomeHeaderViewPager owner;

        public AutoScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        boolean skipAutoScroll;

        @Override public final void startScroll(int startX, int startY, int dx, int dy) {
            // Both overloads pass 500, so any duration ViewPager asks for is ignored.
            super.startScroll(startX, startY, dx, dy, 500);
        }

        @Override public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, 500);
        }

        @Override
        public final void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
            super.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        // 滚动被中断时直接翻到下一页
        @Override public final void abortAnimation() {
            super.abortAnimation();

            if (owner != null && !skipAutoScroll) {
                owner.setCurrentItem(owner.getCurrentItem() + 1, false);
            }
        }

    }

}
