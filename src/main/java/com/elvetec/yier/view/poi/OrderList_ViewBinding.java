/*
 * Binds OrderList's view fields and sends taps on the message and service icons to its onClick.
 * Both clickable views are found with findRequiredView, cast to ImageView, and kept in this
 * binding's own fields. Each is given a DebouncingOnClickListener, so rapid repeated taps are
 * collapsed before they reach onClick. unbind clears the activity's fields, detaches both
 * listeners through the kept view references, and then unbinds the parent.
 */
package com.elvetec.yier.view.poi;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;
import com.elvetec.yier.view.widget.indicator.MagicIndicator;

public class OrderList_ViewBinding extends SupportActivity_ViewBinding {
    private OrderList target;

    /**
     * Kept only so that unbind can remove the listener after the activity's own field has been
     * nulled.
     */
    private View msgView;
    private View serviceView;

    @UiThread
    public OrderList_ViewBinding(final OrderList target, View source) {
        super(target, source);

        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_product_list, "field 'mViewPager'", ViewPager.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
        // The message names both the field and the method, so a missing iv_1 view reports
        // everything that depends on it.
        View view = Utils.findRequiredView(source, R.id.iv_1, "field 'mMsg' and method 'onClick'");
        target.mMsg = Utils.castView(view, R.id.iv_1, "field 'mMsg'", ImageView.class);
        msgView = view;
        // target is final so the anonymous listener can call it; onClick receives the tapped view
        // and switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_service, "field 'mService' and method 'onClick'");
        target.mService = Utils.castView(view, R.id.iv_service, "field 'mService'", ImageView.class);
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mMsgHint = Utils.findRequiredView(source, R.id.msg_hint, "field 'mMsgHint'");
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        OrderList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mBack = null;
        target.mMsg = null;
        target.mService = null;
        target.mMsgHint = null;
        target.magicIndicator = null;

        // Removing the listeners drops their hold on the activity, which they reach through
        // target.
        msgView.setOnClickListener(null);
        msgView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;

        super.unbind();
    }
}
