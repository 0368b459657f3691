/*
 * Base row holder whose subclasses fill views through bindData. The adapter reads clickEnabled
 * before it attaches a click listener.
 */
package com.elvetec.yier.view.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BindableViewHolder<T> extends RecyclerView.ViewHolder {

    public BindableViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Binds fields like the one-argument constructor but turns item clicks off. The byte only
     * picks this overload.
     */
    public BindableViewHolder(View itemView, byte nothing) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        clickEnabled = false;
    }

    /**
     * Skips view binding, so any annotated fields stay unset. clickEnabled comes from the
     * argument.
     */
    public BindableViewHolder(View itemView, boolean holderLock) {
        super(itemView);
        clickEnabled = holderLock;
    }

    public boolean clickEnabled = true;
    public boolean longClickEnabled = true;

    public final Context getContext() {
        return itemView.getContext();
    }

    /**
     * bind data to view and other...
     *
     * @param o data
     */
    public abstract void bindData(T o);

}
