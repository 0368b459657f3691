/*
 * Re-marks the control under the floating circle in the tags window and rescans the views on
 * screen. It builds a new ViewNode from the path fields of the circle's current node and makes it
 * the window's active tag. It then clears and shows the window in mode 0 and walks every window
 * view with the window's handler.
 */
package com.prilania.cysdk.circle;

import android.app.Activity;
import android.view.View;

import com.prilania.cysdk.core.ScreenUtils;
import com.prilania.cysdk.hook.ViewNode;
import com.prilania.cysdk.hook.ViewUtil;
import com.prilania.cysdk.task.CrashSafeTask;

final class TagsRefreshAction extends CrashSafeTask {
    private FloatingCircleView circleView;

    TagsRefreshAction(FloatingCircleView view) {
        this.circleView = view;
    }

    @Override
    public void execute() {
        Activity activity = CircleManager.getInstance().getActivity();
        // Does nothing when the circle has no current node or there is no top activity.
        if (circleView.getViewNode() == null || activity == null)
            return;
        ViewNode node = new ViewNode(null, circleView.getViewNode().viewPosition, -2, 0, true, true, true, circleView.getViewNode().originalParentPath, circleView.getViewNode().parentPath, circleView.getViewNode().elementPath, circleView.getViewNode().windowPrefix, null, null);
        final TagsWindow tagsWindow = circleView.getTagsWindow();
        tagsWindow.activeTag = node;
        tagsWindow.removeAllViews();
        tagsWindow.setVisibility(View.VISIBLE);
        tagsWindow.mode = 0;
        ViewUtil.traverseViews(ScreenUtils.getWindowViews(), tagsWindow.listener);
    }

}
