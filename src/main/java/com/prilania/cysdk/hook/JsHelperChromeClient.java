/*
 * Wraps a host WebChromeClient: every overridden callback is passed on to the delegate, and
 * onProgressChanged does extra work first. For each new URL it injects a bridge script on the
 * first non-zero progress. When a load reaches 100 it schedules a page-change report from the
 * previous native activity or web page to the new URL, then pushes app options into the page one
 * second later. Ordering with native pages is shared through static state: SdkConfig.currentPage
 * (empty means the previous page was native), SdkConfig.uploading and
 * ActivityLifecycleListener.pageData. run() is a separate, posted way to inject script content
 * into the held view.
 */
package com.prilania.cysdk.hook;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import com.prilania.cysdk.beans.TimeRecord;
import com.prilania.cysdk.circle.CircleManager;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.listeners.CompletionListener;
import com.prilania.cysdk.net.TaskScheduler;
import com.prilania.cysdk.task.PageChangeTask;
import com.prilania.cysdk.common.DisplayUtil;
import com.prilania.cysdk.util.AppInfo;
import com.prilania.cysdk.util.FileUtils;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.StringUtils;

public final class JsHelperChromeClient extends WebChromeClient implements Runnable {
    /**
     * Set to true each time sendAppOptions has pushed options to the page.
     */
    private boolean optionsSent;
    /**
     * One-shot flag: when true, the next sendAppOptions sends pageName and the current time
     * instead of empty strings, then clears it.
     */
    private boolean pagePending;
    /**
     * Set while a page-change report is being prepared and cleared before that block ends on every
     * path.
     */
    private boolean reporting;
    private boolean injecting;
    /**
     * URL seen at the last progress callback of 80 or more; the web-to-web report compares against
     * it to detect a new page.
     */
    private String currentUrl;
    /**
     * URL the bridge script was last injected into, used to reset the once-per-load guard when the
     * URL changes.
     */
    private String injectedUrl;
    private String pageName;
    private WebChromeClient delegate;

    /**
     * Memoized content of the bridge file in storage; the asset fallback is never stored here, so
     * a missing file is looked for again on each call.
     */
    private String cachedJs;
    /**
     * Held weakly so this client does not keep the WebView alive; run() checks for a cleared
     * reference.
     */
    public WeakReference<View> viewRef;

    private static boolean hookEnabled = false;

    /**
     * Tracks the pages of webView, whose activity becomes the hybrid page that the page logs pair
     * with; every callback goes on to delegate.
     */
    public JsHelperChromeClient(WebView webView, WebChromeClient delegate) {
        this.delegate = delegate;
        this.viewRef = new WeakReference<View>(webView);
        // The WebView's context must be an Activity, otherwise this cast throws ClassCastException
        // and the client is never created.
        SdkConfig.lastActivity = (Activity) webView.getContext();
        // Registers this client with the SDK manager, also weakly.
        SdkManager.getInstance().rootRef = new WeakReference<>(this);
    }


    @Override
    public void run() {
        Logger.logTrace("====================run----------------------");
        // If the view has already been collected, nothing is injected and only a debug line is
        // logged.
        View webview = viewRef.get();
        if (webview != null) {
            try {
                boolean isApp = CircleManager.getInstance().inAppMode;
                // The holder is created on first use with a null jsContent, so the first run falls
                // back to readJsContent.
                if (JsContentHolder.instance == null) {
                    JsContentHolder.instance = new JsContentHolder();
                }
                String js = JsContentHolder.instance.jsContent;
                Logger.logTrace("====================run---------------------js===="+js+"----------isapp = "+isApp);

                if (webview instanceof WebView) {
                    WebView wv = (WebView) webview;
                    if (StringUtils.isEmpty(js)) {
                        js = readJsContent(wv.getContext());
                    }
                    wv.loadUrl(js);
                    Logger.logTrace("====================run------动态注入js---------------this.getJsContent(webview.getContext())=" + js);
                } else {
                    // Views that are not WebViews are handed to ScrollHookHelper instead of being
                    // given script.
                    ScrollHookHelper.isWebView(webview);
                }
            } catch (Exception e) {
                // Any failure while injecting is printed and swallowed, so a posted run() never
                // throws into the caller's message loop.
                e.printStackTrace();
            }
        } else {
            Logger.logDebug("VdsJsHelper", "======================null WebView, hook cancelled");
        }
    }

