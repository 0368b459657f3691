/*
 * Walks view trees and gathers the views lying under the floating circle's touch point into the
 * circle's node list. shouldHandle picks nodes by a hit test, and handle then keeps only the
 * trackable ones or those with content.
 */
package com.prilania.cysdk.circle;

import android.text.TextUtils;

import com.prilania.cysdk.common.DisplayUtil;
import com.prilania.cysdk.hook.ViewNode;
import com.prilania.cysdk.event.EventHandler;

/**
 * View树控件收集器
 */
final class ViewNodeCollector extends EventHandler {

    private FloatingCircleView owner;

    ViewNodeCollector(FloatingCircleView owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldHandle(ViewNode viewNode) {
        boolean containsRect = false;
        // Invisible views are skipped. For a visible view, its visible rect is written into the
        // owner's shared rectangle and then tested against the touch point.
        if (FloatingCircleView.isVisibleToUser(viewNode.mView)) {
            DisplayUtil.getVisibleRect(viewNode.mView, owner.getCurViewRect(), viewNode.fullScreen);
            containsRect = owner.getCurViewRect().contains(owner.getPoint().x, owner.getPoint().y);
        }

        return containsRect;
    }

    @Override
    public void handle(ViewNode viewNode) {
        // && binds tighter than ||, so a node is kept if it is trackable, or if its flag is false
        // and it has content.
        if (DisplayUtil.isTrackable(viewNode.mView) || !viewNode.flag && !TextUtils.isEmpty(viewNode.content)) {
            owner.getViewNodes().add(viewNode);
        }
    }
}
