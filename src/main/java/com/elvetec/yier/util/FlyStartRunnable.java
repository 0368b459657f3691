/*
 * Posted by FlyToCartHelper, it starts the flight: the flying view is centered over the from
 * view's screen position, a three-point path is built ending centered on the top of the to view,
 * and the badge's linear animator drives it. When the animation ends the flying view is detached
 * and the count badge is refreshed with its bounce.
 */
package com.elvetec.yier.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class FlyStartRunnable implements Runnable {
  private final FlyToCartHelper flyer;
  private final View from;
  private final View view;
  private final View to;

  @Override
  public final void run() {
    FlyToCartHelper helper = flyer;
    View from = this.from;
    final View view = this.view;
    View to = this.to;

    Point startPos = new Point();
    {
      int[] vp = new int[2];
      from.getLocationOnScreen(vp);
      startPos.x = vp[0];
      startPos.y = vp[1];
    }
    // Centers horizontally over from, e.g. from at x 100 and width 80 with a 40 px wide view gives
    // translationX 120.
    view.setTranslationX(startPos.x + (from.getWidth() - view.getMeasuredWidth()) * 0.5f);
    view.setTranslationY(startPos.y);
    view.setVisibility(View.VISIBLE);

    final TextView countView = helper.badge.getCountView();
    float x = view.getTranslationX();
    float y = view.getTranslationY();
    Point toPos = new Point();
    {
      int[] vp = new int[2];
      to.getLocationOnScreen(vp);
      toPos.x = (int) (vp[0] + to.getWidth() * 0.5f);
      toPos.y = vp[1];
    }

    // The control point is raised by 0.8 of the horizontal distance and offset from the target
    // toward the start by the same amount; e.g. x 120 and target 520 give deltaY 320 and control
    // (200, y - 320).
    final float deltaY = 0.8f * Math.abs(x - toPos.x);
    float controlX = (x - toPos.x > 0) ? toPos.x + deltaY : toPos.x - deltaY;
    PointF endPos = new PointF(toPos.x - view.getMeasuredWidth() * 0.5f, toPos.y);

    PointF[] points = new PointF[]{new PointF(x, y), new PointF(controlX, y - deltaY), endPos};
    BezierEvaluator path = new BezierEvaluator(points);
    ValueAnimator animator = CountBadgeBase.createLinearAnimator();
    animator.addUpdateListener(new BezierFlyUpdater(helper, path, view));

    animator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ((ViewGroup)(view.getParent())).removeView(view);
        FlyStartRunnable.this.flyer.badge.updateCountBadge(true, countView);
      }});
    animator.start();
  }

  FlyStartRunnable(FlyToCartHelper flyer, View from, View view, View to) {
    this.flyer = flyer;
    this.from = from;
    this.view = view;
    this.to = to;
  }
}
