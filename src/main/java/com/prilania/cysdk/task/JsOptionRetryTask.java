/*
 * Sends the app options again to the SDK's root webview once the app is in the foreground and
 * SdkConfig.uploadEnabled is set. It follows the weak reference SdkManager.rootRef to the client,
 * then client.viewRef to its view. It does nothing if either reference is cleared or the view is
 * not a WebView. The send is posted to the view's thread and clears uploadEnabled afterwards, so
 * each setting of the flag yields at most one send.
 */
package com.prilania.cysdk.task;

import android.view.View;
import android.webkit.WebView;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.JsHelperChromeClient;
import com.prilania.cysdk.hook.SdkManager;
import com.prilania.cysdk.util.Logger;

import java.lang.ref.WeakReference;

public final class JsOptionRetryTask extends CrashSafeTask {

    /**
     * Null when the task is built with the no-argument constructor, as ScreenStateTask does; the
     * foreground check is then skipped.
     */
    private com.prilania.cysdk.hook.ActivityLifecycleListener appStatus;

    public JsOptionRetryTask(com.prilania.cysdk.hook.ActivityLifecycleListener appStatus) {
        this.appStatus = appStatus;
    }

    public JsOptionRetryTask() {

    }

    @Override
    public final void execute() {
        final JsHelperChromeClient client;

        // With a listener, SdkConfig.isForeground is refreshed as a side effect of this test, and
        // the task proceeds only if some activity is started.
        if (null == appStatus || (com.prilania.cysdk.config.SdkConfig.isForeground = appStatus.isAnyActivityStarted())) {
            if (SdkManager.getInstance() != null) {
                if (com.prilania.cysdk.config.SdkConfig.uploadEnabled) {
                    WeakReference<JsHelperChromeClient> ctlRef = SdkManager.getInstance().rootRef;
                    if (null != ctlRef) {
                        client = ctlRef.get();
                        if (null != client) {
                            final View view = client.viewRef.get();
                            if (null != view && view instanceof WebView) {
                                Logger.logTrace("=================================retry init js Option");
                                view.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        client.sendAppOptions(view);
                                        com.prilania.cysdk.config.SdkConfig.uploadEnabled = false;
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }
}
