/*
 * Connects a PoiInfoDialog's title and list fields to views in its inflated layout and clears them
 * again in unbind. ButterKnife's bind call constructs it with the dialog and the root view.
 */
package com.elvetec.yier.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class PoiInfoDialog_ViewBinding implements Unbinder {
    private PoiInfoDialog target;

    @UiThread
    public PoiInfoDialog_ViewBinding(PoiInfoDialog target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is of another type; the quoted text names
        // the field in that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'mTitle'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.info_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PoiInfoDialog target = this.target;
        // unbind works only once: the target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecycler = null;
    }
}
