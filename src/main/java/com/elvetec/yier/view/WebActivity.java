/*
 * Activity that hosts a web page whose URL and optional title come from the launching Intent's URL
 * and TITLE extras. onCreate configures the WebView and registers four JavaScript bridge objects
 * under hybrid_ names. It also installs chrome and view clients that drive the progress bar and
 * title, then loads the URL. getShareBean fills missing share fields on the ShareJsInterface, and
 * onActivityResult sends request codes 300 and 500 to the user and voucher bridges. onDestroy
 * destroys the WebView, releases the location bridge's client and unsubscribes from RxBus.
 */
package com.elvetec.yier.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.elvetec.yier.R;
import com.elvetec.yier.base.ShareActivity;
import com.elvetec.yier.util.Navigator;
import com.elvetec.yier.util.RequestHeaders;
import com.elvetec.yier.jsbridge.LocationJsInterface;
import com.elvetec.yier.jsbridge.ShareJsInterface;
import com.elvetec.yier.jsbridge.UserJsInterface;
import com.elvetec.yier.jsbridge.VoucherJsInterface;
import com.elvetec.yier.bridge.param.ShareParameter;
import com.elvetec.yier.location.LocationClientFactory;
import com.elvetec.yier.event.RxBus;
import com.elvetec.yier.view.widget.ThemeImageView;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * H5 页面容器
 */
public class WebActivity extends ShareActivity {
    /**
     * Exposed to pages as hybrid_user, and kept so onActivityResult can forward request code 300
     * to it.
     */
    private UserJsInterface userBridge;

    @BindView(R.id.web_view)
    WebView mWeb;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    /**
     * The layout may lack R.id.iv, so the share icon is bound as optional and null-checked in
     * onCreate.
     */
    @Nullable
    @BindView(R.id.iv)
    ThemeImageView mIv;
    @BindView(R.id.title_container)
    ViewGroup mTitleContainer;
    /**
     * Exposed as hybrid_util; getShareBean reads its shareInfo and fills in missing fields.
     */
    private ShareJsInterface utilBridge;
    /**
     * Exposed as hybrid_location; its locationClient is released in onDestroy.
     */
    private LocationJsInterface locationBridge;
    /**
     * Exposed as hybrid_voucher, and receives results for request code 500.
     */
    private VoucherJsInterface voucherBridge;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setTitleClickListener();
        setBackListener();
        // Kept final so the chrome client can check it: when no TITLE extra is given, page titles
        // replace the bar text.
        final String intentTitle = getIntent().getStringExtra("TITLE");
        setTitleText(intentTitle);
        String url = getIntent().getStringExtra("URL");
        // A missing or empty URL finishes the activity before any WebView setup. The bridge fields
        // then stay null, which is why later methods check them.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        if (mIv != null) {
            mIv.setVisibility(View.VISIBLE);
            mIv.setDayDrawable(getDrawable(R.drawable.ic_share));
            mIv.setNightDrawable(getDrawable(R.drawable.ic_share_night));
            mIv.setOnClickListener(new WebBackClickListener(this));
        }
        mWeb.setVerticalScrollBarEnabled(false);
        mWeb.setHorizontalScrollBarEnabled(false);
        WebSettings settings = mWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        mWeb.setClickable(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setBlockNetworkImage(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportMultipleWindows(true);
        // The app's own user agent comes first, followed by a space and the WebView's default
        // string, so pages receive both.
        String userAgent = RequestHeaders.getUserAgent() + " " + settings.getUserAgentString();
        settings.setUserAgent(userAgent);
        userBridge = new UserJsInterface(mWeb, this);
        mWeb.addJavascriptInterface(userBridge, "hybrid_user");
        utilBridge = new ShareJsInterface(mWeb, this);
        locationBridge = new LocationJsInterface(mWeb, this);
        voucherBridge = new VoucherJsInterface(mWeb, this);
        mWeb.addJavascriptInterface(utilBridge, "hybrid_util");
        mWeb.addJavascriptInterface(locationBridge, "hybrid_location");
        mWeb.addJavascriptInterface(voucherBridge, "hybrid_voucher");
        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public final void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page title is shown only when the Intent supplied no TITLE.
                if (TextUtils.isEmpty(intentTitle)) {
                    setTitleText(title);
                }
            }

            @Override
            public final boolean onCreateWindow(WebView view, boolean isDialog,
                                                boolean isUserGesture, Message resultMsg) {
                // No new window is created. The link under the last touch, taken from the hit test
                // result, goes to Navigator instead, and returning false reports that no window
                // was opened.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                String extra = hitTestResult.getExtra();
                Navigator.openLink(WebActivity.this, extra, null);
                return false;
            }

            @Override
            public final void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar hides at exactly 100 and shows with the given value for anything lower.
                mProgress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mProgress.setProgress(newProgress);
            }
        });
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                final boolean handled;
                if (!TextUtils.isEmpty(url) && url.startsWith("yier://")) {
                    Navigator.openLink(WebActivity.this, url, null);
                    handled = true;
                } else {
                    handled = super.shouldOverrideUrlLoading(view, url);
                }
                return handled;
            }

            @Override
            public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Page finish and both onReceivedError variants hide the progress bar, so it does
                // not stay visible after a failed load.
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public final void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the request instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                mProgress.setVisibility(View.GONE);
            }
        });
        mWeb.loadUrl(url);
    }

    @Override
    public final ShareBean getShareBean() {
        ShareBean bean = null;
        if (utilBridge != null) {
            ShareJsInterface bridge = utilBridge;
            // fill in share fields the page did not provide
            if (bridge.shareInfo == null) {
                bridge.shareInfo = new ShareParameter();
            }
            if (TextUtils.isEmpty(bridge.shareInfo.url)) {
                bridge.shareInfo.url = bridge.mWeb.getUrl();
            }
            if (TextUtils.isEmpty(bridge.shareInfo.title)) {
                // With no activity on the bridge, the title stays null.
                bridge.shareInfo.title = bridge.activity != null ? bridge.activity.getTitleText() : null;
            }
            if (TextUtils.isEmpty(bridge.shareInfo.desc)) {
                bridge.shareInfo.desc = bridge.mWeb.getUrl();
            }
            bean = new ShareBean(bridge.shareInfo.url, bridge.shareInfo.title,
                    bridge.shareInfo.thumbImgUrl, bridge.shareInfo.desc);
        }
        return bean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWeb != null) {
            mWeb.destroy();
        }
        if (locationBridge != null) {
            // The bridge's location client is handed to LocationClientFactory for release, but
            // only if the bridge was created.
            LocationClientFactory.release(locationBridge.locationClient);
        }
        // Removes RxBus subscriptions registered under this activity.
        RxBus.getInstance().unsubscribe2(this);
    }

    @Override
    public void onBackPressed() {
        // Back moves through the WebView's history first; the activity handles Back only when
        // there is no page to return to.
        if (mWeb != null && mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onLoadFinished() {
        mWeb.getView().scrollTo(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 300 goes to the user bridge and 500 to the voucher bridge; other codes are handled
        // only by the superclass. Each bridge may be null if onCreate returned early.
        switch (requestCode) {
            case 300:
                if (userBridge != null) {
                    userBridge.onActivityResult(requestCode, data);
                }
                break;
            case 500:
                if (voucherBridge != null) {
                    voucherBridge.onActivityResult(requestCode, data);
                }
                break;
        }
    }
}
