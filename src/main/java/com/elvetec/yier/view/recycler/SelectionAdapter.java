/*
 * Adds item selection to LoadMoreRecyclerAdapter. Each item's Selectable flag drives how rows are
 * drawn, while selectedItems mirrors the chosen items for callers and the selection listener. When
 * selectable is true, clicks toggle selection; otherwise they pass through to the click listener.
 * In SINGLE_SELECTION mode, selecting a new item deselects the one at lastPos. setSelectable
 * clears all selection whenever it switches modes.
 */
package com.elvetec.yier.view.recycler;

import android.view.View;

import com.elvetec.yier.view.recycler.selection.Selectable;

import java.util.HashSet;

public abstract class SelectionAdapter<T extends Selectable> extends LoadMoreRecyclerAdapter<T> {
    public static final int SINGLE_SELECTION = 1;
    private int selectionMode = SINGLE_SELECTION;

    /**
     * lastPos is the most recently toggled or selected position; -1 means none.
     */
    private int lastPos = -1;
    /**
     * While anchorPos is -1, single mode lets a click deselect the already selected item;
     * resetAnchor changes that.
     */
    private int anchorPos = -1;
    private int currentPos = -1;

    private boolean selectOnClick = false;

    /**
     * Set membership depends on T's equals and hashCode.
     */
    private final HashSet<T> selectedItems = new HashSet<>();
    public boolean selectable;

    public SelectionAdapter(int initialMode) {
        selectionMode = initialMode;
        selectOnClick = false;
        selectable = true;
    }

    public final HashSet<T> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Does nothing if the value is unchanged; otherwise clears every selection and redraws.
     */
    public final void setSelectable(boolean selectable) {
        if (this.selectable == selectable) { return; }
        this.selectable = selectable;
        clearSelection();
        notifyDataSetChanged();
    }

    /**
     * With anchor 0, in single mode, clicking an already selected item no longer deselects it.
     */
    public final void resetAnchor() { anchorPos = 0; }

    /**
     * Out-of-range positions, an empty list and a repeat of currentPos are ignored. currentPos and
     * lastPos are updated before the already-selected check. This path updates neither
     * selectedItems nor the listener.
     */
    public final void selectPosition(int pos) {
        if (!list.isEmpty() && pos <= list.size() - 1 && pos >= 0) {
            if (currentPos == pos) { return; }
            currentPos = pos;
            lastPos = currentPos;
            Selectable item = (Selectable) list.get(pos);
            if (item.isSelected()) { return; }
            clearSelection();
            item.setSelected(true);
            notifyItemChanged(pos);
        }
    }

    public final void clearSelection() {
        // Only items whose flag is set are cleared and removed from selectedItems.
        for (Object o : list) {
            Selectable item = (Selectable) o;
            if (item.isSelected()) {
                item.setSelected(false);
                selectedItems.remove(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps selectedItems in step with a toggle, then informs the listener. onSelectionEmpty fires
     * only on a deselect that leaves the set empty, and before onItemSelected.
     */
    private void notifySelection(View view, int position, T wrapper, boolean checked) {
        if (checked) {
            selectedItems.add(wrapper);
        } else {
            selectedItems.remove(wrapper);
            if (itemActionListener != null && selectedItems.isEmpty()) {
                itemActionListener.onSelectionEmpty();
            }
        }
        if (itemActionListener != null) {
            itemActionListener.onItemSelected(view, position, checked);
        }
    }

    public final void setSelectionListener(ItemListeners.OnSelectionChangeListener onSelectionChangeListener) {
        this.itemActionListener = onSelectionChangeListener;
    }

    /**
     * Flags every item and adds it to the set without notifying the selection listener.
     */
    public final void selectAll() {
        if (!list.isEmpty()) {
            for (Object aList : list) {
                T wrapper = (T) aList;
                wrapper.setSelected(true);
                selectedItems.add(wrapper);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final boolean onItemLongClick(View v, int pos, T data) {
        T wrapper = (T) data;
        if (selectOnClick) {
            T item = (T) list.get(pos);
            setSelectable(true);
            item.setSelected(!item.isSelected());
            notifySelection(v, pos, item, item.isSelected());
            notifyItemChanged(pos);
            lastPos = pos;
            return true;
        }
        return super.onItemLongClick(v, pos, wrapper);
    }

    @Override
    public final void onItemClick(View v, int pos, T data) {
        T wrapper = (T) data;
        T item = (T) list.get(pos);
        if (selectable) {
            // Toggles unless all three hold: single mode, the item is already selected, and the
            // anchor is set. With the default anchor of -1 every click toggles.
            if (selectionMode != SINGLE_SELECTION || !item.isSelected() || anchorPos == -1) {
                item.setSelected(!item.isSelected());
                notifySelection(v, pos, item, item.isSelected());

                // Example: position 2 selected, click 5: item 5 becomes selected, item 2 is
                // cleared, and the listener gets (5, true) then (2, false).
                if (selectionMode == SINGLE_SELECTION && lastPos != -1 && pos != lastPos && item.isSelected()) {
                    T last = (T) list.get(lastPos);
                    last.setSelected(false);
                    notifySelection(v, lastPos, last, false);
                    notifyItemChanged(lastPos);
                }
                // Full redraw, and lastPos moves to the clicked position for the next single-mode
                // check.
                notifyDataSetChanged();
                lastPos = pos;
            }
        } else {
            // When selection is off, the click goes to the click listener with the data that was
            // passed in.
            if (clickListener != null) {
                ((ItemListeners.OnItemClickListener) clickListener).onItemClick(v, pos, wrapper);
            }
        }
    }
}
