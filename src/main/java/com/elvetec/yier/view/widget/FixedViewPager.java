/*
 * ViewPager whose touch handling and touch interception both catch IllegalArgumentException from
 * the superclass and print its stack trace instead of letting it propagate.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 忽略触摸处理中抛出的IllegalArgumentException的ViewPager*/
public class FixedViewPager extends ViewPager {
    public FixedViewPager(Context context) {
        super(context);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean state = false;
        try {
            state = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // After the exception state is still false, so the event is reported as not handled.
            e.printStackTrace();
        }
        return state;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean state = false;
        try {
            state = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Here false means the pager does not intercept, and the event stays with its
            // children.
            e.printStackTrace();
        }
        return state;
    }
}
