/*
 * An ImageView that makes itself square by copying whichever side is not AT_MOST into the other as
 * an exact size.
 */
package com.elvetec.yier.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A width mode of EXACTLY or UNSPECIFIED makes the height an exact copy of the width size:
        // EXACTLY 200 gives 200x200. An UNSPECIFIED width carrying size 0 gives zero height.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.AT_MOST) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY));

        } else if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.AT_MOST) {
            // Reached only when the width is AT_MOST and the height is not; the width becomes an
            // exact copy of the height size.
            super.onMeasure(MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            // neither side is fixed, measure normally so a dimension is always set
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
