/*
 * Binds the feedback screen's message field, email field and commit button, and routes commit taps
 * to CooperateFeedbackActivity.onClick. The commit view is kept in commitView so unbind can detach
 * its listener after clearing the fields and before the base binding cleans up.
 */
package com.elvetec.yier.view.set;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvetec.yier.R;
import com.elvetec.yier.base.SupportActivity_ViewBinding;

public class CooperateFeedbackActivity_ViewBinding extends SupportActivity_ViewBinding {
    private CooperateFeedbackActivity target;

    private View commitView;

    @UiThread public CooperateFeedbackActivity_ViewBinding(final CooperateFeedbackActivity target,
            View source) {
        super(target, source);

        this.target = target;

        target.mMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'mMsg'", EditText.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEmail'", EditText.class);
        View view;
        // One lookup serves both the field and the click handler; castView then checks that the
        // view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mCommit' and method 'onClick'");
        target.mCommit = Utils.castView(view, R.id.tv_commit, "field 'mCommit'", TextView.class);
        commitView = view;
        // DebouncingOnClickListener filters rapid repeated taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p1) {
                target.onClick();
            }
        });
    }

    @Override public void unbind() {
        CooperateFeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsg = null;
        target.mEmail = null;
        target.mCommit = null;

        // Detaching the listener drops the anonymous listener's reference to the activity.
        commitView.setOnClickListener(null);
        commitView = null;

        super.unbind();
    }
}
