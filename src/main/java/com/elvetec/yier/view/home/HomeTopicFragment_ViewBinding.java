/*
 * Binds HomeTopicFragment's recycler and refresh header from the given view, and clears both on
 * unbind. findRequiredViewAsType throws an exception naming the field if a view is missing or has
 * the wrong type.
 */
package com.elvetec.yier.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.recycler.LoadRecyclerView;
import com.elvetec.yier.view.widget.refresh.YERefreshView;

public class HomeTopicFragment_ViewBinding implements Unbinder {
    private HomeTopicFragment fragment;
    
    @UiThread
    public HomeTopicFragment_ViewBinding(HomeTopicFragment fragment, View view) {
        this.fragment = fragment;
        fragment.mTopRecyclerView = Utils.findRequiredViewAsType(view, R.id.topic_recycler, "field 'mTopRecyclerView'", LoadRecyclerView.class);
        fragment.mHeaderView = Utils.findRequiredViewAsType(view, R.id.header_view, "field 'mHeaderView'", YERefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTopicFragment fragment = this.fragment;
        // The fragment reference is nulled on the first unbind, so a second call throws.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        fragment.mTopRecyclerView = null;
        fragment.mHeaderView = null;
        this.fragment = null;
    }
}
