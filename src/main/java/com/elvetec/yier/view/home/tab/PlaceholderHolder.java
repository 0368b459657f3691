package com.elvetec.yier.view.home.tab;

import android.view.View;
import android.view.ViewGroup;

import com.elvetec.yier.view.recycler.BindableViewHolder;

/**
 * Empty holder used for view types the adapter does not know.
 */
public final class PlaceholderHolder extends BindableViewHolder {

    final ViewGroup group;

    PlaceholderHolder(ViewGroup group, View view) {
        super(view);
        this.group = group;
    }

    /**
     * Nothing to bind, since the holder's view is a bare empty View.
     */
    @Override
    public final void bindData(Object any) {
    }
}
