/*
 * Adds vertical offsets only to items of type 1048583, chosen by the type of the item just before.
 * After type 2097154 it gives 15dp top and 10dp bottom; after type 2097156 it gives 10dp top and
 * 5dp bottom. Any other pair leaves the offsets unchanged.
 */
package com.elvetec.yier.view.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvetec.yier.util.ViewInflater;

public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {

    public final void getItemOffsets(Rect outRect, View innerView, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(innerView);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int type = adapter.getItemViewType(itemPosition);
        // 默认给 -1 吧。
        int prevType = -1;
        // The first item has no predecessor, so prevType stays -1 and that item gets no offset.
        if(itemPosition > 0) {
            prevType = adapter.getItemViewType(itemPosition - 1);
        }
        switch (type) {
            case 1048583:
                switch (prevType) {
                    case 2097154:
                        outRect.bottom = ViewInflater.dpToPx(parent.getContext(), 10.0);
                        outRect.top = ViewInflater.dpToPx(parent.getContext(), 15.0);break;
                    case 2097156:
                        outRect.bottom = ViewInflater.dpToPx(parent.getContext(), 5.0);
                        outRect.top = ViewInflater.dpToPx(parent.getContext(), 10.0);break;
                }

                break;
        }
    }
}
