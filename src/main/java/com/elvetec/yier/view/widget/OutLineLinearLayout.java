/*
 * A LinearLayout that converts a 2dp top offset to pixels and hands it, with itself, to a runnable
 * posted from the constructor.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elvetec.yier.util.ViewInflater;

public class OutLineLinearLayout extends LinearLayout {
    public OutLineLinearLayout(Context context) {
        this(context, null);
    }

    public OutLineLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OutLineLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final int topOffset = ViewInflater.dpToPx(context, 2.0);
        // Posted rather than run inline, so the work happens later from the view's message queue
        // and not during construction.
        post(new OutlineSetupRunnable(this, topOffset));
    }
}
