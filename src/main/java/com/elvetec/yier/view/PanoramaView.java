/*
 * Frame layout that shows a panorama in a WebView. showCarousel picks the scenes for the current
 * theme from a Carousel's pano data and precomputes the config URL, first scene name and three
 * view strings. It then loads the player page, and the WebViewClient hands those values to
 * JsBridge once the page finishes without error. loadFailed is shared between the client callbacks
 * and showCarousel: errors set it and show the placeholder, and a repeat call with the same
 * carousel reloads only while it is set. Attaching and detaching resume and pause the WebView.
 */
package com.elvetec.yier.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.elvetec.yier.R;
import com.elvetec.yier.api.ApiClient;
import com.elvetec.yier.api.Carousel;
import com.elvetec.yier.api.poi.mode.PanoBean;
import com.elvetec.yier.api.poi.mode.ScenesBean;
import com.elvetec.yier.util.JsBridge;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.logger.Logger;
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

/**
 * 基于webView
 */
public final class PanoramaView extends FrameLayout {
    private WebView mWebView;
    /**
     * Placeholder view, made visible when a load starts or fails and hidden once the player has
     * been initialised.
     */
    private View mView;
    /**
     * Carousel now shown; package-visible so PanoramaClickListener can read its url and title.
     * showCarousel compares it by reference.
     */
    Carousel carousel;
    /**
     * Set by onReceivedError and cleared by onPageStarted. It decides whether onPageFinished
     * initialises the player and whether a repeat showCarousel reloads.
     */
    private boolean loadFailed;
    /**
     * Theme-specific slice of the pano's scene list; only its first entry is read.
     */
    private List<ScenesBean> scenes;
    private String projectId;
    private ScenesBean scene;
    private String configUrl;
    private String sceneName;
    /**
     * viewPan, viewTilt and viewFov are built from the scene view's fov, fovMin and fovMax, each
     * scaled by 0.75 and passed to the player as strings.
     */
    private String viewPan;
    private String viewTilt;
    private String viewFov;

    public PanoramaView(@NonNull Context context) {
        super(context, null, -1);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_poi_view, this, true);
        mWebView = (WebView) view.findViewById(R.id.web);
        mView = view.findViewById(R.id.web_empty);
        // Clicks are taken on the web container view, which is separate from the WebView with id
        // web.
        view.findViewById(R.id.web_container).setOnClickListener(new PanoramaClickListener(this));
    }

    /**
     * A null carousel does nothing. The same instance only resumes the WebView, and reloads it if
     * the last load failed. A different instance rebuilds all derived state and loads the player
     * page again.
     */
    public final void showCarousel(Carousel carousel) {
        if (carousel != null) {
            mWebView.onResume();
            if (this.carousel == carousel) {
                if (loadFailed) {
                    mWebView.reload();
                }
            } else {
                this.carousel = carousel;
                PanoBean bean = carousel.pano;
                List<ScenesBean> list = bean.scenes;
                int size = list.size();
                // Night theme takes the upper half and day the lower half. With 5 scenes, halfPos
                // is 2, so night uses indexes 2 to 4 and day uses 0 to 1. With 1 scene, both use
                // index 0. The list must not be empty, or subList or get(0) throws
                // IndexOutOfBoundsException.
                int halfPos = size / 2;
                if (ThemeHelper.isNightTheme()) {
                    scenes = list.subList(halfPos, size);
                } else {
                    // Math.max keeps one scene in day mode when halfPos is 0, that is when the
                    // list has a single entry.
                    scenes = list.subList(0, Math.max(halfPos, 1));
                }
                projectId = bean.projectId;
                scene = scenes.get(0);
                // With projectId 42, this yields the base URL followed by
                // panop/projects/42/config.xml.
                configUrl = ApiClient.getBaseUrl() + "panop/projects/" + projectId + "/config.xml";
                sceneName = scene.name;
                ScenesBean.ViewBean view = scene.view;
                // Float.valueOf parses the strings, so a non-numeric value throws
                // NumberFormatException. For example, fov "120" becomes "90.0".
                viewPan = String.valueOf(Float.valueOf(view.fov) * 0.75f);
                viewTilt = String.valueOf(Float.valueOf(view.fovMin) * 0.75f);
                viewFov = String.valueOf(Float.valueOf(view.fovMax) * 0.75f);
                WebSettings webSettings = mWebView.getSettings();
                // Remote debugging of web contents is turned on only from KitKat upward, and only
                // when the app is built debuggable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                mWebView.loadUrl("https://www.pano.example//h/panoplayer.html");
                mWebView.setWebChromeClient(new WebChromeClient());
                mWebView.setWebViewClient(new WebViewClient() {
                    private boolean pageLoaded;

                    @Override
                    public final void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                        super.onPageStarted(webView, s, bitmap);
                        // Each new load clears both flags and shows the placeholder until the page
                        // finishes.
                        pageLoaded = false;
                        loadFailed = false;
                        mView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public final void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // The player is initialised and the placeholder hidden only if no error
                        // was recorded since onPageStarted.
                        if (!loadFailed) {
                            pageLoaded = true;
                            JsBridge.initPanoPlayer(mWebView, configUrl, sceneName, viewPan, viewTilt, viewFov);
                            JsBridge.freezePanoVertical(mWebView);
                            mView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                        // Any SSL error cancels the request instead of proceeding.
                        sslErrorHandler.cancel();
                    }

                    @Override
                    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        Logger.log("TAG", "onReceivedError: " + error.getDescription());
                        // Only the first error of a load changes state; later errors for the same
                        // load are only logged.
                        if (!loadFailed) {
                            loadFailed = true;
                            pageLoaded = false;
                            mView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }

                    @Override
                    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                    }
                });
            }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The WebView is paused while the view is off the window and resumed when it is attached
        // again.
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }
}
