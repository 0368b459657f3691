/*
 * Binds and releases the two optional title-bar views of SupportActivity: the constructor looks
 * them up in the source view, and unbind sets them back to null.
 */
package com.elvetec.yier.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class SupportActivity_ViewBinding implements Unbinder {
    private SupportActivity target;

    @UiThread
    public SupportActivity_ViewBinding(SupportActivity target, View source) {
        this.target = target;

        // Optional lookups leave the field null when the id is missing instead of throwing.
        this.target.mTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        this.target.mBack = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupportActivity target = this.target;
        // A second unbind throws, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mBack = null;
    }
}
