/*
 * Shows a panorama for a point of interest inside a recycler row by driving a web page player
 * through a JavaScript bridge. The constructor sets up the web view, registers the bridge object
 * and loads the player page once. bindData then picks the scenes that match the current day or
 * night theme, and either reloads the page or calls the player directly. The flags pageLoading,
 * pageReady and pageFailed are set by the web view callbacks and decide which of those two paths
 * bindData and the previous/next buttons take. loadScene caches the config URL, scene name and
 * view values that every player call reuses.
 */
package com.elvetec.yier.view.recycler;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.DetailItem;
import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.api.poi.mode.PanoBean;
import com.elvetec.yier.api.poi.mode.ScenesBean;
import com.elvetec.yier.base.ApiException;
import com.elvetec.yier.util.JsBridge;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.bridge.param.SceneParameter;
import com.elvetec.yier.event.PositionEvent;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.logger.Logger;
import com.elvetec.yier.view.widget.HomeWebView;
import com.elvetec.yier.view.widget.LoadingDrawable;
import com.elvetec.yier.view.widget.ThemeImageView;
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

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class DetailPioHolder extends BindableViewHolder<DetailItem> {

    @BindView(R.id.topic_web) HomeWebView mWebView;
    @BindView(R.id.iv_web_frame) ImageView mIvWebFrame;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.web_container) ViewGroup mContainer;
    @BindView(R.id.iv_next) ThemeImageView mNext;
    @BindView(R.id.iv_pre) ThemeImageView mPre;

    /**
     * Index into scenes of the scene on screen. The previous/next buttons move it, and loadScene
     * and updateNavButtons read it. It is not reset when a new pano is bound.
     */
    int currentPos;
    private ScenesBean currentScene;
    /**
     * Set by loadScene together with sceneName and the three view values, and reused by every
     * player call in this class.
     */
    private String configUrl;
    String sceneName, viewYaw, viewPitch, viewZoom;
    /**
     * Scenes of the current theme only, or an empty list when the pano has none.
     */
    List<ScenesBean> scenes;
    PanoBean panoBean;
    DetailPoi detail;

    /**
     * True from page start until a successful finish, and set again by any load error. While it is
     * true, bindData and onClick reload the page instead of calling the player.
     */
    boolean pageLoading;
    /**
     * True only after onPageFinished has initialised the player; bindData then re-initialises it
     * in place.
     */
    private boolean pageReady;
    /**
     * True after onReceivedError until the next page load starts.
     */
    private boolean pageFailed;

    public DetailPioHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        // Container clicks and PositionEvent posts are routed to helper objects that receive this
        // holder.
        mContainer.setOnClickListener(new PioClickListener(this));

        RxBus.getInstance()
                .subscribe2(itemView.getContext(), PositionEvent.class,
                        new PioPositionAction(this),
                        Throwable::printStackTrace);

        WebSettings settings = mWebView.getSettings();
        // Remote debugging of web contents is switched on only for debuggable builds on API 19 or
        // higher.
        if (Build.VERSION.SDK_INT >= 19
                && (itemView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        settings.setJavaScriptEnabled(true);
        // Page script reaches the methods below through the name hybrid_panoPlayer.
        mWebView.addJavascriptInterface(new PioHolderOwner(this) {
            @JavascriptInterface
            public final void onSceneChanged(String value) {
                // The payload is JSON. A null parse result or an empty scene name is ignored.
                SceneParameter sceneParameter = JsBridge.fromJson(SceneParameter.class, value);
                if (sceneParameter != null && !TextUtils.isEmpty(sceneParameter.sceneName)) {
                    // Finds the scene with the reported name, turns it into its index, filters
                    // that index and hands it to PioRefreshAction on the main thread. Bridge
                    // methods are not called on the main thread, and the refresh touches views.
                    Observable.from(scenes)
                            .filter(new SceneNameFilter(sceneParameter))
                            .map(new PioIndexFunction(this))
                            .filter(new PioPositionFunction(this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PioRefreshAction(this),
                                    Throwable::printStackTrace);
                }
            }

            @JavascriptInterface
            public final void onHotSpotClicked(String value) {
                // The remaining bridge callbacks only log what they receive.
                Logger.log("TAG", "onHotSpotClicked: type::" + value
                        + ";;value::" + "");
            }

            @JavascriptInterface
            public final void onFullscreenToggled(String[] value) {
                // Reads only the first array element.
                Logger.log("TAG", "onFullscreenToggled: " + value[0]);
            }

            @JavascriptInterface
            public final void exitFullscreenPrepared(String value) {
                Logger.log("TAG", "exitFullscreenPrepared: "+value);
            }

            @JavascriptInterface
            public final void exitFullscreenPrepared(String[] value) {
                Logger.log("TAG", "exitFullscreenPrepared: "+value[0]);
            }
        }, "hybrid_panoPlayer");
        settings.setDomStorageEnabled(true);

        // The player page is loaded once here. After that the holder either reloads it or drives
        // it through JsBridge.
        mWebView.loadUrl("https://www.pano-host.example//h/panoplayer.html");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new load clears both the ready and failed flags and shows the loading overlay
                // over the web view.
                pageReady = false;
                pageLoading = true;
                pageFailed = false;
                mIvWebFrame.setVisibility(View.VISIBLE);
                mIvWebFrame.setImageDrawable(new LoadingDrawable(itemView.getContext()));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The player is set up only when a pano is bound and the main frame loaded.
                // Otherwise pageLoading stays true, and the next bind or button press reloads the
                // page.
                if (panoBean != null && !pageFailed) {
                    pageReady = true;
                    // The player is initialised with whatever loadScene last cached. Vertical
                    // movement is then frozen and the overlay hidden.
                    JsBridge.initPanoPlayer(mWebView, configUrl, sceneName, viewYaw, viewPitch, viewZoom);
                    JsBridge.freezePanoVertical(mWebView);
                    mIvWebFrame.setVisibility(View.GONE);
                    pageLoading = false;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.log("TAG", "onReceivedError: " + error.getDescription());
                // Marking the page as loading makes later binds and button presses reload it.
                pageLoading = true;
                pageReady = false;
                // Only main-frame failures, or failures without a request, mark the page failed,
                // so a broken subresource alone does not block onPageFinished. An earlier failure
                // is kept.
                pageFailed = pageFailed || request == null || request.isForMainFrame();
                mIvWebFrame.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @Override
    public final void bindData(DetailItem item) {
        PanoBean panoBean = item.pano;
        detail = item.poi;
        // Without a pano, the previous page and scene stay as they were.
        if (panoBean == null) {
            return;
        }
        // A page that never finished, or that failed, is reloaded first.
        if (pageLoading) {
            mWebView.reload();
        }
        // Compared by reference, so a distinct object with identical content still counts as a
        // change.
        boolean panoChanged = this.panoBean != panoBean;
        if (panoChanged) {
            mIvWebFrame.setVisibility(View.VISIBLE);
            this.panoBean = panoBean;
            // This runs against the previous scene list and position. The buttons are refreshed
            // again only when the new list is empty.
            updateNavButtons();
            final List<ScenesBean> scenes = panoBean.scenes;
            if (scenes == null || scenes.isEmpty()) {
                this.scenes = Collections.emptyList();
                updateNavButtons();
            } else {
                // updateScenes must run first, because loadScene reads the filtered list at
                // currentPos.
                updateScenes(panoBean, scenes);
                loadScene(this.panoBean);
            }
            // The reload lets onPageFinished initialise the player with the new config URL.
            mWebView.reload();
        } else if (panoBean.isNight != ThemeHelper.isNightTheme()) {
            final List<ScenesBean> scenes = panoBean.scenes;
            if (scenes == null || scenes.isEmpty()) {
                updateNavButtons();
            } else {
                updateScenes(panoBean, scenes);
                loadScene(this.panoBean);
            }
            updateNavButtons();
            // Switches scene in the already loaded page without reloading it.
            JsBridge.loadPanoScene(mWebView, sceneName, viewYaw, viewPitch, viewZoom, true);
        } else if (pageReady) {
            JsBridge.initPanoPlayer(mWebView, configUrl, sceneName, viewYaw, viewPitch, viewZoom);
        }
    }

    /**
     * Keeps only the scenes whose time matches the current theme and records that theme in
     * panoBean.isNight. For six scenes, three marked day and three night, the night theme leaves
     * the three night ones.
     */
    private void updateScenes(PanoBean panoBean, List<ScenesBean> tempList) {

        // Scenes are expected in day/night pairs. An odd count is logged and reported to the crash
        // service as a caught ApiException carrying the POI id, and filtering still goes ahead.
        if (tempList.size() % 2 != 0) {
            Log.e("TAG", "updateScenes: 场景日夜间不匹配");
            CrashReport.postCatchedException(new ApiException(505,
                    String.format("日夜间场景不匹配Poi:%s", detail.id)));
        }
        final String temp;
        if (ThemeHelper.isNightTheme()) {
            temp = "night";
            panoBean.isNight = true;
        } else {
            temp = "day";
            panoBean.isNight = false;
        }

        // With no scheduler this runs synchronously. PioListAction therefore gets the filtered
        // list before the method returns, and callers may call loadScene right after.
        Observable.from(tempList)
                .filter(scene -> TextUtils.equals(scene.time, temp))
                .toList()
                .subscribe(new PioListAction(this),
                        Throwable::printStackTrace);
    }


    /**
     * Moves one scene back or forward within bounds and caches its values via loadScene. It then
     * either reloads a page that is still loading or failed, or asks the player to switch scenes.
     * With four scenes at position 3, next does nothing.
     */
    @OnClick({R.id.iv_pre, R.id.iv_next})
    public void onClick(View view) {
        if (scenes == null || scenes.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_pre:
                if (currentPos != 0) {
                    currentPos--;
                    // Clamps back to the last index if the decremented position still lies one
                    // past the end.
                    if (currentPos == scenes.size()) {
                        currentPos = scenes.size() - 1;
                    }
                    loadScene(panoBean);
                    if (pageLoading) {
                        mWebView.reload();
                    } else {
                        JsBridge.loadPanoScene(mWebView, sceneName, viewYaw, viewPitch, viewZoom, false);
                    }
                }
                break;
            case R.id.iv_next:
                if (currentPos != scenes.size() - 1) {
                    currentPos++;
                    loadScene(panoBean);
                    if (pageLoading) {
                        mWebView.reload();
                    } else {
                        JsBridge.loadPanoScene(mWebView, sceneName, viewYaw, viewPitch, viewZoom, false);
                    }
                }
                break;
        }
    }

    /**
     * Enables and tints the buttons by position. One scene disables both, the first disables
     * previous, the last disables next, and any other enables both. With three scenes at position
     * 2, next is disabled and previous enabled.
     */
    final void updateNavButtons() {
        // Does nothing without a list or with a position outside it, which covers an empty list.
        if (scenes == null || currentPos < 0 || currentPos >= scenes.size()) {
            return;
        }
        if (scenes.size() == 1) {
            mPre.setEnabled(false);
            mPre.setImageResource(ThemeHelper.isNightTheme() ? R.drawable.ic_sence_disable_night : R.drawable.ic_sence_disable);
            mNext.setEnabled(false);
            mNext.setImageResource(!ThemeHelper.isNightTheme() ? R.drawable.ic_sence_disable : R.drawable.ic_sence_disable_night);
        } else if (currentPos == 0) {
            mPre.setEnabled(false);
            mPre.setImageResource(!ThemeHelper.isNightTheme() ? R.drawable.ic_sence_disable : R.drawable.ic_sence_disable_night);
            mNext.setEnabled(true);
            mNext.setImageResource(ThemeHelper.isNightTheme() ? R.drawable.ic_sence_night : R.drawable.ic_sence);
        } else if (currentPos == scenes.size() - 1) {
            mNext.setEnabled(false);
            mNext.setImageResource(!ThemeHelper.isNightTheme() ? R.drawable.ic_sence_disable : R.drawable.ic_sence_disable_night);
            mPre.setEnabled(true);
            mPre.setImageResource(ThemeHelper.isNightTheme() ? R.drawable.ic_sence_night : R.drawable.ic_sence);
        } else {
            mNext.setEnabled(true);
            mNext.setImageResource(ThemeHelper.isNightTheme() ? R.drawable.ic_sence_night : R.drawable.ic_sence);
            mPre.setEnabled(true);
            mPre.setImageResource(ThemeHelper.isNightTheme() ? R.drawable.ic_sence_night : R.drawable.ic_sence);
        }
    }

    /**
     * Requires a non-empty scenes list and a valid currentPos. Caches the config URL, scene name
     * and view values for the scene at currentPos and shows its title.
     */
    final void loadScene(PanoBean panoBean) {
        currentScene = scenes.get(currentPos);
        final String projectId = panoBean.projectId;
        // The config URL is built from the API base URL and the pano's project id.
        configUrl = ApiClient.getBaseUrl() + "panop/projects/" + projectId + "/config.xml";
        sceneName = currentScene.name;
        ScenesBean.ViewBean viewBean = currentScene.view;
        // Each value is three quarters of the matching view field, so fov "120" gives viewYaw
        // "90.0". A non-numeric field throws NumberFormatException.
        viewYaw = String.valueOf(Float.valueOf(viewBean.fov) * 0.75f);
        viewPitch = String.valueOf(Float.valueOf(viewBean.fovMin) * 0.75f);
        viewZoom = String.valueOf(Float.valueOf(viewBean.fovMax) * 0.75f);
        mTvTitle.setText(currentScene.title);
        JsBridge.freezePanoVertical(mWebView);
    }
}
