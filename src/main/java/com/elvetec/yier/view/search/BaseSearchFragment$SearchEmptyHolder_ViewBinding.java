/*
 * ButterKnife binding for SearchEmptyHolder. The constructor finds the required ll_container view
 * in the source view and stores it in mContainer. unbind clears that field along with its own
 * target reference.
 */
package com.elvetec.yier.view.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class BaseSearchFragment$SearchEmptyHolder_ViewBinding implements Unbinder {

    private BaseSearchFragment.SearchEmptyHolder target;

    @UiThread
    public BaseSearchFragment$SearchEmptyHolder_ViewBinding(BaseSearchFragment.SearchEmptyHolder target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mContainer'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSearchFragment.SearchEmptyHolder target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mContainer = null;
    }

}
