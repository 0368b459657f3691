/*
 * Binds CartOrderConfirmActivity's view fields and click handling to its content view. The
 * constructor finds each required view by id, assigns it to the activity's field, and attaches
 * debouncing listeners to the two address containers and the commit button, all forwarding to
 * target.onClick. It keeps references to those three views so unbind can detach their listeners.
 * unbind clears the fields, removes the listeners and then calls the base unbind; a second call
 * throws.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class CartOrderConfirmActivity_ViewBinding extends SupportActivity_ViewBinding {

    /**
     * Holds the bound activity until unbind; null marks the bindings as already cleared.
     */
    private CartOrderConfirmActivity target18;
    private View addAddressView;
    private View detailAddressView;
    private View commitView;

    @UiThread
    public CartOrderConfirmActivity_ViewBinding(CartOrderConfirmActivity target, View cv) {
        // The base binding sets up the SupportActivity fields before this class binds its own.
        super(target, cv);
        target18 = target;
        target.mTitle = Utils.findRequiredViewAsType(cv, R.id.tv_title, "field 'mTitle'",
                TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(cv, R.id.tv_address, "field 'mAddress'",
                TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(cv, R.id.tv_phone, "field 'mPhone'",
                TextView.class);
        target.mReceiver = Utils.findRequiredViewAsType(cv, R.id.tv_receiver, "field 'mReceiver'",
                TextView.class);
        View view;
        //add address
        view = Utils.findRequiredView(cv, R.id.container_add_address,
                "field 'mContainerAdd' and method 'onClick'");
        target.mContainerAdd = Utils.castView(view,
                R.id.container_add_address, "field 'mContainerAdd'", ViewGroup.class);
        addAddressView = view;
        // The debouncing listener drops further clicks that arrive in quick succession, so a rapid
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(cv, R.id.container_detail_address,
                "field 'mContainerDetail' and method 'onClick'");
        target.mContainerDetail = Utils.castView(view,
                R.id.container_detail_address, "field 'mContainerDetail'", ViewGroup.class);
        detailAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTotalPrice = Utils.findRequiredViewAsType(cv, R.id.tv_total_price, "field 'mTotalPrice'",
                TextView.class);
        view = Utils.findRequiredView(cv, R.id.tv_commit, "field 'mCommit' and method 'onClick'");
        target.mCommit = Utils.castView(view, R.id.tv_commit, "field 'mCommit'",
                TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.onClick(p0);
            }
        });
        //recycler view
        target.mRecycler = Utils.findRequiredViewAsType(cv, R.id.rv_orders, "field 'mRecycler'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        CartOrderConfirmActivity target = target18;
        // Guards against a double unbind, which would otherwise null fields on an activity that is
        // already released.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target18 = null;
        target.mTitle = null;
        target.mAddress = null;
        target.mPhone = null;
        target.mReceiver = null;
        target.mContainerAdd = null;
        target.mContainerDetail = null;
        target.mTotalPrice = null;
        target.mCommit = null;
        target.mRecycler = null;
        // Removing the listeners drops the anonymous classes' references to the activity held by
        // the views.
        addAddressView.setOnClickListener(null);
        addAddressView = null;
        detailAddressView.setOnClickListener(null);
        detailAddressView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        // Base fields are cleared last, mirroring the constructor, which binds them first.
        super.unbind();
    }
}
