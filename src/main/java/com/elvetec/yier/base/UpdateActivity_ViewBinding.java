/*
 * Extends the base binding, so the optional title-bar views are bound first, then looks up the
 * four required dialog views of UpdateActivity. unbind clears its own fields and then calls
 * super.unbind for the base ones. It keeps its own target reference because the base one is
 * private.
 */
package com.elvetec.yier.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class UpdateActivity_ViewBinding extends SupportActivity_ViewBinding {
    private UpdateActivity updateTarget;

    @UiThread
    public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
        super(target, source);

        this.updateTarget = target;

        // Required lookups throw an exception naming the field when the id is absent from the
        // layout.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.alert_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.alert_content, "field 'mTvContent'", TextView.class);
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancel'", TextView.class);
        target.mTvPositive = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'mTvPositive'", TextView.class);
    }

    @Override
    public void unbind() {
        UpdateActivity target = this.updateTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.updateTarget = null;

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mCancel = null;
        target.mTvPositive = null;
        // Calling super last clears the title and back fields; a second unbind throws from this
        // class's own check first.
        super.unbind();
    }
}
