/*
 * Base for the cart count badge: subclasses supply the count text view and the views a flying item
 * uses, while the shared code spins the flying view, creates its 600 ms linear animator and
 * refreshes the badge text from CartStore.getCount.
 */
package com.elvetec.yier.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

public abstract class CountBadgeBase {
  public abstract TextView getCountView();

  public abstract View getAnchorView();

  public abstract View getTargetView();

  public abstract View getStartView();

  public void rotateView(View toRotate, ValueAnimator animator) {
    // One full revolution as the fraction goes from 0 to 1.
    toRotate.setRotation(360f * animator.getAnimatedFraction());
  }

  /**
   * Bouncy interpolator for the count badge.
   */
  private static final Interpolator bounceInterpolator = new BounceInterpolator();

  public static ValueAnimator createLinearAnimator() {
    ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(600);
    animator.setInterpolator(linearInterpolator);
    return animator;
  }

  private static final Interpolator linearInterpolator = new LinearInterpolator();

  public final void updateCountBadge(boolean animate, final TextView countBadge) {
    final int count = CartStore.getCount();
    if (count > 0) {
      if (animate) {
        final AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            countBadge.setScaleX(1f);
            countBadge.setScaleY(1f);
            countBadge.setText(String.valueOf(count));
            countBadge.setVisibility(View.VISIBLE);
          }
        };
        // The badge grows to 1.1x over 200 ms with a bounce; the new count is written only when
        // that ends, and the scale is reset to 1 then.
        countBadge.animate().setDuration(200).setInterpolator(bounceInterpolator).scaleX(1.1f).scaleY(1.1f).setListener(listener).start();
      } else {
        countBadge.setText(String.valueOf(count));
        countBadge.setVisibility(View.VISIBLE);
      }
    } else {
      // Zero or negative counts clear the text and use INVISIBLE, so the badge keeps its layout
      // space.
      countBadge.setText(null);
      countBadge.setVisibility(View.INVISIBLE);
    }
  }
}
