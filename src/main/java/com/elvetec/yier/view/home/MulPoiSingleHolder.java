/*
 * Runs an embedded X5 web view in each list item that loads a panorama player page; when the page
 * finishes, it starts the player through JsBridge with the holder's pano fields. A frame image
 * covers the web view. It shows a loading drawable when the page starts, stays visible after a
 * resource error, and is hidden only once the player is initialized. loadFailed records a missing
 * X5 core or a load error, and is reset after a successful init.
 */
package com.elvetec.yier.view.home;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.PanoBean;
import com.elvetec.yier.util.JsBridge;
import com.elvetec.yier.view.recycler.BindableViewHolder;
import com.elvetec.yier.view.widget.LoadingDrawable;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MulPoiSingleHolder<T> extends BindableViewHolder<T> {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.poi_web)
    WebView mWebView;
    @BindView(R.id.iv_web_frame)
    ImageView mIvWebFrame;
    /**
     * The pano fields go to initPanoPlayer in the order title, author, sceneId, cover, url, which
     * differs from their declaration order.
     */
    private String panoTitle;
    private String panoAuthor;
    private String panoCover;
    private String panoSceneId;
    private String panoUrl;
    @BindView(R.id.tv_brief)
    TextView mBrief;
    @BindView(R.id.poi_container)
    ViewGroup mContainer;

    /**
     * Gates player setup in onPageFinished. While it is null the page still loads, but the player
     * is not initialized and the frame image stays shown.
     */
    private PanoBean panoBean;

    /**
     * Set when the X5 core is missing or a resource error occurs; cleared after the player is
     * initialized.
     */
    private boolean loadFailed;

    public MulPoiSingleHolder(View view) {
        super(view);
        // Binding happens here, before the web view is touched, so mWebView and mIvWebFrame are
        // set before the settings and callbacks below.
        ButterKnife.bind(this, view);

        WebSettings webSettings = mWebView.getSettings();
        // The player page needs JavaScript and DOM storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 判断x5内核是否加载成功
        if (mWebView.getX5WebViewExtension() != null) {
            Log.e("TAG", "MulPoiSingleHolder: X5内核加载成功");
        } else {
            Log.e("TAG", "MulPoiSingleHolder: X5内核加载失败");
            // A missing X5 extension counts as a failure until a later page finish initializes the
            // player.
            loadFailed = true;
        }

        // The page load starts before the clients below are installed.
        mWebView.loadUrl("https://www.app-host.example//h/panoplayer.html");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                //开始加载，设置为VISIBLE

                mIvWebFrame.setVisibility(View.VISIBLE);
                // Each page start shows a new LoadingDrawable in the frame.
                mIvWebFrame.setImageDrawable(new LoadingDrawable(itemView.getContext()));
            }

            @Override
            public final void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (panoBean != null) {
                    JsBridge.initPanoPlayer(mWebView, panoTitle, panoAuthor, panoSceneId, panoCover, panoUrl);
                    JsBridge.freezePanoVertical(mWebView);
                    // Cleared only on this success path.
                    loadFailed = false;
                    //加载完成，再将图片隐藏
                    mIvWebFrame.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the request instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // A failed resource leaves the frame visible and marks the load as failed.
                super.onReceivedError(webView, webResourceRequest, webResourceError);

                //失败，显示默认图片
                mIvWebFrame.setVisibility(View.VISIBLE);
                loadFailed = true;
            }

            @Override
            public final void onReceivedError(WebView webView, int i, String s, String s1) {
                // Only delegates, so this error form changes neither the frame nor loadFailed.
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                // HTTP errors also only delegate and leave the frame and loadFailed unchanged.
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }
        });
    }

    @Deprecated
    @Override
    public final void bindData(T t) {
    }
}
