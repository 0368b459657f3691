/*
 * Success callback for the feedback request: picks the cooperation message when the activity's
 * type is 4 and the feedback message otherwise, then hides the loading indicator.
 */
package com.elvetec.yier.view.set;

import com.elvetec.yier.R;

import rx.functions.Action1;

final class FeedbackSuccessAction implements Action1 {
    private final CooperateFeedbackActivity activity;

    @Override public final void call(Object responseEntity) {
        activity.showShortToastRes(activity.type == 4 ? R
                .string.cooperate_success : R.string.feedback_success);
        activity.hideLoading();
    }

    FeedbackSuccessAction(CooperateFeedbackActivity activity) {
        this.activity = activity;
    }
}
