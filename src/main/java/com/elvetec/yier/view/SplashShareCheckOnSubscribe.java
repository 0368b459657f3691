/*
 * Observable source that decides during splash whether to start X5 web initialisation and when to
 * complete. The decision depends on whether the TBS core is already set up and whether QQ or
 * WEIXIN is installed.
 */
package com.elvetec.yier.view;

import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.logger.Logger;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Observable;
import rx.Subscriber;

final class SplashShareCheckOnSubscribe implements Observable.OnSubscribe {
    private final SplashActivity activity;

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        subscriber.onStart();
        // With the core set up and neither app installed, init runs and the subscriber completes.
        // With either app installed, init runs only if prefs say web init has not happened, and
        // the subscriber then completes.
        if (QbSdk.isTbsCoreInited()) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)
                    && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                activity.initX5(subscriber);
                subscriber.onCompleted();
            } else {
                if (!UserPrefs.isWebInitialized()) {
                    Logger.log(" onViewInitFinished was false");
                    activity.initX5(subscriber);
                }
                subscriber.onCompleted();
            }
        } else if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)
                && !UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            activity.initX5(subscriber);
            subscriber.onCompleted();
        } else {
            // Core not set up but QQ or WEIXIN installed: the subscriber is handed to initX5 and
            // is not completed here.
            activity.initX5(subscriber);
        }
    }

    SplashShareCheckOnSubscribe(SplashActivity splashActivity) {
        activity = splashActivity;
    }
}
