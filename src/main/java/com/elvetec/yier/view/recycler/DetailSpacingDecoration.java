/*
 * Sets each item's top gap in dp from its own view type and the view type of the item directly
 * above it, converting through ViewInflater.dpToPx; view type 41 also gets a bottom gap.
 * RecyclerView calls getItemOffsets for each child during layout, and the first item gets no
 * offsets because it has no item above to compare with. Within types 30 and 31, two items of the
 * same type in a row sit 20 dp apart, while a change of type gives 30 dp.
 */
package com.elvetec.yier.view.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvetec.yier.util.ViewInflater;

public final class DetailSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView recycler, RecyclerView.State state) {
        int curPos = recycler.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        int cur = adapter.getItemViewType(curPos);
        // -1 means no item above; at position 0 it stays -1 and the method returns without
        // touching outRect.
        int top = -1;
        if (curPos > 0) {
            top = adapter.getItemViewType(curPos - 1);
        }
        if (top == -1) { return; }

        switch (cur) {
            case 30:
                // Same type above gives 20 dp. A different type gives 30 dp, except after type 42,
                // which leaves the top offset unchanged.
                if (cur != top) {
                    if (top != 42) {
                        outRect.top = ViewInflater.dpToPx(recycler.getContext(), 30.0);
                    } else {
                        // do nothing
                    }
                } else {
                    outRect.top = ViewInflater.dpToPx(recycler.getContext(), 20.0);
                }
                break;
            case 31:
                if (cur != top) {
                    if (top != 42) {
                        outRect.top = ViewInflater.dpToPx(recycler.getContext(), 30.0);
                    }
                } else {
                    outRect.top = ViewInflater.dpToPx(recycler.getContext(), 20.0);
                }
                break;
            // Type 33 always gets 30 dp, whatever sits above it.
            case 33:
                outRect.top = ViewInflater.dpToPx(recycler.getContext(), 30.0);
                break;
            case 41:
                try {
                    // findViewHolderForAdapterPosition may return null during layout. The item
                    // view passed in is used then.
                    RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(curPos);
                    View container = holder != null ? holder.itemView : view;
                    // After type 57 or 58 the row is hidden and collapsed to zero offsets.
                    // Otherwise it is shown with 30 dp above and 40 dp below.
                    if (top != 58 &&
                            top != 57) {
                        container.setVisibility(View.VISIBLE);
                        outRect.top = ViewInflater.dpToPx(recycler.getContext(), 30.0);
                        outRect.bottom = ViewInflater.dpToPx(recycler.getContext(), 40.0);
                    } else {
                        container.setVisibility(View.GONE);
                        outRect.top = 0;
                        outRect.bottom = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

        // Types above 1000 match no case in the switch and get a 30 dp top gap here.
        if (cur > 1000) {
            outRect.top = ViewInflater.dpToPx(recycler.getContext(), 30.0);
        }
    }
}
