package com.elvetec.yier.view.widget;

import android.animation.ValueAnimator;

/**
 * Feeds the animated value into the layout's reveal progress and redraws it.
 */
final class RevealUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final GradientLinearLayout layout;

    RevealUpdateListener(GradientLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        layout.progress = (float) animation.getAnimatedValue();
        layout.invalidate();
    }
}
