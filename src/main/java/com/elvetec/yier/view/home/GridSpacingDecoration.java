/*
 * Gives items of view type 0 a two-column horizontal spacing inside a RecyclerView. For each item
 * it finds where the current run of consecutive type-0 items starts, takes the item's offset
 * within that run modulo 2 as its column, and sets the left and right insets from a spacing
 * derived from 20 dp.
 */
package com.elvetec.yier.view.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvetec.yier.util.ViewInflater;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Start position of the type-0 run holding the item being measured; rewritten on every type-0
     * call, so it carries nothing from one call to the next.
     */
    private int groupStart;

    /**
     * Spacing in pixels, recomputed from 20 dp on every type-0 call.
     */
    private int spacing;

    public GridSpacingDecoration() {
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int cellType = adapter.getItemViewType(itemPosition);
        // The -100 sentinel makes position 0 count as having a different predecessor, so it always
        // starts a new run.
        int prev = -100;
        if (itemPosition > 0) {
            prev = adapter.getItemViewType(itemPosition - 1);
        }
        // Two-column spacing for each run of items with view type 0.
        if (cellType == 0) {
            if (prev != cellType) {
                groupStart = itemPosition;
            } else {
                // When the previous item has the same type, scan back until the item before
                // groupStart has a different type or position 0 is reached. Example: types at
                // positions 2..7 are 1,0,0,0,0,0, so item 7 gets groupStart 3.
                groupStart = itemPosition - 1;
                while (groupStart > 0 && adapter.getItemViewType(groupStart - 1) == cellType) {
                    groupStart--;
                }
            }
            spacing = ViewInflater.dpToPx(parent.getContext(), 20.0d);
            // Column within the run: item 7 with groupStart 3 gives (7-3)%2 = 0, the left column.
            int index = (itemPosition - groupStart) % 2;
            // Left column: index is 0 here, so left is the full spacing and right a quarter of it.
            // With spacing 40 px that gives left 40 and right 10.
            if (index == 0) {
                outRect.left = spacing - (spacing * index / 2);
                outRect.right = (int) (spacing * 0.25f);
            }
            // Right column mirrors the left one. (spacing*2)/2 equals spacing, so with 40 px the
            // insets are left 10 and right 40. Items of any other view type keep outRect
            // unchanged.
            if (index == 1) {
                outRect.left = (int) (spacing * 0.25f);
                outRect.right =
                        (spacing * (index + 1) / 2);
            }
        }
    }
}
