package com.elvetec.yier.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * A choosable option tag. A colour tag is a swatch of its colour; a plain tag shows its text on
 * the given background. Both get a border, thicker while checked, and fade when disabled.
 */
@SuppressLint("AppCompatCustomView")
public class ChoiceTagView extends TextView implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private final boolean colorTag;
    private final float density;
    private boolean checked;

    public ChoiceTagView(Context context, int color, boolean colorTag) {
        super(context);
        this.color = color;
        this.colorTag = colorTag;
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        return checked ? mergeDrawableStates(state, CHECKED_STATE) : state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        float stroke = (checked ? 2 : 1) * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(checked ? Color.BLACK : Color.LTGRAY);
        canvas.drawRect(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2, paint);
        if (!colorTag) {
            super.onDraw(canvas);
        }
    }
}
