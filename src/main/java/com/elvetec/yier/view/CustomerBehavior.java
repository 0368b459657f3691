/*
 * A CoordinatorLayout behavior that slides its child out of sight above as a sibling RecyclerView
 * scrolls, and back down as it scrolls back. On the first dependent-view change, the RecyclerView
 * is placed just below the child. After that, nested scroll distances move only the child, within
 * a range from its full height above its place down to zero.
 */
package com.elvetec.yier.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomerBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * The child's current vertical shift, always kept between minus the child's height and 0.
     */
    private int offset;

    private boolean offsetApplied;

    public CustomerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean scrolling;

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Placement happens only once, so later changes to the RecyclerView do not move it back
        // under the child.
        if (!offsetApplied) {
            dependency.setY(child.getY() + child.getHeight());
            offsetApplied = true;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {

        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Every nested scroll, on any axis, is accepted, so onNestedScroll receives all of them.
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

        int previousOffset = offset;
        // Example with height 100, offset -30 and dyConsumed 50: max(-80, -100) is -80 and
        // min(-80, 0) is -80, so the child moves up 50. With dyConsumed 90 the offset clamps at
        // -100.
        offset = Math.min(Math.max(offset - dyConsumed, -child.getHeight()), 0);
        if (previousOffset == offset) {
            // Offset is already at its bound
            scrolling = false;
        } else {
            // offsetTopAndBottom is relative, so only the change in offset is applied.
            child.offsetTopAndBottom(offset - previousOffset);
            scrolling = true;
        }
    }
}
