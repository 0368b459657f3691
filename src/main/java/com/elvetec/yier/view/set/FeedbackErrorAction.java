/*
 * Error callback for the feedback request: shows the commit_error toast and hides the loading
 * indicator, leaving the typed message and email in place.
 */
package com.elvetec.yier.view.set;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ToastUtils;

import rx.functions.Action1;

final class FeedbackErrorAction implements Action1 {
    private final CooperateFeedbackActivity activity;

    @Override public final void call(Object responseEntity) {
        ToastUtils.showToast(activity, activity.getString(R.string.commit_error));
        activity.hideLoading();
    }

    FeedbackErrorAction(CooperateFeedbackActivity activity) {
        this.activity = activity;
    }
}
