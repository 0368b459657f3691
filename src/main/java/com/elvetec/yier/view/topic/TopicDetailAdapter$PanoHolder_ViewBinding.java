/*
 * Binds a PanoHolder to its views: the constructor finds the TopicPoiLayout with id tpl inside the
 * source view and stores it in the holder's mLayout, and unbind sets that field back to null.
 */
package com.elvetec.yier.view.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.TopicPoiLayout;

public class TopicDetailAdapter$PanoHolder_ViewBinding implements Unbinder {
    private TopicDetailAdapter.PanoHolder target;

    @UiThread
    public TopicDetailAdapter$PanoHolder_ViewBinding(TopicDetailAdapter.PanoHolder target, View source) {
        this.target = target;

        target.mLayout = Utils.findRequiredViewAsType(source, R.id.tpl, "field 'mLayout'", TopicPoiLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicDetailAdapter.PanoHolder target = this.target;
        // target is cleared before the field is, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
    }
}
