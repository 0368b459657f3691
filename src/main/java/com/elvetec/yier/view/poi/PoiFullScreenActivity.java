/*
 * Shows a full-screen panorama of a point of interest in a web view that runs a pano player page.
 * The screen has buttons to step between scenes, switch between day and night scenes, rotate the
 * screen and open a share/collect popup. onCreate reads the pano and POI from the intent, splits
 * the scenes by time of day, picks the scene at the given position and loads the player page; when
 * the page finishes, the player is started with the fields loadCurrentScene filled. The page
 * reports scene changes and hotspot taps back through a JavaScript object, and the click handlers
 * push new scenes to it through JsBridge. pageError, set by the web view client, decides whether a
 * click switches the scene through JsBridge or reloads the whole page.
 */
package com.elvetec.yier.view.poi;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.api.poi.mode.PanoBean;
import com.elvetec.yier.api.poi.mode.ScenesBean;
import com.elvetec.yier.base.ApiException;
import com.elvetec.yier.base.ShareActivity;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.bridge.param.SceneParameter;
import com.elvetec.yier.event.IndexedLabelEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.util.JsBridge;
import com.elvetec.yier.logger.Logger;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.dialog.PoiInfoDialog;
import com.elvetec.yier.view.dialog.PoiProductDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PoiFullScreenActivity extends ShareActivity {

  @Override
  public final int getLayoutId() {
    return R.layout.activity_poi_full_screen;
  }

  @BindView(R.id.poi_web)
  WebView mWebView;

  @BindView(R.id.iv_theme) ImageView mTheme;
  @BindView(R.id.iv_next) ImageView mNext;
  @BindView(R.id.iv_pre) ImageView mPre;
  @BindView(R.id.iv_orientation) ImageView mOrientation;

  @BindView(R.id.tv_title) TextView mTitle;

  /**
   * Set only when the first-run guide is overlaid in onPageFinished; while it is non-null,
   * onBackPressed forwards the back press to its click listener instead of leaving.
   */
  ViewFlipper guideFlipper;

  /**
   * Player inputs filled by loadCurrentScene and passed to JsBridge when the page finishes and on
   * every scene switch; they are kept as strings for those calls.
   */
  private String configUrl;
  private String sceneName;
  private String viewYaw;
  private String viewPitch;
  private String viewFov;

  private ScenesBean currentScene;
  private String projectId;
  /**
   * All scenes of the pano for both times of day, as received in the intent.
   */
  private List<ScenesBean> scenes;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps the screen awake for as long as this window is shown.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    PanoBean panoBean = getIntent().getParcelableExtra("PANO_BEAN");
    mNext.setEnabled(false);
    mPre.setEnabled(false);
    poi = getIntent().getParcelableExtra("DETAIL_POI");
    // CURRENT_POS defaults to 0 and indexes the current-time list built by updateScenes, not the
    // full scenes list.
    currentPos = getIntent().getIntExtra("CURRENT_POS", 0);

    // Without scenes there is nothing to show, so the activity closes before the web view is set
    // up; the return keeps the rest of onCreate from running on a finishing activity.
    if (panoBean == null || panoBean.scenes == null) {
      finish();
      return;
    }
    scenes = panoBean.scenes;
    if (scenes == null || scenes.isEmpty()) {
      finish();
      return;
    }
    // poi is read before this call because updateScenes puts poi.id into its error report.
    updateScenes();
    projectId = panoBean.projectId;

    // loadCurrentScene indexes currentScenes by currentPos and builds the config URL from
    // projectId, so it runs only after updateScenes and the projectId assignment above.
    loadCurrentScene();

    final WebSettings webSettings = mWebView.getSettings();

    // Remote debugging of page content is turned on only for debuggable builds on KitKat or later,
    // where this static call exists.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      WebView.setWebContentsDebuggingEnabled(true);
    }

    webSettings.setJavaScriptEnabled(true);

    // Methods of this object can be called from the page's JavaScript under the name
    // hybrid_panoPlayer; each exposed method carries @JavascriptInterface.
    mWebView.addJavascriptInterface(new Object() {

      @JavascriptInterface
      public final void onSceneChanged(String para) {
        SceneParameter parameter = JsBridge.fromJson(SceneParameter.class, para);
        // Unparseable JSON or a missing scene name is ignored.
        if (parameter == null || TextUtils.isEmpty(parameter.sceneName)) {
          return;
        }

        // Keeps the active-time scenes whose name matches the one the player reports, maps them
        // through WishSceneIndexMapper, keeps what PoiValidPositionFilter passes and hands the
        // result to PoiPositionChangeAction on the main thread, where views may be changed; errors
        // are only printed.
        Observable.from(currentScenes)
            .filter(scenesBean -> TextUtils.equals(scenesBean.name, parameter.sceneName))
            .map(new WishSceneIndexMapper(PoiFullScreenActivity.this))
            .filter(PoiValidPositionFilter.INSTANCE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PoiPositionChangeAction(PoiFullScreenActivity.this), (Action1<Throwable>) Throwable::printStackTrace);
      }

      @JavascriptInterface
      public final void onFullscreenToggled(String[] para) {
        Logger.log("TAG", "onFullscreenToggled: " + para[0]);
      }

      @JavascriptInterface
      public final void exitFullscreenPrepared(String para) {
        // Called by the pano player; nothing to do here.
      }

      @JavascriptInterface
      public final void onHotSpotClicked(String para) {
        SceneParameter parameter = JsBridge.fromJson(SceneParameter.class, para);

        // A payload without hotspot info is ignored.
        if (parameter == null || parameter.hotspotInfo == null) {
          return;
        }

        String type = parameter.hotspotInfo.type;
        String value = parameter.hotspotInfo.value;

        // The type match ignores case and the value is passed to the dialog as its id; only info
        // taps are tracked, and any type other than info or product does nothing.
        if ("info".equalsIgnoreCase(type)) {
          final PoiInfoDialog dialog = new PoiInfoDialog();
          final Bundle data = new Bundle();
          data.putString("id", value);
          dialog.setArguments(data);
          dialog.show(getSupportFragmentManager(), "PoiInfoDialog");
          AnalyticsTracker.trackScreenEvent(16711941, "POI", value);
        } else if ("product".equalsIgnoreCase(type)) {
          final PoiProductDialog dialog = new PoiProductDialog();
          final Bundle data = new Bundle();
          data.putString("id", value);
          dialog.setArguments(data);
          dialog.show(getSupportFragmentManager(), "PoiProductDialog");
        }
      }

      // Overload of the string version above that takes an array and only logs its first element.
      @JavascriptInterface
      public final void exitFullscreenPrepared(String[] paras) {
        Logger.log("TAG", "exitFullscreenPrepared: " + paras[0]);
      }
    }, "hybrid_panoPlayer");

    webSettings.setDomStorageEnabled(true);

    mWebView.loadUrl("https://www.poi-share.example//h/panoplayer.html");
    mWebView.setWebChromeClient(new WebChromeClient());
    mWebView.setWebViewClient(new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true consumes every navigation the page starts, so the view stays on the
        // player page and links are not followed.
        return true;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each new load starts with both flags cleared; the error callbacks below may set
        // pageError before onPageFinished runs.
        pageLoaded = false;
        pageError = false;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // pageError is cleared when a new load starts. After a load without errors the click
        // handlers talk to the player through JS instead of reloading.
        pageLoaded = !pageError;
        // Uses the scene fields last filled by loadCurrentScene, so a reload after a failed load
        // opens the scene currently selected rather than the first one.
        JsBridge.initPanoPlayer(mWebView, configUrl, sceneName, viewYaw, viewPitch, viewFov);
        PoiFullScreenActivity activity = PoiFullScreenActivity.this;
        // Overlay the guide on top of the whole window when it should be shown
        if (UserPrefs.isPoiFullFirst()) {
          // PopupRemoveViewClickListener receives both the decor view and the guide, and
          // onBackPressed reaches it by clicking guideFlipper.
          ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
          View guide = ViewInflater.inflate(R.layout.layout_poi_full_guide, decorView);
          activity.guideFlipper = (ViewFlipper) guide.findViewById(R.id.vs_home);
          activity.guideFlipper.setOnClickListener(new PopupRemoveViewClickListener(activity, decorView, guide));
          decorView.addView(guide);
          guide.bringToFront();
        }
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
        // Any SSL error cancels the request, so a page with a bad certificate is not shown.
        handler.cancel();
      }

      // Both error overloads, the request-based one and the older code-based one, mark the load as
      // failed so the next scene switch reloads the page instead of calling the player.
      @Override
      public void onReceivedError(WebView view, WebResourceRequest request,
                                  WebResourceError error) {
        super.onReceivedError(view, request, error);
        pageError = true;
        pageLoaded = false;
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description,
                                  String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        pageError = true;
        pageLoaded = false;
      }

      // HTTP error statuses leave pageError and pageLoaded unchanged.
      @Override
      public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                      WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

      }
    });

    updateNavState(currentPos);
  }

  /**
   * Splits scenes into the list for the active time of day and the list for the other time,
   * handing them to PoiListAction and OtherScenesAction; Observable.from without a scheduler emits
   * on the calling thread, so both subscriptions complete before this method returns.
   */
  private void updateScenes() {
    // Scenes are expected in day/night pairs; an odd count is logged and reported to the crash
    // service with code 505 and the POI id, and processing then continues.
    if (scenes.size() % 2 != 0) {
      Log.e(TAG, "updateScenes: 场景日夜间不匹配");
      CrashReport.postCatchedException(new ApiException(505, String.format("日夜间场景不匹配Poi:%s", poi.id)));
    }

    final String currentTime;
    final String otherTime;

    if (ThemeHelper.sNightMode) {
      currentTime = "night";
      otherTime = "day";
    } else {
      currentTime = "day";
      otherTime = "night";
    }
    // Example: scenes timed day, night, day, night in day mode give two lists of two; a scene
    // whose time is neither value lands in neither list.
    Observable.from(scenes).filter(scenesBean -> TextUtils.equals(scenesBean.time, currentTime))
      .toList()
      .subscribe(new PoiListAction(this), Throwable::printStackTrace);
    Observable.from(scenes)
      .filter(scenesBean -> TextUtils.equals(scenesBean.time, otherTime))
      .toList()
      .subscribe(new OtherScenesAction(this), Throwable::printStackTrace);
  }

  List<ScenesBean> otherScenes;
  List<ScenesBean> currentScenes;

  /**
   * Empty lists or an out-of-range index leave the buttons and title unchanged. With three scenes,
   * index 0 disables previous only, 2 disables next only and 1 enables both; a single scene
   * disables both.
   */
  final void updateNavState(Integer integer) {
    if (currentScenes == null || currentScenes.isEmpty() || integer < 0
      || integer >= currentScenes.size()) {
      return;
    }

    if (currentScenes.size() == 1) {
      mPre.setEnabled(false);
      mNext.setEnabled(false);
    } else {
      if (integer == 0) {
        mPre.setEnabled(false);
        mNext.setEnabled(true);
      } else if (integer == currentScenes.size() - 1) {
        mNext.setEnabled(false);
        mPre.setEnabled(true);
      } else {
        mNext.setEnabled(true);
        mPre.setEnabled(true);
      }
    }
    // The theme button follows the scene at the same index in the other-time list: a fake
    // counterpart dims and disables it, and a missing list or index, caught below, does the same.
    try {
      final boolean fake = otherScenes.get(integer).fake;
      mTheme.setEnabled(!fake);
      mTheme.setAlpha(fake ? 0.3f : 1f);
    } catch (Exception e) {
      e.printStackTrace();
      mTheme.setEnabled(false);
      mTheme.setAlpha(0.3f);
    }
    mTitle.setText(currentScenes.get(integer).title);
  }

  private void loadCurrentScene() {
    // currentPos must be a valid index into currentScenes, or get throws.
    currentScene = currentScenes.get(currentPos);

    // Example: projectId p1 gives the base URL followed by panop/projects/p1/config.xml.
    configUrl = ApiClient.getBaseUrl() + "panop/projects/" + projectId + "/config.xml";
    sceneName = currentScene.name;

    final ScenesBean.ViewBean view = currentScene.view;
    // Each value is the matching view string parsed as a float, scaled by 0.75 and turned back
    // into a string, so fov 120 gives viewYaw 90.0; a string that does not parse throws
    // NumberFormatException.
    viewYaw = String.valueOf(Float.valueOf(view.fov) * 0.75f);
    viewPitch = String.valueOf(Float.valueOf(view.fovMin) * 0.75f);
    viewFov = String.valueOf(Float.valueOf(view.fovMax) * 0.75f);
  }

  @Override
  public void onDestroy() {
    // Clears the global theme name, releases the web view and drops this instance's RxBus
    // subscriptions.
    super.onDestroy();
    ThemeHelper.setThemeName(null);
    mWebView.destroy();
    RxBus.getInstance().unsubscribe2(this);
  }

  /**
   * Index into currentScenes of the scene on screen; the theme, previous and next handlers keep it
   * and the player fields in step.
   */
  int currentPos;
  DetailPoi poi;
  /**
   * pageLoaded is true only after a load finished with no error callback; pageError is true from
   * an error until the next load starts.
   */
  private boolean pageLoaded;
  private boolean pageError;
  TextView collectButton;
  int count = 0;

  @OnClick({ R.id.iv_goback, R.id.iv_theme, R.id.iv_pre, R.id.iv_next, R.id.iv_more, R.id.iv_orientation })
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_goback:
        onBackPressed();
        break;

      case R.id.iv_theme:
        AnalyticsTracker.trackEventWithDetails("POI", 16714256);
        // The global night flag is flipped first so updateScenes rebuilds the lists for the new
        // time; currentPos is kept, so the scene shown becomes the counterpart at the same index.
        ThemeHelper.sNightMode = !ThemeHelper.sNightMode;
        ThemeHelper.setThemeName(ThemeHelper.sNightMode ? "night" : "daytime");
        ThemeHelper.refreshViews(this, new ThemeHelper.ThemeRefreshListener() {
        });
        updateScenes();
        loadCurrentScene();
        // After a failed load the page is reloaded and onPageFinished hands the new scene fields
        // to the player; otherwise the scene is switched in place through JsBridge.
        if (pageError) {
          mWebView.reload();
        } else {
          JsBridge.loadPanoScene(mWebView, sceneName, viewYaw, viewPitch, viewFov, false);
        }
        break;

      case R.id.iv_orientation:
        try {
          // Landscape requests portrait and shows the landscape icon, portrait does the reverse;
          // any exception is only printed.
          if (getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mOrientation.setImageResource(R.drawable.ic_landscape);
          }
          if (getResources().getConfiguration().orientation
            == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mOrientation.setImageResource(R.drawable.ic_portrait);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        break;

      case R.id.iv_pre:
        if (currentPos != 0) {
          currentPos--;

          if (currentPos == currentScenes.size()) {
            currentPos = currentScenes.size() - 1;
          }
          loadCurrentScene();

          if (pageError) {
            mWebView.reload();
          } else {
            JsBridge.loadPanoScene(mWebView, sceneName, viewYaw, viewPitch, viewFov, false);
          }
        }

        break;

      case R.id.iv_next:
        // Advances unless already on the last scene; with three scenes, currentPos 2 stays 2.
        if (currentPos != currentScenes.size() - 1) {
          currentPos++;
          loadCurrentScene();

          if (pageError) {
            mWebView.reload();
          } else {
            JsBridge.loadPanoScene(mWebView, sceneName, viewYaw, viewPitch, viewFov, false);
          }
        }

        break;

      case R.id.iv_more:

        try {
          // Builds a focusable drop-down with a transparent background under the more button; any
          // failure while building it is printed and no popup shows.
          PopupWindow window = new PopupWindow(this);
          window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
          window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
          window.setAnimationStyle(android.R.style.Animation_InputMethod);
          window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
          window.setFocusable(true);
          window.setOutsideTouchable(false);
          window.setBackgroundDrawable(new ColorDrawable(0));
          View inflate = ViewInflater.inflate(R.layout.pop_poi_full_detail, mWebView);
          window.setContentView(inflate);

          final View share = inflate.findViewById(R.id.tv_share);
          share.setOnClickListener(new PopupDismissClickListener(this, window));

          collectButton = (TextView) inflate.findViewById(R.id.tv_collect);
          collectButton.setOnClickListener(new WishToggleClickListener(this, window));

          // The icon follows wish state and night mode: in wishes at night gives
          // ic_pop_collect_night, in wishes by day gives ic_pop_collect, and the uncollect pair is
          // used otherwise.
          final Drawable drawable = getDrawable(poi.isInWishes ? ThemeHelper.sNightMode ?
            R.drawable.ic_pop_collect_night :
            R.drawable.ic_pop_collect : ThemeHelper.sNightMode ? R.drawable.ic_pop_uncollect_night:
            R.drawable.ic_pop_uncollect);
          collectButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
          window.showAsDropDown(v);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Posts a label event with code 2 on pause and 4 on resume, each carrying this instance's
    // toString.
    RxBus.getInstance().post(new IndexedLabelEvent(2, toString()));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Restores the global theme name for the current mode, which finish and onDestroy clear to
    // null.
    ThemeHelper.setThemeName(ThemeHelper.sNightMode ? "night" : "daytime");
    RxBus.getInstance().post(new IndexedLabelEvent(4, toString()));
  }

  @Override
  public void onBackPressed() {
    // Back first dismisses the guide by clicking its flipper, then in landscape rotates to
    // portrait, and only in portrait leaves the screen.
    if (guideFlipper != null) {
      guideFlipper.performClick();
    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      super.onBackPressed();
    }
  }

  /**
   * The global theme name is cleared on every way out: finish, finishAfterTransition and
   * onDestroy.
   */
  @Override
  public void finish() {
    ThemeHelper.setThemeName(null);
    super.finish();
  }

  @Override
  public void finishAfterTransition() {
    ThemeHelper.setThemeName(null);
    super.finishAfterTransition();
  }

  @Override
  public final ShareActivity.ShareBean getShareBean() {
    // No share data without a POI; otherwise the link is the share host plus poi.id, with the
    // POI's name, title image and brief.
    return poi == null ?
        null :
        new ShareBean("https://www.poi-share.example/pois/" + poi.id, poi.name, poi.titleImage, poi.brief);
  }
}
