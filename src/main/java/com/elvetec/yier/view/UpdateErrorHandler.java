/*
 * Error action for profile updates: casts the received value to Throwable, logs it under the
 * activity's tag and shows it to the user through ErrorHandler.
 */
package com.elvetec.yier.view;

import android.util.Log;

import com.elvetec.yier.util.ErrorHandler;

import rx.functions.Action1;

final class UpdateErrorHandler<T> implements Action1<T> {

    @Override public void call(final T throwable) {
        Throwable parameter = (Throwable) throwable;
        Log.e(activity.TAG, "click: ", parameter);
        ErrorHandler.showError(activity, parameter);
    }

    final ProfileActivity activity;


    UpdateErrorHandler(final ProfileActivity activity) {

        this.activity = activity;
    }
}
