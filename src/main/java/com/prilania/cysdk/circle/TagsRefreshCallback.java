/*
 * When run, acts only if CircleManager is in app mode, tag display is on, and the circle window
 * exists, is visible and is not being dragged. It then gives the settings' events to the circle's
 * tags and walks the current activity's decor view with the manager's nodeTagsHandler.
 */
package com.prilania.cysdk.circle;

import android.view.View;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.ViewUtil;
import com.prilania.cysdk.task.CrashSafeTask;

final class TagsRefreshCallback extends CrashSafeTask {

    @Override
    public final void execute() {
        if (manager.inAppMode && SdkConfig.getInstance().showTags &&
                manager.tipWindow != null && manager.tipWindow.getVisibility() == View.VISIBLE) {
            if (!manager.tipWindow.dragging) {
                manager.tipWindow.setTags(CircleManager.getSettings().events);
                if (manager.activityRef.get() != null) {
                    ViewUtil.traverse(manager.activityRef.get().getWindow().getDecorView(), "", manager.nodeTagsHandler);
                }
            }
        }
    }

    private CircleManager manager;

    TagsRefreshCallback(CircleManager manager) {
        this.manager = manager;
    }
}