    /**
     * 从文件或者asset读取js内容
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private String readJsContent(Context context) {
        // A cached file read wins over both the file and the asset.
        if (!TextUtils.isEmpty(cachedJs)) {
            return cachedJs;
        }

        FileInputStream inputStream = null;
        try {
            String path = FileUtils.getStorageDir(context) + "/" + "cycenter_bridge.min.js";
            inputStream = new FileInputStream(path);

            // 19200 is only the starting capacity; the stream grows as needed for larger files.
            ByteArrayOutputStream jsContent = new ByteArrayOutputStream(19200);

            byte[] buf = new byte[4 * 1024];
            int len;
            // read returns -1 at end of file, which ends the copy loop; each pass appends only the
            // len bytes actually read.
            while ((len = inputStream.read(buf)) > 0) {
                jsContent.write(buf, 0, len);
            }
            // Bytes are decoded with the platform default charset.
            cachedJs = jsContent.toString();
            Logger.logTrace("=================================从文件里面读取出来的js内容："+cachedJs);
            return cachedJs;
        } catch (IOException e) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Result of the asset read is returned as is and not cached, unlike the file content.
        String jsContent = FileUtils.readAsset(context, "crawler.mobile.min.js");

        Logger.logTrace("================================从Assets中读取的js = "+jsContent);
        return jsContent;
    }

    public void sendAppOptions(View view) {
        // Keys are short single letters; the page-side getAppOptions function is the consumer of
        // this object.
        JSONObject json = new JSONObject();

        try {
            json.put("a", DeviceContext.getInstance().mAppId);
            json.put("b", AppInfo.versionName);
            json.put("c", SdkConfig.getInstance().channel);
            json.put("d", SdkManager.getUid());
            json.put("e", DeviceContext.getInstance().getDeviceId());
            json.put("g", "Android");
            // The current session id is sent while upload is enabled, otherwise the previous
            // session's id.
            if(SdkConfig.uploadEnabled) {
                json.put("s2", SdkConfig.sessionId);
            }else{
                json.put("s2", SdkConfig.lastSessionId);
            }
            if (this.pagePending) {
                json.put("p", this.pageName);
                json.put("t", System.currentTimeMillis());
                this.pagePending = false;
            } else {
                json.put("p", "");
                json.put("t", "");
            }
        } catch (JSONException e) {
            // On a JSONException the partly filled object is still sent below.
            e.printStackTrace();
        }
        Logger.logTrace("================getAppOptions===========getAppOptions="+json.toString());
        // Calls webviewJSbridge.getAppOptions inside the page with the JSON built above.
        DisplayUtil.callJs(view, "webviewJSbridge.getAppOptions", json);
        this.optionsSent = true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Drops any queued post of this Runnable on the view, so a pending run() does not fire
        // after a newer progress callback.
        view.removeCallbacks(this);
        String url = view.getUrl();

        // injecting makes the script go in once per load. It is reset when the URL differs from
        // the one last injected into, or when a page-change report fires below.
        if (url != null && !url.equals(injectedUrl)) {
            injecting = false;
        }
        // Injection happens on the first non-zero progress for a URL. Example: A at 10 injects and
        // records A; A at 50 is skipped; a redirect to B at 30 resets the guard above and injects
        // again.
        if (newProgress > 0 && !injecting && url != null) {
            injecting = true;
            injectedUrl = url;

            String js = this.readJsContent(view.getContext());

            // Prefix that sets up a global _ejs queue holding appId, env and platform before the
            // bridge script runs; env is inserted unquoted, so it lands as a script literal.
            String jsParams = "(function () {var _ejs = _ejs || [];window._ejs = _ejs;_ejs.push([\"appId\", " +
                    "\"" + DeviceContext.getInstance().mAppId + "\"]);  _ejs.push([\"env\",  " + SdkConfig.env + "]);" +
                    "  _ejs.push([\"platform\",\"client\"]); })(); ";

            // The prefix and the bridge text are combined with code that appends a script element
            // to the page head.
            js = "var script = document.createElement('script');script.type = 'text/javascript';script.text =  " +
                    jsParams+js+
                    "document.getElementsByTagName('head')[0].appendChild(script);";

            Logger.logTrace("=====================动态注入js==="+js);
            // A javascript: URL runs the code in the currently loaded document rather than
            // navigating.
            view.loadUrl("javascript:" + js);

        }
        // Reports only fire at 100, but currentUrl is updated at every callback of 80 or more.
        if(newProgress >= 80) {
            //打印原生跳转到H5的日志
            boolean isAct = StringUtils.isEmpty(SdkConfig.currentPage);
            Logger.logTrace("=======================progress = "+newProgress+"-------url = "+url + "------curUrl = "+currentUrl +"====ConstFile.lastUrl = "+SdkConfig.currentPage+"------isAct = "+isAct);

            //页面加载完成时，按上一个页面是原生还是H5打印页面跳转日志
            if ((!isAct && newProgress == 100 && !StringUtils.isEmpty(url) && !url.equals(currentUrl) && !reporting) ||
                    (isAct && newProgress == 100 && !reporting)) {

                // Clearing the guard lets the next progress callback inject again even when the
                // URL is unchanged.
                injecting = false;
                reporting = true;
                if (!StringUtils.isEmpty(url)) {
                    // Source of the report: the current activity's class name after a native page,
                    // otherwise the previous web URL.
                    String lastUrl = isAct ?
                            ActivityLifecycleListener.getInstance().currentActivity.getClass().getName() : SdkConfig.currentPage;
                    //原生页面未加载完成，就已经销毁，再发日志，url=null，需要置空
                    if (SdkConfig.lastActivity == null && isAct) {
                        Logger.logTrace("=======================页面关闭的时候  重复打印h5页面日志   制空上一个页面地址");
                        // The activity is gone, so the previous page, the last time record and any
                        // pending native callback are all cleared and no report is sent.
                        SdkConfig.currentPage = "";

                        TimeRecord timeRecord = SdkConfig.getInstance().lastTimeRecord;
                        timeRecord.lastTime = "";
                        timeRecord.key = "";

                        ActivityLifecycleListener.getInstance().pageData = null;
                    } else {
                        Logger.logTrace("=======================pagechange--- lasturl = "+lastUrl+" ---- to page == "+url + "=====ConstFile.lastUrl = "+SdkConfig.currentPage+"--------------isAct = "+isAct+"--------------ConstFile.webActPageHasSendLog ="+SdkConfig.uploading);
                        if (isAct) {
                            // The native page has already logged, so the native-to-web report goes
                            // out now and the flag is consumed.
                            if (SdkConfig.uploading) {
                                Logger.logTrace("==================================原生页面先与H5加载 ， 直接打印原生到h5日志 ----ConstFile.lastUrl = "+SdkConfig.currentPage);
                                TaskScheduler.submitDelayed(new PageChangeTask(lastUrl, url, isAct));
                                SdkConfig.currentPage = url;
                                Logger.logTrace("==================================H5日志打印完毕 ， 给ConstFile.lastUrl 赋值 = "+SdkConfig.currentPage);
                                SdkConfig.uploading = false;
                            } else {
                                // currentPage is set now so later callbacks treat the previous
                                // page as web, even though the report itself waits for the native
                                // callback.
                                SdkConfig.currentPage = url;
                                Logger.logTrace("==================================原生到原生日志打印完毕  ， 打印原生到H5 ， 给ConstFile.lastUrl 赋值 = "+SdkConfig.currentPage);

                                //等原生页面回调后再打印原生到H5日志
                                ActivityLifecycleListener.getInstance().pageData = new CompletionListener() {
                                    @Override
                                    public void onComplete() {
                                        Logger.logTrace("==================================H5加载先与原生，回调后打印原生到h5日志 ----ConstFile.lastUrl = "+SdkConfig.currentPage);

                                        TaskScheduler.submitDelayed(new PageChangeTask(lastUrl, url, isAct));
                                    }
                                };
                            }
                        } else {
                            final String finalLastUrl = lastUrl;
                            final String finalUrl = url;
                            //延时50毫秒再发
                            view.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.logTrace("==================================h5 - h5 页面之间的日志打印 ----ConstFile.lastUrl = "+SdkConfig.currentPage);
                                    TaskScheduler.submitDelayed(new PageChangeTask(finalLastUrl, finalUrl, isAct));
                                    SdkConfig.currentPage = finalUrl;
                                    Logger.logTrace("==================================H5到H5 日志打印完毕 ， 给ConstFile.lastUrl 赋值 = "+SdkConfig.currentPage);
                                }
                            }, 50);
                        }
                        //1秒后向页面发送应用参数
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendAppOptions(view);
                            }
                        }, 1000);

                        reporting = false;
                    }
                }
                reporting = false;
            }
            // Recorded even when no report fired, so a later callback for the same URL does not
            // report again.
            currentUrl = url;
        }
        // The delegate is called last, after the SDK work, and must be non-null.
        delegate.onProgressChanged(view, newProgress);
    }


    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Like each override below, returns the delegate's result unchanged so the host app's
        // handling of dialogs, windows and permissions is kept.
        return delegate.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsTimeout() {
        return delegate.onJsTimeout();
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return delegate.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return delegate.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return delegate.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return delegate.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onCloseWindow(WebView window) {
        delegate.onCloseWindow(window);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        delegate.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        delegate.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        delegate.onHideCustomView();
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        delegate.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        delegate.onReceivedTitle(view, title);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        delegate.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public void onRequestFocus(WebView view) {
        delegate.onRequestFocus(view);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        delegate.onShowCustomView(view, callback);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        delegate.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        delegate.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        delegate.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        delegate.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPermissionRequest(PermissionRequest request) {
        delegate.onPermissionRequest(request);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        delegate.onPermissionRequestCanceled(request);
    }
}
