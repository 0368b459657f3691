package com.elvetec.yier.view.widget.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one tag view per item of a NormalFlowLayout.
 */
public abstract class TagAdapter<T> {
    public final List<T> data;
    NormalFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public abstract View getView(FlowLayout parent, T item);

    public T getItem(int position) {
        return data.get(position);
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Rebuilds the layout's tags from the items.
     */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.populate();
        }
    }
}
