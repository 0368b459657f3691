/*
 * A TextView that measures normally, then measures again as a square whose side is the larger of
 * the two measured sizes.
 */
package com.elvetec.yier.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class SquareTextView extends TextView {
    public SquareTextView(Context context) {
        this(context, null);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getMeasuredHeight();
        getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text measuring 120x40 becomes 120x120. The second pass uses EXACTLY, so the result can
        // exceed what the parent allowed.
        int max = Math.max(getMeasuredWidth(), getMeasuredHeight());
        widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(max), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }
}
