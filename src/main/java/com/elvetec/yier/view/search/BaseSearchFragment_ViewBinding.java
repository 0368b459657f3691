/*
 * ButterKnife binding for BaseSearchFragment that extends the parent fragment's binding. The
 * constructor binds the parent's fields first, then finds the required rv_load_more view as
 * mRecycler and reads padding_20 in pixels into padding.
 */
package com.elvetec.yier.view.search;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.LoadMoreFragment_ViewBinding;
import com.elvetec.yier.view.recycler.LoadRecyclerView;

public class BaseSearchFragment_ViewBinding extends LoadMoreFragment_ViewBinding {

    private BaseSearchFragment target;

    @UiThread
    public BaseSearchFragment_ViewBinding(BaseSearchFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'mRecycler'", LoadRecyclerView.class);

        Resources resources = source.getContext().getResources();

        target.padding = resources.getDimensionPixelSize(R.dimen.padding_20);
    }

    @Override
    public void unbind() {
        BaseSearchFragment target = this.target;
        // Unbinding twice throws. The parent's unbind runs last, after this class has cleared
        // mRecycler.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRecycler = null;

        super.unbind();
    }

}
