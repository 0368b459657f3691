/*
 * Binds OrderListItem's recycler field to the rv_load_more view after the LoadMoreFragment binding
 * has run. On unbind it clears that field and then unbinds the parent. A second unbind throws
 * IllegalStateException, because the first one cleared the target reference.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.LoadMoreFragment_ViewBinding;
import com.elvetec.yier.view.recycler.LoadRecyclerView;

public class OrderListItem_ViewBinding extends LoadMoreFragment_ViewBinding {
    private OrderListItem target;

    @UiThread
    public OrderListItem_ViewBinding(OrderListItem target, View source) {
        super(target, source);

        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_load_more, "field 'mRecycler'", LoadRecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderListItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;

        super.unbind();
    }
}
