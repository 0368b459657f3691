/*
 * With fly set, the badge's anchor view is attached hidden to the activity's decor view and flies
 * from the target view toward the start view; otherwise the count badge is only refreshed without
 * animation.
 */
package com.elvetec.yier.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class FlyToCartHelper {
  CountBadgeBase badge;

  public FlyToCartHelper(CountBadgeBase badge) {
    this.badge = badge;
  }

  public final void flyToCart(boolean fly) {
    if (fly) {
      View startView = badge.getStartView();
      View anchorView = badge.getAnchorView();

      // The anchor's context must be an Activity and the anchor must have no parent, or the cast
      // or addView throws.
      final ViewGroup rootView = (ViewGroup) ((Activity) anchorView.getContext()).getWindow().getDecorView();
      rootView.addView(anchorView);

      anchorView.setVisibility(View.INVISIBLE);
      View target = badge.getTargetView();
      startView.post(new FlyStartRunnable(this, target, anchorView, startView));
    } else {
      badge.updateCountBadge(false, badge.getCountView());
    }
  }
}
