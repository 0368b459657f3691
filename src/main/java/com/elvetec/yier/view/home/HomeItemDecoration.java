/*
 * Adds spacing around home list items based on each item's view type and the type of the item
 * before it; the first item gets none. Items of type 1048595 form two-column groups of left and
 * right cells, each group starting where a run of that type begins.
 */
package com.elvetec.yier.view.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvetec.yier.util.ViewInflater;

public final class HomeItemDecoration extends RecyclerView.ItemDecoration {

    private int groupStart;
    private int spacing;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int type = adapter.getItemViewType(pos);
        int upLevelType = pos > 0 ? adapter.getItemViewType(pos - 1) : -1;

        if (upLevelType == -1) return;

        // Sides not set below stay 0, since RecyclerView passes a cleared rect.
        switch (type) {

            case 1048578:
                if (type == upLevelType) {
                    // Only consecutive items of this type are separated by 20dp; the first of a
                    // run gets no top gap.
                    outRect.top = ViewInflater.dpToPx(parent.getContext(), 20);
                }
                break;

            case 1048595:
                spacing = ViewInflater.dpToPx(parent.getContext(), 20);
                // a new run of this type starts a new two-column group
                groupStart = pos;
                // Walks back over the contiguous run, so parity counts from the run's first item,
                // not from the list position.
                while (groupStart > 0 && adapter.getItemViewType(groupStart - 1) == type) {
                    groupStart--;
                }
                // Example with spacing 40px: even cells get left 40, right 10; odd cells get left
                // 10, right 40, so the two cells are 20px apart and 40px from the outer edges.
                int mod = (pos - groupStart) % 2;
                if (mod == 0) {
                    outRect.left = spacing - spacing * mod / 2;
                    outRect.right = (int) (spacing * 0.25f);
                }
                if (mod == 1) {
                    outRect.left = (int) (spacing * 0.25f);
                    outRect.right = spacing * (mod + 1) / 2;
                }
                break;

            case 1048583:
                switch (upLevelType) {
                    case 1048577:
                        outRect.top = ViewInflater.dpToPx(parent.getContext(), 10);
                        outRect.bottom = ViewInflater.dpToPx(parent.getContext(), 5);
                        break;
                    case 1048578:
                        outRect.top = ViewInflater.dpToPx(parent.getContext(), 10);
                        outRect.bottom = ViewInflater.dpToPx(parent.getContext(), 5);
                        break;
                    case 1048582:
                        // After 1048582 only a top gap is added; every other predecessor gives
                        // 10dp top and 5dp bottom.
                        outRect.top = ViewInflater.dpToPx(parent.getContext(), 10);
                        break;
                    case 1048584:
                        outRect.top = ViewInflater.dpToPx(parent.getContext(), 10);
                        outRect.bottom = ViewInflater.dpToPx(parent.getContext(), 5);
                        break;
                    default:
                        outRect.top = ViewInflater.dpToPx(parent.getContext(), 10);
                        outRect.bottom = ViewInflater.dpToPx(parent.getContext(), 5);
                        break;
                }
                break;
        }
    }
}
