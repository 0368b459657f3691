package com.elvetec.yier.view.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A FlowLayout whose tags come from a TagAdapter and can be checked, one at a time. Tapping the
 * checked tag unchecks it. Disabled tags do not react.
 */
public class NormalFlowLayout extends FlowLayout {
    public interface OnSelectListener {
        void onSelected(Set<Integer> positions);

        void onCheckChanged(int position, boolean checked);
    }

    public final List<Integer> selectedPositions = new ArrayList<>();
    private TagAdapter adapter;
    private OnSelectListener listener;

    public NormalFlowLayout(Context context) {
        this(context, null);
    }

    public NormalFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setTagAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        populate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    final void populate() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> toggle(position));
            addView(tag);
        }
    }

    private void setChecked(int position, boolean checked) {
        View tag = getChildAt(position);
        if (tag instanceof Checkable) {
            ((Checkable) tag).setChecked(checked);
        }
        if (listener != null) {
            listener.onCheckChanged(position, checked);
        }
    }

    private void toggle(int position) {
        if (!getChildAt(position).isEnabled()) {
            return;
        }
        boolean wasChecked = selectedPositions.contains(position);
        for (Integer selected : new ArrayList<>(selectedPositions)) {
            if (selected < getChildCount()) {
                setChecked(selected, false);
            }
        }
        selectedPositions.clear();
        if (!wasChecked) {
            selectedPositions.add(position);
            setChecked(position, true);
        }
        if (listener != null) {
            listener.onSelected(new HashSet<>(selectedPositions));
        }
    }
}
