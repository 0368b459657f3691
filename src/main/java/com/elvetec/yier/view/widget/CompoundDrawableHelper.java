package com.elvetec.yier.view.widget;

import android.util.AttributeSet;
import android.widget.TextView;

import com.elvetec.yier.util.ThemeTintManager;

/**
 * Keeps a text view's compound drawable resources (left, top, right, bottom) in step with the
 * theme.
 */
public class CompoundDrawableHelper extends TintHelper {
    private static final int[] ATTRS = {android.R.attr.drawableLeft, android.R.attr.drawableTop,
            android.R.attr.drawableRight, android.R.attr.drawableBottom};
    private final int[] resIds = new int[4];

    public CompoundDrawableHelper(TextView view, ThemeTintManager tintManager) {
        super(view, tintManager);
    }

    @Override
    void readAttributes(AttributeSet attrs) {
        for (int i = 0; i < ATTRS.length; i++) {
            resIds[i] = attrResource(attrs, ATTRS[i]);
        }
    }

    public void onCompoundDrawablesSet() {
        if (!applying) {
            java.util.Arrays.fill(resIds, 0);
        }
    }

    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        resIds[0] = left;
        resIds[1] = top;
        resIds[2] = right;
        resIds[3] = bottom;
        set();
    }

    @Override
    public void tint() {
        if (resIds[0] == 0 && resIds[1] == 0 && resIds[2] == 0 && resIds[3] == 0) {
            return;
        }
        set();
    }

    /** Sets the four drawables from the ids, none where an id is 0. */
    private void set() {
        apply(() -> ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(
                resIds[0] == 0 ? null : load(resIds[0]), resIds[1] == 0 ? null : load(resIds[1]),
                resIds[2] == 0 ? null : load(resIds[2]), resIds[3] == 0 ? null : load(resIds[3])));
    }
}
