/*
 * Gives view types 30 and 31 a bottom gap that depends on whether the next item has the same type,
 * and gives types above 1000 a 30 dp top gap. The last item has no next item, so top stays -1 and
 * it returns with no offsets at all.
 */
package com.elvetec.yier.view.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvetec.yier.util.ViewInflater;

public final class TypedSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect outRect, View v, RecyclerView recycler, RecyclerView.State state) {
        int curPos = recycler.getChildAdapterPosition(v);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        int cur = adapter.getItemViewType(curPos);
        int top = -1;
        if (curPos < adapter.getItemCount() - 1) {
            top = adapter.getItemViewType(curPos + 1);
        }
        if (top == -1) { return; }

        switch (cur) {
            case 30:
                // Example: type 31 followed by another 31 gets 18 dp below, and followed by a
                // type-30 item gets 20 dp; type 30 gets 15 or 20 dp likewise.
                if (cur != top) {
                    outRect.bottom = ViewInflater.dpToPx(recycler.getContext(), 20.0);
                } else {
                    outRect.bottom = ViewInflater.dpToPx(recycler.getContext(), 15.0);
                }
                break;
            case 31:
                if (cur != top) {
                    outRect.bottom = ViewInflater.dpToPx(recycler.getContext(), 20.0);
                } else {
                    outRect.bottom = ViewInflater.dpToPx(recycler.getContext(), 18.0);
                }
                break;
        }

        if (cur > 1000) {
            outRect.top = ViewInflater.dpToPx(recycler.getContext(), 30.0);
        }
    }
}
