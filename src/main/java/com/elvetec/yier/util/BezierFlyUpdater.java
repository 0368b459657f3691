/*
 * Moves a view along a path on every animation frame: the animated fraction becomes a point from
 * the BezierEvaluator, the view is translated there, and the helper's badge then rotates it.
 */
package com.elvetec.yier.util;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

final class BezierFlyUpdater implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        FlyToCartHelper helper = flyer;
        BezierEvaluator path = this.path;
        View view = this.view;

        PointF pointF = path.pointAt(animation.getAnimatedFraction());
        view.setTranslationX(pointF.x);
        view.setTranslationY(pointF.y);
        // Rotation uses the same fraction, so the view makes one full turn over the flight.
        helper.badge.rotateView(view, animation);
    }

    private final FlyToCartHelper flyer;
    private final BezierEvaluator path;
    private final View view;

    BezierFlyUpdater(FlyToCartHelper flyer, BezierEvaluator path, View view) {
        this.flyer = flyer;
        this.path = path;
        this.view = view;
    }
}
