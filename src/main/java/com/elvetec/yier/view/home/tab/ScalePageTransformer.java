/*
 * ViewPager transformer that shrinks pages linearly from full size at the centre to minScale one
 * page away, and keeps them at minScale further out. The pivot moves with the position so that a
 * shrinking page stays anchored toward the centre page: it sits at pageWidth on the far left,
 * passes through mid-width, and reaches 0 on the far right. MIN_SCALE (0.8) and CENTER_RATIO (0.5)
 * are set in the static block, which runs before any instance copies MIN_SCALE into minScale.
 */
package com.elvetec.yier.view.home.tab;

import kotlin.jvm.internal.Intrinsics;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Scales pages down towards the minimum scale as they move away from the centre.
 */
public final class ScalePageTransformer implements ViewPager.PageTransformer {

    public static final Companion Companion;

    private static float MIN_SCALE;

    private static float CENTER_RATIO;

    private final float minScale = MIN_SCALE;

    @Override
    public final void transformPage(View view, float position) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        int pageWidth = view.getWidth();
        // The integer division happens before the cast: a height of 301 gives a pivot of 150, not
        // 150.5.
        view.setPivotY((float) (view.getHeight() / 2));
        view.setPivotX((float) (pageWidth / 2));
        // Positions beyond two pages are halved and negated: 3 becomes -1.5 and takes the
        // left-side branch, while -3 becomes 1.5 and takes the right-side branch.
        if (Math.abs(position) > 2.0f) {
            position = (-position) / 2.0f;
        }
        if (position < -1.0f) {
            view.setScaleX(this.minScale);
            view.setScaleY(this.minScale);
            view.setPivotX((float) pageWidth);
        } else if (position <= 1.0f) {
            float currentFraction;
            float currentFactor;
            if (position < 0.0f) {
                // At -0.5 this gives 0.5 × 0.2 = 0.1, so scale 0.9 and a pivot at 0.75 × width. At
                // -1 it reaches 0.8 with the pivot at the right edge, matching the branch above.
                currentFraction = (1.0f + position) * (1.0f - this.minScale);
                currentFactor = this.minScale + currentFraction;
                float pivotY = currentFactor;
                view.setScaleX(currentFactor);
                view.setScaleY(pivotY);
                view.setPivotX(((float) pageWidth) * (CENTER_RATIO + (CENTER_RATIO * (-position))));
            } else {
                // Mirror of the left side. At 0.5 the scale is 0.9 with the pivot at 0.25 × width;
                // at 0 it is 1 with the pivot at mid-width; at 1 it is 0.8 with the pivot at 0,
                // matching the branch below.
                currentFraction = (1.0f - position) * (1.0f - this.minScale);
                currentFactor = this.minScale + currentFraction;
                float pivotY = currentFactor;
                view.setScaleX(currentFactor);
                view.setScaleY(pivotY);
                view.setPivotX(((float) pageWidth) * ((1.0f - position) * CENTER_RATIO));
            }
        } else {
            view.setPivotX(0.0f);
            view.setScaleX(this.minScale);
            view.setScaleY(this.minScale);
        }
    }

    static {
        MIN_SCALE = 0.8f;
        CENTER_RATIO = 0.5f;
        Companion = new Companion();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
