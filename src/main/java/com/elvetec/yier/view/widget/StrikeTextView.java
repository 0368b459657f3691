/*
 * A themed text view that always draws its text struck through.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

public class StrikeTextView extends TintTextView {

    public StrikeTextView(Context context) {
        this(context, null);
    }

    public StrikeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrikeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setFlags replaces every paint flag, so only strike-through and anti-aliasing remain set.
        getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
