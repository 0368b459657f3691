package com.elvetec.yier.base;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.view.recycler.LoadRecyclerView;
import com.elvetec.yier.view.widget.refresh.YERefreshView;

/**
 * target2 is kept apart from the parent binding's own target, so each class clears its own fields.
 */
public class LoadMoreActivity_ViewBinding extends SupportActivity_ViewBinding {
    private LoadMoreActivity target2;

    @UiThread
    public LoadMoreActivity_ViewBinding(LoadMoreActivity target, View view) {
        super(target, view);
        this.target2 = target;

        target.mRecycler = Utils.findRequiredViewAsType(view, R.id.rv_load_more, "field 'mRecycler'", LoadRecyclerView.class);
        target.mRefresh = Utils.findOptionalViewAsType(view, R.id.header_view, "field 'mRefresh'", YERefreshView.class);
    }

    /**
     * A second unbind throws, because the target is cleared before the fields. The parent's
     * bindings are cleared last.
     */
    @Override
    public void unbind() {
        LoadMoreActivity target = this.target2;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target2 = null;

            target.mRecycler = null;
            target.mRefresh = null;

            super.unbind();
        }
    }
}
