/*
 * Layout whose children are drawn only inside a circle centered on its top-left corner, with the
 * circle's size set by progress and by the direction flag. animateReveal sets the direction to
 * expanding and runs a decelerating animator from 0 to 1 that reports to a RevealUpdateListener
 * built around this layout.
 */
package com.elvetec.yier.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 渐变的LinearLayout*/
public class GradientLinearLayout extends TintLinearLayout {
  boolean expanding = true;

  private boolean unused = false;
  private Interpolator interpolator = new DecelerateInterpolator();
  Path clipPath = new Path();

  /**
   * 渐变的进度*/
  float progress;

  public GradientLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public GradientLinearLayout(Context context) {
    this(context, null);
  }

  public GradientLinearLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  // 以左上角为圆心，按进度裁剪子视图的绘制区域
  @Override protected void dispatchDraw(Canvas canvas) {
    int radius = Math.max(getWidth(), getHeight());
    float f = expanding
        ? radius * progress
        : radius * (1 - progress)
      ;
    clipPath.reset();
    // The radius is f times √2: on a 300 by 200 view at progress 0.5, f is 150 and the radius is
    // about 212; at 1 it is about 424, which covers the whole view. progress starts at 0, so the
    // children stay hidden until it changes.
    clipPath.addCircle(0, 0, (float) Math.hypot(f, f), Path.Direction.CW);
    canvas.clipPath(clipPath);
    super.dispatchDraw(canvas);
  }

  @Override public void draw(Canvas canvas) {
    super.draw(canvas);
  }

  public final void animateReveal(long duration) {
    expanding = true;

    ValueAnimator animator = ValueAnimator.ofFloat(0, 1f);
    animator.setInterpolator(interpolator);
    animator.setDuration(duration);
    animator.addUpdateListener(new RevealUpdateListener(this));
    animator.start();
  }
}
