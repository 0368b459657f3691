/*
 * Binds BulbAlertDialog's four text views by id and routes taps on the cancel and positive views
 * to its click method; unbind undoes both. A missing required view fails at bind time with an
 * exception that names the field.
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

public class BulbAlertDialog_ViewBinding implements Unbinder {

    private BulbAlertDialog target;

    private View cancelView;

    private View positiveView;

    @UiThread
    public BulbAlertDialog_ViewBinding(final BulbAlertDialog target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.alert_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.alert_content, "field 'mTvContent'", TextView.class);

        // The view is looked up once and kept, because it serves both the cast into the field and
        // the listener that unbind later removes.
        cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancel' and method 'click'");
        target.mCancel = Utils.castView(cancelView, R.id.tv_cancel, "field 'mCancel'", TextView.class);
        // ButterKnife's debouncing listener ignores taps that arrive before the current one has
        // been handled, so a fast double tap calls click only once.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        positiveView = Utils.findRequiredView(source, R.id.tv_positive, "field 'mTvPositive' and method 'click'");
        target.mTvPositive = Utils.castView(positiveView, R.id.tv_positive, "field 'mTvPositive'", TextView.class);
        positiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BulbAlertDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mCancel = null;
        target.mTvPositive = null;

        // The listeners are removed so the views stop holding the dialog through the anonymous
        // listener objects.
        cancelView.setOnClickListener(null);
        cancelView = null;
        positiveView.setOnClickListener(null);
        positiveView = null;
    }
}
