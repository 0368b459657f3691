/*
 * Tests each visited view node against the area under the floating circle. On a match it stores
 * the view's scaled bounds and node type on the node and adds the node to the circle's selection
 * list. handle first fills the circle's current view rect from the node's view, then compares it
 * with the circle's part layout rect.
 */
package com.prilania.cysdk.circle;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilania.cysdk.event.EventData;
import com.prilania.cysdk.event.EventHandler;
import com.prilania.cysdk.beans.ScreenshotParcelable;
import com.prilania.cysdk.common.DisplayUtil;
import com.prilania.cysdk.hook.ScrollHookHelper;
import com.prilania.cysdk.hook.ViewNode;
import com.prilania.cysdk.util.Logger;

final class CircleViewMatcher extends EventHandler {
    private FloatingCircleView tipWindow;

    CircleViewMatcher(FloatingCircleView circleTipWin) {this.tipWindow = circleTipWin;}

    @Override
    public final void handle(final ViewNode node) {
        // A node is kept only if DisplayUtil counts its view as special, or if it has no tag and
        // non-empty text.
        if (!DisplayUtil.isSpecialView(node.mView) && (node.hasTag || TextUtils.isEmpty(node.text))) {
            return;
        }
        DisplayUtil.fillViewRect(node.mView, tipWindow.getCurViewRect(), node.windowPrefix);
        // For WebViews, or views ScrollHookHelper treats as web views, a rect widened by 10 pixels
        // at right and bottom is tested by containment, so a match can come from containment as
        // well as intersection.
        boolean ok = (node.mView instanceof WebView) || ScrollHookHelper.isWebView(node.mView);
        boolean enableRetry = false;
        Rect r = new Rect();
        if (ok) {
            // web content: enlarge the view rect slightly before the containment check
            r.set(tipWindow.getCurViewRect());
            r.right = tipWindow.getCurViewRect().right + 10;
            r.bottom = tipWindow.getCurViewRect().bottom + 10;
            r.top = tipWindow.getCurViewRect().top;
            r.left = tipWindow.getCurViewRect().left;
            enableRetry = FloatingCircleView.containsRect(r, tipWindow.getPartLayoutRect());
        }
        if ((Rect.intersects(tipWindow.getPartLayoutRect(), tipWindow.getCurViewRect()) || enableRetry)) {

            // Bounds are multiplied by ScreenCapture.getScale and truncated to int before being
            // stored as strings; with scale 0.5, a left edge of 301 becomes posX 150.
            double factor = ScreenCapture.getScale();
            ScreenshotParcelable screenshot = new ScreenshotParcelable();
            screenshot.posX = String.valueOf((int) (tipWindow.getCurViewRect().left * factor));
            screenshot.posY = String.valueOf((int) (tipWindow.getCurViewRect().top * factor));
            screenshot.width = String.valueOf((int) (tipWindow.getCurViewRect().width() * factor));
            screenshot.height = String.valueOf((int) (tipWindow.getCurViewRect().height() * factor));
            node.screenshot = screenshot;

            // Each match gets a new EventData holding only the node type, replacing any eventData
            // the node had.
            EventData eventData = new EventData();
            eventData.nodeType = DisplayUtil.getNodeType(node.mView);
            node.eventData = eventData;
            Logger.logTrace(
                    "===============--------------------------------找到一个匹配的====" + node.mView.getClass());
            if (node.mView.getParent() instanceof ListView) {
                Logger.logTrace("========--------------圈选的是listView");
            }
            // The child loop only logs children and does not change what is recorded.
            if (node.mView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) node.mView;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = viewGroup.getChildAt(i);
                    Logger.logTrace("========------------元素的子元素====" + childView.getClass());
                    if (childView instanceof TextView) {
                        Logger.logTrace("========------------当前圈选元素的子元素----文本内容" + ((TextView) childView).getText().toString());
                    } else if (childView instanceof ImageView) {
                        Logger.logTrace("========------------当前圈选元素的子元素----为图片");
                    }
                }
            }
            // Matches pile up in the circle's list; nothing here clears it, so handling the same
            // node twice adds it twice.
            tipWindow.getViewNodes().add(node);
        }
    }
}
