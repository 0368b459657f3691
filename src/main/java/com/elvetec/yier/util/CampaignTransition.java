package com.elvetec.yier.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The campaign ticker's change: a text view whose text changed rolls the new text in from below.
 */
public final class CampaignTransition extends Transition {

    private static final String TEXT = "yier:campaign:text";

    @Override
    public void captureStartValues(TransitionValues values) {
        captureText(values);
    }

    @Override
    public void captureEndValues(TransitionValues values) {
        captureText(values);
    }

    private static void captureText(TransitionValues values) {
        if (values.view instanceof TextView) {
            values.values.put(TEXT, String.valueOf(((TextView) values.view).getText()));
        }
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null || endValues == null
                || !startValues.values.containsKey(TEXT)
                || startValues.values.get(TEXT).equals(endValues.values.get(TEXT))) {
            return null;
        }
        View view = endValues.view;
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, view.getHeight(), 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
    }
}
