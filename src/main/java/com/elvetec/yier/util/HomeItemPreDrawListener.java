/*
 * Collapses long home item descriptions: before the text view draws, the listener measures its
 * line count once, caches it in item.rank, clamps the text to two lines with a more view that
 * expands on click, and sets bottom padding; expand is the click action.
 */
package com.elvetec.yier.util;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.elvetec.yier.api.home.mode.HomeInfo;

public final class HomeItemPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final TextView textView;
    final HomeInfo.Item item;
    final View moreView;

    public HomeItemPreDrawListener(TextView textView, HomeInfo.Item item, View moreView) {
        this.textView = textView;
        this.item = item;
        this.moreView = moreView;
    }

    @Override
    public final boolean onPreDraw() {
        boolean preDraw = false;
        try {
            // Until the text has a layout it returns false and stays registered, so it runs again
            // on the next pass.
            if (textView.getLayout() != null) {
                if (item.visible) {
                    final int paddingIn = ViewInflater.dpToPx(textView.getContext(), 25);
                    textView.setPadding(0, 0, 0, paddingIn);

                    moreView.setVisibility(View.GONE);
                    textView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Expanded items draw this frame; the other branch returns false so the frame
                    // is skipped and redrawn with the new line limit.
                    preDraw = true;
                } else {
                    // rank 0 means not yet measured; storing the count on the item lets later
                    // binds of the same item skip measuring.
                    if (item.rank == 0) {
                        item.rank = textView.getLineCount();
                        Log.e("TAG", "onPreDraw: lineCount:" + item.rank);
                        if (item.rank > 2) {
                            textView.setMaxLines(2);
                            moreView.setVisibility(View.VISIBLE);
                            moreView.setOnClickListener(new ExpandClickListener(item, textView, moreView));
                        } else {
                            moreView.setVisibility(View.GONE);
                        }
                    }


                    // Single-line items get 35 instead of 25.
                    int paddingIn = ViewInflater.dpToPx(textView.getContext(), item.rank == 1 ? 35 : 25);

                    textView.setPadding(0, 0, 0, paddingIn);
                    moreView.setPadding(moreView.getPaddingLeft(), 0, 0, paddingIn);

                    textView.getViewTreeObserver().removeOnPreDrawListener(this);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return preDraw;
    }

    final static void expand(com.elvetec.yier.api.home.mode.HomeInfo.Item i, TextView textView, View moreView) {
        i.visible = true;
        textView.setMaxLines(100);
        moreView.setVisibility(View.GONE);
    }
}
