package com.prilania.cysdk.circle;

import android.webkit.WebView;

import com.prilania.cysdk.common.DisplayUtil;
import com.prilania.cysdk.event.EventHandler;
import com.prilania.cysdk.hook.ScrollHookHelper;
import com.prilania.cysdk.hook.ViewNode;

/**
 * Clears the hover mark in every web page of the activity.
 */
final class ActivityEventHandler extends EventHandler {
    private CircleManager manager;

    ActivityEventHandler(CircleManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean shouldHandle(ViewNode node) {
        return node.mView instanceof WebView || ScrollHookHelper.isWebView(node.mView);
    }

    @Override
    public final void handle(ViewNode node) {
        DisplayUtil.callJs(node.mView, "cycenter_bridge.cancelHover");
    }
}
