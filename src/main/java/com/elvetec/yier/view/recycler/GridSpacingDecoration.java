/*
 * Splits a fixed horizontal spacing across spanCount grid columns so that neighbouring items end
 * up the same distance apart. The first headerCount adapter positions are treated as headers and
 * get zero offsets. The constructor sets includeEdge to false and headerCount to 0.
 */
package com.elvetec.yier.view.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private int headerCount;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = false;
        this.headerCount = 0;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Subtracting headers makes the first grid item column 0; negative results are header
        // rows.
        int position = parent.getChildAdapterPosition(view) - headerCount; // item position
        int column = 0;
        if (position >= 0) {
            column = position % spanCount; // item column

            if (includeEdge) {
                if (column == 0) {
                    // With edges, only the outer columns get an offset: column 0 gets spacing on
                    // the left, and the last column gets (spanCount)·spacing/spanCount = spacing
                    // on the right.
                    outRect.left = spacing - column * spacing / spanCount;
                }
                if (column == spanCount - 1) {
                    outRect.right = (column + 1) * spacing / spanCount;
                }
            } else {
                // Example with spanCount 3 and spacing 30: column 0 gets 0/20, column 1 gets
                // 10/10, column 2 gets 20/0, so each gap between columns sums to 30.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
