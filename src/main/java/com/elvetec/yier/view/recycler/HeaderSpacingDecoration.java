/*
 * Gives view types 30 and 31 a bottom gap that depends on whether the item above has the same
 * type, and gives types above 1000 a 15 dp top gap. Unlike the detail decoration it does not
 * return early at position 0. The first item therefore compares against -1 and takes the
 * "different type" branch.
 */
package com.elvetec.yier.view.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvetec.yier.util.ViewInflater;

public final class HeaderSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView recycler, RecyclerView.State state) {
        int curPos = recycler.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        int cur = adapter.getItemViewType(curPos);
        int top = -1;
        if (curPos > 0) {
            top = adapter.getItemViewType(curPos - 1);
        }

        switch (cur) {
            case 30:
                // Example: a type-30 item after a type-31 item gets 15 dp below; a second
                // consecutive type-30 item gets 10 dp below.
                if (cur != top) {
                    outRect.bottom = ViewInflater.dpToPx(recycler.getContext(), 15.0);
                } else {
                    outRect.bottom = ViewInflater.dpToPx(recycler.getContext(), 10.0);
                }
                break;
            case 31:
                if (cur != top) {
                    outRect.bottom = ViewInflater.dpToPx(recycler.getContext(), 15.0);
                } else {
                    outRect.bottom = ViewInflater.dpToPx(recycler.getContext(), 10.0);
                }
                break;
        }

        // Applied after the switch, for any position including 0.
        if (cur > 1000) {
            outRect.top = ViewInflater.dpToPx(recycler.getContext(), 15.0);
        }

    }
}
