/*
 * Sets item offsets in a RecyclerView from each item's view type and the type of the item before
 * it. Items of type 2097158 are laid out as two columns counted from the start of their run, with
 * a wide outer gap and a narrow inner gap. Items of type 1048583 get top and bottom gaps chosen by
 * the preceding type. The groupStart and spacing fields keep their values between calls.
 */
package com.elvetec.yier.view.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.recycler.LoadMoreRecyclerAdapter;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    // 同一种类型的开始 position
    private int groupStart = -1;
    /**
     * Recomputed from 20dp on every item of type 2097158.
     */
    private int spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View innerView, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(innerView);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int type = adapter.getItemViewType(itemPosition);
        // 默认给 -1 吧。
        int prevType = -1;
        if(itemPosition > 0) {
            prevType = adapter.getItemViewType(itemPosition - 1);
        }
        switch (type) {
            case 2097158:
                spacing = ViewInflater.dpToPx(parent.getContext(), 20.0);
                // A type change marks a new run. If offsets are first requested in the middle of a
                // run, groupStart is still -1, so the adapter is asked for the first position of
                // that type.
                if(prevType != type) {
                    groupStart = itemPosition;
                } else if(groupStart == -1){
                    groupStart = ((LoadMoreRecyclerAdapter)adapter).findPositionByType(2097158);
                }
                // Example: with groupStart 3, position 6 gives (6-3)%2 = 1, the right column, with
                // 5dp left and 20dp right; position 5 gives 0, with 20dp left and 5dp right.
                int column = (itemPosition - groupStart) % 2;
                if(column == 0) {
                    outRect.left = spacing - spacing  * column / 2;
                    outRect.right = (int) (spacing * 0.25f);
                }
                if(column == 1) {
                    outRect.left = (int) (spacing * 0.25f);
                    outRect.right = spacing * (column + 1) / 2;
                }
                break;
            case 1048583:
                switch (prevType) {
                    case -1:
                        outRect.bottom = ViewInflater.dpToPx(parent.getContext(), 5.0);
                        outRect.top = ViewInflater.dpToPx(parent.getContext(), 5.0);
                        return;
                    case 2097155:
                        outRect.bottom = ViewInflater.dpToPx(parent.getContext(), 15.0);
                        outRect.top = ViewInflater.dpToPx(parent.getContext(), 5.0);
                        return;
                    case 2097156:
                        outRect.top = ViewInflater.dpToPx(parent.getContext(), 15.0);
                        outRect.bottom = ViewInflater.dpToPx(parent.getContext(), 5.0);
                    case 2097159:
                        outRect.top = ViewInflater.dpToPx(parent.getContext(), 15.0);
                        outRect.bottom = ViewInflater.dpToPx(parent.getContext(), 5.0);
                        return;
                }
                // Any other previous type falls back to 5dp top and bottom, the same as an item
                // with no predecessor.
                outRect.bottom = ViewInflater.dpToPx(parent.getContext(), 5.0);
                outRect.top = ViewInflater.dpToPx(parent.getContext(), 5.0);
                break;
        }

    }
}
