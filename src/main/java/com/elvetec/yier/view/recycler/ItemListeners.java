/*
 * Callback interfaces for list adapters. They cover selection changes with a checked flag, a
 * separate signal when the selection becomes empty, plain clicks with the item's data, and long
 * clicks that return a boolean.
 */
package com.elvetec.yier.view.recycler;

import android.view.View;

public interface ItemListeners<T> {

    interface OnSelectionChangeListener {
        void onItemSelected(View v, int pos, boolean checked);
        void onSelectionEmpty();
    }

    interface OnItemClickListener<T> {
        void onItemClick(View v, int pos, T data);
    }

    interface OnItemLongClickListener<T> {
        boolean onItemLongClick(int pos, T data);
    }
}
