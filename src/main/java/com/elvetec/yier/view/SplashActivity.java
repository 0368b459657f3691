/*
 * Launch screen that sets up app state and then opens the home screen. onCreate quits early if the
 * activity is not the task root, then clears the saved location. On first launch it plays a guide
 * video instead of the still background. It also records an upgrade, subscribes to push and saves
 * the installation id. Two startup jobs, a permission request and a share check, are merged. When
 * they complete, navigateHome runs on the main thread, and it does nothing while the video is
 * enabled.
 */
package com.elvetec.yier.view;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.elvetec.yier.R;
import com.elvetec.yier.base.ApiException;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.logger.Logger;
import com.elvetec.yier.location.LocationClientFactory;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.home.HomeActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SplashActivity extends SupportActivity {
  @BindView(R.id.iv_market) ImageView mMarket;
  @BindView(R.id.iv_video) VideoView mVideo;
  @BindView(R.id.tv_start) TextView mStart;

  /**
   * No code in this class assigns it; onDestroy hands it to LocationClientFactory.destroy even
   * when it is null.
   */
  @Nullable AMapLocationClient locationClient;
  /**
   * True on first launch. It chooses between the guide video and the still background, and it
   * stops navigateHome from leaving.
   */
  boolean videoEnabled;
  AMapLocationListener locationListener;
  private X5InitCallback x5Callback;
  boolean startShown = false;
  /**
   * Runtime permissions are asked for from Android 6.0 on; earlier versions grant them at install.
   */
  boolean needPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

  @BindView(R.id.iv_background) ImageView mBackground;

  /**
   * Passes the X5 web engine's init callbacks to an Rx subscriber: either callback completes the
   * subscriber, and onViewInitFinished also stores whether web init succeeded.
   */
  static final class X5InitCallback implements QbSdk.PreInitCallback {
    private final Subscriber<? super Object> subscriber;

    X5InitCallback(Subscriber<? super Object> subscriber) {
      this.subscriber = subscriber;
    }

    @Override
    public final void onViewInitFinished(boolean b) {
      Logger.log(" onViewInitFinished is " + b);
      UserPrefs.setWebInitialized(b);
      subscriber.onCompleted();
    }

    @Override public final void onCoreInitFinished() {
      Logger.log("onCoreInitFinished: ");
      subscriber.onCompleted();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // An extra launch on top of an existing task finishes at once and reports an ApiException to
    // the crash service, skipping all setup below.
    if (!isTaskRoot()) {
      finish();
      Log.e(TAG, "onCreate: 启动页重复启动了");
      CrashReport.postCatchedException(new ApiException(444, "启动页重复启动了"));
      return;
    }
    UserPrefs.clearLocation();
    AnalyticsTracker.trackScreen(16714242);

    videoEnabled = UserPrefs.isFirstLaunch();

    // When shouldBlock is true, onCreate stops here: no video, version, push or installation setup
    // runs, and navigateHome is never scheduled.
    if (ViewInflater.shouldBlock(this)) {
      return;
    }

    if (videoEnabled) {
      mBackground.setVisibility(View.GONE);
      mMarket.setVisibility(View.GONE);
      mVideo.setVisibility(View.VISIBLE);
      // Videos are addressed as android.resource URIs built from the package name and raw resource
      // id. guide_1 plays first, and guide_3's URI goes to the completion listener.
      String path = "android.resource://" + getPackageName() + "/" + R.raw.guide_1;
      String last = "android.resource://" + getPackageName() + "/" + R.raw.guide_3;
      mVideo.setVideoURI(Uri.parse(path));
      // Playback starts as soon as the video is prepared.
      mVideo.setOnPreparedListener(MediaPlayer::start);
      mVideo.setOnCompletionListener(new SplashVideoCompletionListener(this, last));
    } else {
      mBackground.setVisibility(View.VISIBLE);
    }

    // 是否刚刚升级过来
    boolean justUpdate = UserPrefs.getVersionCode() < 651;
    // A stored version code below 651 counts as an upgrade: the current version is saved and the
    // update flag cleared.
    if (justUpdate) {
      Log.e(TAG, "onCreate: 升级过来了");
      UserPrefs.saveVersionCode();
      UserPrefs.setUpdateFlag(false);
    }

    // This activity is the default target for push notifications, and the device is subscribed to
    // the public channel.
    PushService.setDefaultPushCallback(this, SplashActivity.class);
    PushService.subscribe(this, "public", SplashActivity.class);

    // 订阅设备
    AVInstallation.getCurrentInstallation()
        .saveInBackground(new SaveCallback() {
          @Override public void done(AVException e) {
            // The id is saved only when the background save succeeds; on failure only the error is
            // logged.
            if (null == e) {
              String installationId = AVInstallation.getCurrentInstallation()
                  .getInstallationId();
              UserPrefs.saveInstallationId(installationId);
              Logger.log("installationId: " + installationId);
            } else {
              Logger.log("installationId: ", e);
            }
          }
        });

    ThemeHelper.initTheme();
    // mergeDelayError runs both sources together and holds back any error until both end. The
    // timeout raises an error if five seconds pass without an item or completion. Items and
    // completion are then shifted by two seconds, and observeOn with delayError true keeps an
    // error behind earlier items. Items are ignored, an error goes to SplashInitAction, and
    // completion calls navigateHome.
    Observable.mergeDelayError(Observable.create(new SplashPermissionRequestOnSubscribe(
            this)), Observable.create(new SplashShareCheckOnSubscribe(this)))
        .timeout(5, TimeUnit.SECONDS)
        .delay(2, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread(), true)
        .subscribe(o -> {
        }, new SplashInitAction(this), this::navigateHome);
  }

  final void navigateHome() {
    // While the guide video is enabled, this does nothing.
    if (!videoEnabled) {
      Navigator.openActivityAndFinish(this, HomeActivity.class);
    }
  }

  /**
   * The no-op that SplashNoopAction runs for every emission it ignores.
   */
  static void doNothing() {
  }

  @Override public final int getLayoutId() {
    return R.layout.activity_splash;
  }

  final void initX5(Subscriber<? super Object> subscriber) {
    // With a null subscriber, X5 init still starts, but with a null callback.
    if (null == subscriber) {
      x5Callback = null;
    } else {
      x5Callback = new X5InitCallback(subscriber);
    }
    QbSdk.initX5Environment(getApplication(), x5Callback);
  }

  @Override public void finish() {
    super.finish();
    // Dropping the callback means the finished activity no longer holds the subscriber through it.
    if (null != x5Callback) {
      x5Callback = null;
    }
  }

  @Override public void onDestroy() {
    // Runs before super.onDestroy, with a client that may be null.
    LocationClientFactory.destroy(locationClient);
    super.onDestroy();
  }
}
