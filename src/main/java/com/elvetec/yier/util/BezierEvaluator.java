/*
 * Computes points on a quadratic Bezier curve from three control points, so an animator can move a
 * PointF along the curve as its fraction runs from 0 to 1.
 */
package com.elvetec.yier.util;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/** Evaluates a quadratic Bezier curve through three control points. */
public final class BezierEvaluator implements TypeEvaluator {
    private PointF[] points;

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        // The start and end values from the animator are ignored; only the stored control points
        // shape the result.
        return pointAt(f);
    }

    public BezierEvaluator(PointF... pointFArr) {
        this.points = pointFArr;
    }

    /**
     * Needs at least three points. At f = 0.5 the weights are 0.25, 0.5 and 0.25, so points (0,0),
     * (10,20), (20,0) give (10,10).
     */
    public final PointF pointAt(float f) {
        float f2 = 1.0f - f;
        PointF pointF = this.points[0];
        PointF pointF2 = this.points[1];
        PointF pointF3 = this.points[2];
        float x = f2 * f2 * pointF.x + 2.0f * f * f2 * pointF2.x + f * f * pointF3.x;
        float y = f2 * (2.0f * f) * pointF2.y + pointF.y * (f2 * f2) + f * f * pointF3.y;
        return new PointF(x, y);
    }
}
