/*
 * Wraps a window's first child in this FrameLayout so the SDK can watch taps on that window. The
 * constructor scans the child's view tree for running animations. If a finite one is active, the
 * tree is left as it is, and for a popup below API 23 the root is also marked ignored. Otherwise
 * the child is moved inside this wrapper, focus is restored and the infinite animations found by
 * the scan are restarted. While attached, the wrapper keeps layout and scroll listeners
 * registered, and each finger-up while auto tracking is on submits a DecorViewScanTask at the
 * touch point; touches are never consumed.
 */
package com.prilania.cysdk.hook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.listeners.GestureListener;
import com.prilania.cysdk.listeners.GlobalLayoutListener;
import com.prilania.cysdk.listeners.ScrollChangeListener;
import com.prilania.cysdk.net.TaskScheduler;
import com.prilania.cysdk.task.DecorViewScanTask;
import com.prilania.cysdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class HookedViewGroup extends FrameLayout {

    private String TAG = "HViewGroup";
    /**
     * Set by computeDuration during the constructor's scan, and read right after it to decide
     * whether to hook.
     */
    private boolean hasInfiniteAnimation = false;
    private boolean hasFiniteAnimation = false;
    /**
     * Infinite animations collected by the scan; they are restarted after the move and then the
     * list is set to null, so the scan is only meant to run inside the constructor.
     */
    private List<Animation> pendingAnimations = new ArrayList<Animation>();
    private int animationCounter = 0;
    private View mView;
    private String hookTag;
    private GestureDetector gestureDetector;
    private boolean settingTag = false;
    private ActivityLifecycleListener messageProcessor;
    /**
     * Kept in fields so the same listener objects that are added on attach can be removed on
     * detach.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new GlobalLayoutListener();
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ScrollChangeListener();

    public HookedViewGroup(Context ctx, ViewGroup currentRootView, String tag) {
        super(ctx);
        hookTag = tag;
        gestureDetector = new GestureDetector(ctx, new GestureListener());
        currentRootView.requestLayout();
        messageProcessor = getMessageProcessor();
        View currentDecorView = currentRootView.getChildAt(0);
        // Must run before the check below, because the scan is what sets hasFiniteAnimation and
        // fills pendingAnimations.
        long maxAnimationDelay = findMaxDuration(currentDecorView);
        // Finite animations with a total of 0 ms, such as a duration of 0, still let the hook go
        // ahead.
        if (hasFiniteAnimation && maxAnimationDelay > 0) {
            // 有限时长的动画正在执行时不替换根视图
            if (this instanceof HookedPopupViewGroup && Build.VERSION.SDK_INT < 23) {
                Logger.logTrace("Can't hook PopupWindow with Animations on Lollipop or below, please use Animators instead.");
                SdkManager.markIgnored(currentRootView);
            } else {
                Logger.logDebug("CY.HookedViewGroup", "skip hook for " + currentRootView + " rehook after " + (maxAnimationDelay + 500) + " have infinite " + hasInfiniteAnimation);
            }
        } else {
            // The focused view is captured before its subtree is removed and re-added, then asked
            // to take focus again afterwards.
            View currentContentView = currentDecorView.findFocus();
            // The child is removed from index 0 and the wrapper is put back at index 0, so the
            // wrapper takes the child's place in the root.
            currentRootView.removeViewAt(0);
            //添加了这个view,在这个view中添加了Decoreview
            setContent(currentDecorView);
            currentRootView.addView(this, 0);
            if (currentContentView != null) {
                currentContentView.requestFocus();
            }
            for (Animation a : pendingAnimations) {
                a.startNow();
            }
            // Once the animations have been restarted, the list is released.
            pendingAnimations = null;

            Logger.logDebug("CY.HookedViewGroup", "=====hooked window " + currentRootView);
        }
    }

    public void setSettingTag(boolean tag) {
        settingTag = tag;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDetachedFromWindow() {
        // removeOnGlobalLayoutListener only exists from API 16, so older versions use the
        // deprecated removeGlobalOnLayoutListener name.
        if (android.os.Build.VERSION.SDK_INT < 16) {
            getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
        } else {
            getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDetachedFromWindow();
    }

    public ActivityLifecycleListener getMessageProcessor() {
        return ActivityLifecycleListener.getInstance();
    }

    /**
     * Replaces any earlier wrapped child, so the wrapper holds at most one content view.
     */
    private void setContent(View mView) {
        if (this.mView != null) {
            removeView(this.mView);
        }
        this.mView = mView;
        addView(this.mView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Masking drops the pointer-index bits, so a finger-up is matched however the action was
        // encoded.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                if (SdkConfig.getInstance().autoTrackEnabled) {
                    ViewParent direct = getParent();
                    if (direct == null || !(direct instanceof ViewGroup)) {
                        return false;
                    }
                    ViewParent ContentView = direct.getParent();
                    // Tracking goes on only when the grandparent is non-null and not a ViewGroup,
                    // which is the case when the wrapper's parent is the top of the view
                    // hierarchy.
                    if (ContentView == null || ContentView instanceof ViewGroup) {
                        return false;
                    } else {
                        int locScreen[] = new int[]{(int) ev.getRawX(), (int) ev.getRawY()};
                        //记录下触发的那一刻的坐标
                        SdkConfig.lastTouchLocation[0] = (int) ev.getRawX();
                        SdkConfig.lastTouchLocation[1] = (int) ev.getRawY();
                        Logger.logTrace("=======================HViewGroup=======locScreen =  (" + locScreen[0] + "," + locScreen[1] + ")");
                        SdkConfig.lastTouchTime = System.currentTimeMillis();
                        TaskScheduler.submit(
                                new DecorViewScanTask(
                                        HookedViewGroup.this,
                                        //手指触摸位置
                                        locScreen
                                )
                                , false);
                    }
                }
                break;
            default:
                break;
        }
        // Always false, so the touch still reaches the wrapped children; the wrapper only observes
        // it.
        return false;
    }

    /**
     * Returns the longest remaining time of any animation that has started but not ended, in the
     * whole subtree of v. For example, a parent running 200 ms and a child running 300 ms with
     * repeat count 2 gives max(200, 900) = 900.
     */
    private long findMaxDuration(View v) {
        long ret = 0;
        Animation a = v.getAnimation();

        if (a != null) {
            if (a.hasStarted() && !a.hasEnded()) {
                ret = computeDuration(a);
            }
        }

        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int n = vg.getChildCount();
            for (int i = 0; i < n; i++) {
                View c = vg.getChildAt(i);
                ret = Math.max(ret, findMaxDuration(c));
            }
        }

        return ret;
    }

    private long computeDuration(Animation a) {
        // The children of a set are treated as running side by side, so the set counts as its
        // longest child, not the sum of them.
        if (a instanceof AnimationSet) {
            AnimationSet set = (AnimationSet) a;
            long max = 0;
            for (Animation s : set.getAnimations()) {
                max = Math.max(max, computeDuration(s));
            }
            return max;
        } else {
            if (a.getRepeatCount() != Animation.INFINITE) {
                int repeatCount = a.getRepeatCount();
                // A repeat count of 0 counts as one run. For example, 300 ms with repeat count 2
                // gives 900.
                if (repeatCount < 0) repeatCount = 0;
                long ret = a.getDuration() * (repeatCount + 1);
                Logger.logDebug("GIO.HookedViewGroup", "got " + a + " duration=" + ret);
                hasFiniteAnimation = true;
                return ret;
            } else {
                // An infinite animation adds 0 to the total, so it never delays the hook; it is
                // only queued to be restarted after the move.
                hasInfiniteAnimation = true;
                pendingAnimations.add(a);
                Logger.logDebug("GIO.HookedViewGroup", "got infinite " + a);
            }
            return 0;
        }
    }
}
