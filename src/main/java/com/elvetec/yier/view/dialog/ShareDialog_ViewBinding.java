/*
 * Binds ShareDialog's four optional share entries to its fields and sends taps on all five
 * entries, Sina included, to its click method. Each entry is found once, cast to TextView where a
 * field exists, stored for unbind and given a debouncing listener. unbind nulls the fields and
 * detaches every listener. SuperShareDialog's binding extends this class and calls this
 * constructor first.
 */
package com.elvetec.yier.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    /**
     * These hold the same views as the dialog's fields; they are kept only so unbind can remove
     * the listeners.
     */
    private View viewQq;
    private View viewQzone;
    private View viewWechat;
    private View viewWechatCircle;
    private View viewSina;

    @UiThread
    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and castView throws if the view is not a
        // TextView; both messages name mQQ.
        view = Utils.findRequiredView(source, R.id.tv_qq, "field 'mQQ' and method 'click'");
        target.mQQ = Utils.castView(view, R.id.tv_qq, "field 'mQQ'", TextView.class);
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                // click is virtual, so when the target is a SuperShareDialog its override receives
                // these taps.
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qzone, "field 'mQZone' and method 'click'");
        target.mQZone = Utils.castView(view, R.id.tv_qzone, "field 'mQZone'", TextView.class);
        viewQzone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mWechat' and method 'click'");
        target.mWechat = Utils.castView(view, R.id.tv_wechat, "field 'mWechat'", TextView.class);
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "field 'mCircle' and method 'click'");
        target.mCircle = Utils.castView(view, R.id.tv_wechat_circle, "field 'mCircle'", TextView.class);
        viewWechatCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.click(p0);
            }
        });
        // Sina has no field, so the view is only found and given a listener, but the layout must
        // still contain it.
        view = Utils.findRequiredView(source, R.id.tv_sina, "method 'click'");
        viewSina = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog target = this.target;
        // Each binding class keeps its own target, so this throws only when this class's unbind
        // has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQQ = null;
        target.mQZone = null;
        target.mWechat = null;
        target.mCircle = null;

        // Clearing the listeners drops the anonymous classes that hold the dialog.
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewQzone.setOnClickListener(null);
        viewQzone = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewWechatCircle.setOnClickListener(null);
        viewWechatCircle = null;
        viewSina.setOnClickListener(null);
        viewSina = null;
    }
}
