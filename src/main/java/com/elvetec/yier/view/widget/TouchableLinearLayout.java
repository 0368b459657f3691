/*
 * ForegroundLinearLayout that keeps every touch to itself: children never receive touch events,
 * and the layout handles them through the inherited onTouchEvent.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.support.design.internal.ForegroundLinearLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchableLinearLayout extends ForegroundLinearLayout {

    public TouchableLinearLayout(Context context) {
        super(context);
    }

    public TouchableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting already at the down event routes the whole gesture to this layout's
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
