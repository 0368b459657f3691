/*
 * A full-screen panorama viewer that loads a web player page into a WebView and drives it through
 * JsBridge. Scenes come from the "PANO_BEAN" extra, and hasFeature picks one half of them.
 * currentPos indexes into that half, and updateCurrentScene turns it into the scene name and view
 * values that are sent to the player. These values go out when the page finishes loading and on
 * next and previous clicks. The page reports scene changes and hotspot taps back through the
 * "hybrid_panoPlayer" JavaScript interface; hotspot taps open info or product dialogs. hasFeature
 * also picks the theme name set on resume, which is cleared on finish and destroy.
 */
package com.elvetec.yier.view.poi;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.poi.mode.PanoBean;
import com.elvetec.yier.api.poi.mode.ScenesBean;
import com.elvetec.yier.base.ShareActivity;
import com.elvetec.yier.util.AnalyticsTracker;
import com.elvetec.yier.util.JsBridge;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.bridge.param.SceneParameter;
import com.elvetec.yier.logger.Logger;
import com.elvetec.yier.view.dialog.PoiInfoDialog;
import com.elvetec.yier.view.dialog.PoiProductDialog;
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

/**
 * 全景图预览 全屏
 */
public class PanoFullScreenActivity extends ShareActivity {
    @BindView(R.id.poi_web) WebView mWebView;
    @BindView(R.id.iv_next) ImageView mNext;
    @BindView(R.id.iv_pre) ImageView mPre;
    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.iv_orientation) ImageView mOrientation;

    // Enables the previous/next buttons for the given scene position and shows its title
    static void updateSceneControls(PanoFullScreenActivity activity, Integer position) {
        // With one scene both arrows are disabled. At index 0 only previous is disabled, and at
        // the last index only next is disabled. position must be a valid index, or the get below
        // throws.
        if (activity.displayedScenes.size() == 1) {
            activity.mPre.setEnabled(false);
            activity.mNext.setEnabled(false);
        } else if (position.intValue() == 0) {
            activity.mPre.setEnabled(false);
            activity.mNext.setEnabled(true);
        } else if (position.intValue() == activity.displayedScenes.size() - 1) {
            activity.mNext.setEnabled(false);
            activity.mPre.setEnabled(true);
        } else {
            activity.mNext.setEnabled(true);
            activity.mPre.setEnabled(true);
        }
        activity.mTitle.setText(activity.displayedScenes.get(position.intValue()).title);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pano_full_screen;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the panorama is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PanoBean panoBean = getIntent().getParcelableExtra("PANO_BEAN");
        mNext.setEnabled(false);
        mPre.setEnabled(false);
        // Defaults to 0 and is not checked against displayedScenes. An index out of range makes
        // updateCurrentScene throw.
        currentPos = getIntent().getIntExtra("CURRENT_POS", 0);
        if (panoBean == null || panoBean.scenes == null) {
            finish();
            return;
        }
        scenes = panoBean.scenes;
        if (scenes == null || scenes.isEmpty()) {
            finish();
            return;
        }
        int size = scenes.size();
        // Example: with 5 scenes half is 2, so hasFeature shows scenes 2 to 4 and otherwise scenes
        // 0 and 1. With a single scene the lower half is empty, and the check below falls back to
        // the full list. subList gives a view backed by scenes, not a copy.
        int half = size / 2;
        if (hasFeature) {
            displayedScenes = scenes.subList(half, size);
        } else {
            displayedScenes = scenes.subList(0, half);
        }
        if (displayedScenes.isEmpty()) {
            displayedScenes = scenes;
        }

        // displayedScenes and projectId must both be set before updateCurrentScene, which reads
        // them. The values it derives are what onPageFinished passes to the player.
        projectId = panoBean.projectId;
        updateCurrentScene();
        WebSettings setting = mWebView.getSettings();
        // Web contents debugging is turned on only on API 19 and up, and only in a debuggable
        // build.
        if (Build.VERSION.SDK_INT >= 19
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        setting.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public final void onSceneChanged(String args) {
                String tag = TAG;
                SceneParameter parameter = JsBridge.fromJson(SceneParameter.class, args);
                if (parameter != null && !TextUtils.isEmpty(parameter.sceneName)) {
                    // Each displayed scene that passes SceneNameFilter for the reported name is
                    // mapped by SceneIndexMapper and filtered by ValidPositionFilter. The result
                    // is handed to CurrentPosAction on the main thread, since the view work must
                    // not run on the thread that invokes the JavaScript interface. Errors are only
                    // printed.
                    Observable.from(displayedScenes)
                            .filter(new SceneNameFilter(parameter.sceneName))
                            .map(new SceneIndexMapper(PanoFullScreenActivity.this))
                            .filter(ValidPositionFilter.INSTANCE)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CurrentPosAction(PanoFullScreenActivity.this), (Action1<Throwable>) Throwable::printStackTrace);
                }
            }

            @JavascriptInterface
            public final void exitFullscreenPrepared(String hiddenNav) {
                Logger.log("TAG", "exitFullscreenPrepared: " + hiddenNav);
            }

            @JavascriptInterface
            public final void onFullscreenToggled(String[] str) {
                // Only logs. An empty array would throw on str[0].
                Logger.log("TAG", "onFullscreenToggled: " + str[0]);
            }

            @JavascriptInterface
            public final void exitFullscreenPrepared(String[] str) {
                Logger.log("TAG", "exitFullscreenPrepared: " + str[0]);
            }

            @JavascriptInterface
            public final void onHotSpotClicked(String param) {
                SceneParameter sceneParameter = JsBridge.fromJson(SceneParameter.class, param);
                // A payload that does not parse, or that has no hotspot info, is ignored.
                if (sceneParameter == null || sceneParameter.hotspotInfo == null) {
                    return;
                }
                String type = sceneParameter.hotspotInfo.type;
                String value = sceneParameter.hotspotInfo.value;
                // The type is matched without regard to case. "info" opens PoiInfoDialog and
                // records an analytics event, and "product" opens PoiProductDialog. Both receive
                // the hotspot value as "id", and any other type does nothing.
                if ("info".equalsIgnoreCase(type)) {
                    PoiInfoDialog poiInfoDialog = new PoiInfoDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", value);
                    poiInfoDialog.setArguments(bundle);
                    poiInfoDialog.show(getSupportFragmentManager(), "PoiInfoDialog");
                    AnalyticsTracker.trackScreenEvent(16711941, "POI", new String[]{value});
                } else if ("product".equalsIgnoreCase(type)) {
                    PoiProductDialog poiProductDialog = new PoiProductDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", value);
                    poiProductDialog.setArguments(bundle);
                    poiProductDialog.show(getSupportFragmentManager(), "PoiProductDialog");
                }
            }
        }, "hybrid_panoPlayer");
        setting.setDomStorageEnabled(true);
        mWebView.loadUrl("https://www.app.example//h/panoplayer.html");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Both flags are reset on every page start, including the reload that a scene
                // switch triggers after a failed load.
                pageLoaded = false;
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the request instead of proceeding.
                handler.cancel();
            }

            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;
                // The player is initialised only after the page has loaded, using the config URL,
                // scene and view values that updateCurrentScene last computed.
                JsBridge.initPanoPlayer(mWebView, configUrl, sceneName, yaw, pitch, hfov);
                JsBridge.freezePanoVertical(mWebView);
                PanoFullScreenActivity activity = PanoFullScreenActivity.this;
                // The guide overlay is added to the window's decor view only while
                // UserPrefs.isPoiFullFirst returns true. Setting guideFlipper makes onBackPressed
                // click the overlay instead of leaving.
                if (UserPrefs.isPoiFullFirst()) {
                    ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                    View guideView = ViewInflater.inflate(R.layout.layout_poi_full_guide, decor);
                    activity.guideFlipper = (ViewFlipper) guideView.findViewById(R.id.vs_home);
                    activity.guideFlipper.setOnClickListener(new PanoFlipClickListener(activity, decor, guideView));
                    decor.addView(guideView);
                    guideView.bringToFront();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Marks the load as failed, so the next scene switch reloads the page. That reload
                // then initialises the player with the newly chosen scene in onPageFinished.
                loadFailed = true;
                pageLoaded = false;
            }
        });
    }

    /**
     * Set by onReceivedError and cleared by onPageStarted. It decides whether next and previous
     * reload the page or call loadPanoScene.
     */
    private boolean loadFailed;

    private boolean pageLoaded;

    /**
     * Derives all per-scene player values from displayedScenes.get(currentPos). yaw, pitch and
     * hfov are 0.75 times the parsed fov, fovMin and fovMax strings; for example, a fov of "120"
     * gives a yaw of "90.0". Text that is not a number makes Float.valueOf throw.
     */
    private void updateCurrentScene() {
        currentScene = displayedScenes.get(currentPos);
        configUrl = ApiClient.getBaseUrl() + "panop/projects/" + projectId + "/config.xml";
        sceneName = currentScene.name;
        ScenesBean.ViewBean view = currentScene.view;
        yaw = String.valueOf(Float.valueOf(view.fov) * 0.75f);
        pitch = String.valueOf(Float.valueOf(view.fovMin) * 0.75f);
        hfov = String.valueOf(Float.valueOf(view.fovMax) * 0.75f);
    }

    /**
     * Either a subList view of scenes or the whole list. It is read by the JavaScript callback and
     * by updateSceneControls.
     */
    List<ScenesBean> displayedScenes;

    private ScenesBean currentScene;
    private String configUrl;
    private String sceneName;
    private String yaw;
    private String pitch;
    private String hfov;
    /**
     * Index into displayedScenes. It is changed by the arrow clicks and set from the "CURRENT_POS"
     * extra.
     */
    int currentPos;
    private List<ScenesBean> scenes;
    private String projectId;
    int count = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeHelper.setThemeName(null);
        // The WebView is destroyed after the theme name is cleared and the superclass has run its
        // own teardown.
        mWebView.destroy();
    }

    @OnClick({R.id.iv_next, R.id.iv_pre, R.id.iv_orientation, R.id.iv_goback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_next:
                // On the last scene a tap does nothing. Otherwise the index moves on; for example,
                // with 3 scenes index 1 becomes 2 and that scene is loaded.
                if (currentPos == displayedScenes.size() - 1) {
                } else {
                    currentPos += 1;
                    updateCurrentScene();
                    if (loadFailed) {
                        mWebView.reload();
                    } else {
                        JsBridge.loadPanoScene(mWebView, sceneName, yaw, pitch, hfov, false);
                    }
                }
                break;
            case R.id.iv_pre:
                // On the first scene a tap does nothing.
                if (currentPos == 0) {
                } else {
                    currentPos -= 1;
                    if (currentPos == displayedScenes.size()) {
                        currentPos = displayedScenes.size() - 1;
                    }
                    updateCurrentScene();
                    if (loadFailed) {
                        mWebView.reload();
                    } else {
                        JsBridge.loadPanoScene(mWebView, sceneName, yaw, pitch, hfov, false);
                    }
                }
                break;
            case R.id.iv_goback:
                onBackPressed();
                break;
            case R.id.iv_orientation:
                try {
                    // The icon is swapped to show the orientation that the next tap will switch
                    // to. Exceptions are only printed, so a failed request leaves the screen as it
                    // was.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // 强制为竖屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mOrientation.setImageResource(R.drawable.ic_landscape);
                    }
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // 强制为横屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        mOrientation.setImageResource(R.drawable.ic_portrait);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same hasFeature flag that picked the scene half also picks the theme name, and it is
        // reapplied on every resume.
        if (hasFeature) {
            ThemeHelper.setThemeName("night");
        } else {
            ThemeHelper.setThemeName("daytime");
        }
    }

    @Override
    public void finish() {
        // The theme name is cleared on both finish paths and again in onDestroy.
        ThemeHelper.setThemeName(null);
        super.finish();
    }

    @Override
    public void finishAfterTransition() {
        ThemeHelper.setThemeName(null);
        super.finishAfterTransition();
    }

    @Override
    public final ShareBean getShareBean() {
        // No share content is provided for this screen.
        return null;
    }

    /* 点击该处退出 */
    ViewFlipper guideFlipper;

    @Override
    public void onBackPressed() {
        // While the guide overlay exists, back is forwarded to its click listener instead of
        // closing the activity.
        if (guideFlipper != null) {
            guideFlipper.performClick();
        } else {
            super.onBackPressed();
        }
    }
}
