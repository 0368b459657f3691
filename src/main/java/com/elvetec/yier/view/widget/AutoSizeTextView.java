/*
 * Shrinks the text size until the current text fits the view's padded box, allowing extra lines
 * when the height has room for them. The constructor fixes a starting size and a 15sp floor.
 * onTextChanged and onSizeChanged both call fitTextSize, which measures with a private copy of the
 * view's paint and then applies the chosen size in pixels.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 自适应文本字体大小的TextView*/
public class AutoSizeTextView extends TintTextView {
    private static float minTextSizeSp = 15;
    private static float maxTextSizeSp = 26;
    private TextPaint paint;
    private float textSize;
    private float minTextSize;

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().scaledDensity;
        paint = new TextPaint();
        paint.set(getPaint());

        textSize = getTextSize();
        // A layout text size at or below 15sp is replaced by 26sp, so fitting always starts above
        // the floor.
        if(textSize <= minTextSizeSp * density) {
            textSize = maxTextSizeSp * density;
        }
        minTextSize = minTextSizeSp * density;
    }

    /**
     * Starts from textSize each time, not from the current size, so text that becomes shorter can
     * grow back.
     */
    private void fitTextSize(String text, int w, int h) {
        // Before layout the view is 0 by 0, so calls from onTextChanged return here and
        // onSizeChanged does the fit later.
        if(w <= 0 || h <= 0) return;

        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingBottom() - getPaddingTop();
        float ratio = getLineSpacingMultiplier();
        float syncing = getLineSpacingExtra();
        float size = textSize;
        paint.setTextSize(size);
        int lines = 1;
        int s = 1;
        /**表示当前高度可容纳的行数对应的总长，用于控制截断*/
        int last = width;
        while(size > minTextSize) {
            int predictWidth = (int) paint.measureText(text);
            float v = syncing + paint.getFontMetricsInt(null) * ratio;
            // 定点数四舍五入得到行高
            int lineHeight = (int) ((long)(v * (1 << 24)) + (1 << 23) >> 24);
            // last is the width times the lines allowed; with a width of 300 and two lines it is
            // 600, so text measuring 550 stops the loop here.
            if(predictWidth < last) {
                break;
            }
            // If the height fits more lines than allowed so far, the loop retries at the same size
            // with the larger budget; otherwise the size drops by one pixel.
            s = height / lineHeight;
            if (s > lines) {
                last = width * s;
                lines = s;
                continue;
            }
            if ((size -= 1) <= minTextSize) {
                size = minTextSize;
                break;
            }
            paint.setTextSize(size);
        }
        // s holds the last computed line count; if the text fit on the first pass it is still 1
        // and the single-line settings are left alone.
        if(s >= 2) {
            setSingleLine(false);
            setMaxLines(s);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitTextSize(text.toString(), getWidth(), getHeight());
    }

    @Override protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        if(w != oldW || h != oldH) {
            fitTextSize(getText().toString(), w, h);
        }
    }
}
