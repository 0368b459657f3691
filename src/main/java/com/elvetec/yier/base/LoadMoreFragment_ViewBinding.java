package com.elvetec.yier.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.recycler.LoadRecyclerView;
import com.elvetec.yier.view.widget.refresh.YERefreshView;

/**
 * A standalone Unbinder with no parent binding, so unbind has no super call to make.
 */
public class LoadMoreFragment_ViewBinding implements Unbinder {
    private LoadMoreFragment target;

    @UiThread
    public LoadMoreFragment_ViewBinding(LoadMoreFragment target, View view) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(view, R.id.rv_load_more, "field 'mRecycler'", LoadRecyclerView.class);
        target.mRefresh = Utils.findOptionalViewAsType(view, R.id.header_view, "field 'mRefresh'", YERefreshView.class);
    }

    /**
     * A second unbind throws "Bindings already cleared", because the target is nulled before the
     * view fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoadMoreFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mRecycler = null;
            target.mRefresh = null;
        }
    }
}
