/*
 * Observable source that gates splash start-up on permissions. When the activity needs them, it
 * wires a location listener to the subscriber and requests phone, storage and location
 * permissions, passing the answer to SplashLocationPermissionAction. Otherwise the subscriber
 * completes at once.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.location.SubscriberLocationListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Observable;
import rx.Subscriber;

final class SplashPermissionRequestOnSubscribe implements Observable.OnSubscribe {
    private final SplashActivity activity;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        subscriber.onStart();
        if (activity.needPermissions) {
            // The listener is set before the request, so a location client created after a grant
            // reports to this subscriber.
            activity.locationListener = new SubscriberLocationListener(subscriber);
            new RxPermissions(activity)
                    .request("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION").subscribe(new SplashLocationPermissionAction(activity, subscriber));
        } else {
            subscriber.onCompleted();
        }
    }

    SplashPermissionRequestOnSubscribe(SplashActivity splashActivity) {
        activity = splashActivity;
    }
}
