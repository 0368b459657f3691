/*
 * Connects AboutActivity's version label to its view. The constructor runs the base binding, then
 * looks up tv_version in the source view and stores it in mVersion. unbind clears that field
 * before the base binding's own cleanup.
 */
package com.elvetec.yier.view.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class AboutActivity_ViewBinding extends SupportActivity_ViewBinding {
    private AboutActivity target;

    @UiThread public AboutActivity_ViewBinding(AboutActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersion'", TextView.class);
    }

    @Override public void unbind() {
        AboutActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVersion = null;

        super.unbind();
    }
}
