/*
 * WebView that plays a page's video and reports playback. init, run by every constructor,
 * configures the settings, adds a placeholder image shown while a page loads or fails, and
 * registers a Java object under the script name VideoInterface. After each page load, a script
 * hooks the first video element's play and pause events to that object. On play, videoUrl is
 * posted to RxBus as a TextEvent, which this view also subscribes to through PlayEventConsumer.
 * pause() stops the video through JsBridge, and handlePause, an override of StateWebView's hook,
 * also calls it.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.elvetec.yier.R;
import com.elvetec.yier.base.App;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.event.TextEvent;
import com.elvetec.yier.util.JsBridge;
import com.elvetec.yier.util.ThemeHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class VideoWebView extends StateWebView {

    private static final String TAG = VideoWebView.class.getSimpleName();
    /**
     * Set by callers; its value, not the video's own src, is what a play event posts, and a null
     * or empty value posts nothing.
     */
    public String videoUrl;

    public VideoWebView(Context context) {
        super(context);
        init();
    }

    public VideoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Each constructed view adds a subscription against the application instance; stream
        // errors are only printed.
        RxBus.getInstance().subscribe2(App.getInstance(), TextEvent.class,
                new PlayEventConsumer(this), Throwable::printStackTrace);
        setKeepScreenOn(true);
        // Placeholder child that fills the view; its image is chosen by the night-theme flag once,
        // at init, so a later theme switch does not change it.
        final ImageView emptyView = new ImageView(getContext());
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(emptyView);
        emptyView.setImageResource(ThemeHelper.isNightTheme()
                ? R.drawable.shape_empt_night : R.drawable.shape_empt);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Only the @JavascriptInterface methods of this object are reachable from page script,
        // under the name VideoInterface.
        addJavascriptInterface(new Object() {

            @JavascriptInterface
            public final void pause(String string) {
                Log.e(TAG, "pause: " + string);
            }

            @JavascriptInterface
            public final void onplaying(String string) {
                Log.e(TAG, "onplaying: " + string);
                // Keeps play events from posting when no videoUrl has been assigned.
                if (!TextUtils.isEmpty(videoUrl)) {
                    RxBus.getInstance().post(new TextEvent(videoUrl));
                }
            }

        }, "VideoInterface");
        setClickable(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setBlockNetworkImage(false);
        settings.setDisplayZoomControls(false);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new WebViewClient() {

            @Override
            public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The placeholder covers the page from load start until onPageFinished hides it;
                // both error callbacks show it again.
                emptyView.setVisibility(VISIBLE);
            }

            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hook the page's first video element so play/pause events reach VideoInterface
                VideoWebView.this.loadUrl("javascript:\n"
                        + "try{\n"
                        + "var video = document.getElementsByTagName('video')[0];\n"
                        + "video.addEventListener('play', function(){VideoInterface.onplaying(video.src)});\n"
                        + "video.addEventListener('pause', function(){VideoInterface.pause(video.src)});\n"
                        + "}catch(error){\n"
                        + "console.error('error：-->'+error.message);\n"
                        + "}");
                emptyView.setVisibility(GONE);
            }

            @Override
            public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                emptyView.setVisibility(VISIBLE);
            }

            @Override
            public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                emptyView.setVisibility(VISIBLE);
            }
        });
    }

    @Override
    protected final void handlePause() {
        super.handlePause();
        pause();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public void destroy() {
        super.destroy();
        Log.e(TAG, "destroy: ...");
    }

    @Override
    public void onResume() {
        super.onResume();
        new StringBuilder("onResume: ").append(getUrl());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: " + getUrl());
    }

    /**
     * Shares its name with the script-side pause callback but is unrelated: this one asks JsBridge
     * to call the video's pause function, and any exception it throws is logged, not rethrown.
     */
    public final void pause() {
        try {
            JsBridge.callJs(this, "document.getElementsByTagName('video')[0].pause", null);
        } catch (Exception e) {
            Log.e(TAG, "pause: ", e);
        }
    }

}
