/*
 * For each traversed node that is a WebView, or that ScrollHookHelper reports as a web view, puts
 * the JSON of every event from the CircleManager settings' getEventsForPage list into a local
 * JSONArray and reads whether tag display is on; other nodes are ignored.
 */
package com.prilania.cysdk.circle;

import android.view.View;
import android.webkit.WebView;

import com.prilania.cysdk.beans.TrackEvent;
import com.prilania.cysdk.event.EventHandler;
import com.prilania.cysdk.hook.ScrollHookHelper;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.ViewNode;

import java.util.List;

import org.json.JSONArray;

final class NodeTagsCallback extends EventHandler {

    private CircleManager manager;

    NodeTagsCallback(CircleManager manager) {
        this.manager = manager;
    }

    @Override
    public final void handle(ViewNode data) {
        if (data.mView instanceof WebView
                || ScrollHookHelper.isWebView(data.mView)) {
            View webView = data.mView;
            JSONArray arr = new JSONArray();
            for (TrackEvent tag : (List<TrackEvent>) CircleManager.getSettings().getEventsForPage()) {
                arr.put(tag.toJson());
            }

            final boolean testMode = SdkConfig.getInstance().showTags;
        }
    }
}
