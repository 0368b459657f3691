/*
 * Gives a view a rectangular outline that starts topOffset pixels below its top and spans its full
 * width and height.
 */
package com.elvetec.yier.view.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

final class OutLineLinearLayoutOutlineProvider extends ViewOutlineProvider {
    final OutLineLinearLayout outlineLayout;
    final int topOffset;

    OutLineLinearLayoutOutlineProvider(OutLineLinearLayout outlineLayout, int topOffset) {
        this.outlineLayout = outlineLayout;
        this.topOffset = topOffset;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The view's size is read each time the outline is requested. With a 2px offset on a
        // 100x40 view, the rect runs from 0,2 to 100,40.
        outline.setRect(0, topOffset, view.getWidth(), view.getHeight());
    }
}
