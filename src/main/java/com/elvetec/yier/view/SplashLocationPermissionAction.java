/*
 * Consumes the permission result on the splash screen. On a grant, the location client is started.
 * Either way the waiting subscriber is completed, so the start-up chain can continue.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.location.LocationClientFactory;
import com.elvetec.yier.logger.Logger;

import rx.Subscriber;
import rx.functions.Action1;

final class SplashLocationPermissionAction implements Action1 {
    private final SplashActivity activity;
    private final Subscriber subscriber;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        if ((Boolean) obj) {
            // The client is created once and then reused, so a repeat grant does not build a
            // second one.
            if (activity.locationClient == null) {
                activity.locationClient = LocationClientFactory.create(activity.getApplicationContext(), activity.locationListener);
            }
            activity.locationClient.startLocation();
            subscriber.onCompleted();
        } else {
            // A denial is only logged.
            Logger.log("onCreate: \u6743\u9650\u62d2\u7edd");
            subscriber.onCompleted();
        }
    }

    SplashLocationPermissionAction(SplashActivity splashActivity, Subscriber subscriber) {
        activity = splashActivity;
        this.subscriber = subscriber;
    }
}
