package com.prilania.cysdk.hook;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.prilania.cysdk.common.DisplayUtil;
import com.prilania.cysdk.core.ScreenUtils;
import com.prilania.cysdk.event.EventHandler;

/**
 * Walks view trees depth first, parents before children, and hands every shown view to an
 * EventHandler as a ViewNode. Hidden views are skipped with their children.
 */
public final class ViewUtil {

    /**
     * Walks the tree under root, whose paths start with prefix, the path of its window.
     */
    public static void traverse(View root, String prefix, EventHandler handler) {
        if (root == null) {
            return;
        }
        Activity activity = DeviceContext.getInstance().getActivity();
        String page = activity == null ? "" : DeviceContext.getInstance().getPageName(activity);
        String path = prefix + DisplayUtil.getPathSegment(root, "0");
        visit(new ViewNode(root, 0, -1, -1, false, "/MainWindow".equals(prefix), false, prefix, prefix, path,
                prefix, null, page), handler);
    }

    /**
     * Walks every window root in turn. Windows that the app adds by itself, the SDK's own
     * included, are left out.
     */
    public static void traverseViews(View[] roots, EventHandler handler) {
        if (roots == null) {
            return;
        }
        for (View root : roots) {
            String prefix = ScreenUtils.getViewPath(root);
            if (!"/CustomWindow".equals(prefix)) {
                traverse(root, prefix, handler);
            }
        }
    }

    private static void visit(ViewNode node, EventHandler handler) {
        if (node.isHidden()) {
            return;
        }
        if (handler.shouldHandle(node)) {
            handler.handle(node);
        }
        if (!(node.mView instanceof ViewGroup) || node.mView instanceof WebView) {
            return;
        }
        ViewGroup group = (ViewGroup) node.mView;
        boolean list = group instanceof AdapterView || group instanceof RecyclerView;
        String originalPath = node.originalParentPath + DisplayUtil.getPathSegment(group, String.valueOf(node.viewPosition));
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int position = !list ? i : group instanceof AdapterView
                    ? ((AdapterView) group).getPositionForView(child) : ((RecyclerView) group).getChildAdapterPosition(child);
            String path = node.elementPath + DisplayUtil.getPathSegment(child, list ? "-" : String.valueOf(i));
            visit(new ViewNode(child, position, list ? position : node.index, list ? position : node.listIndex,
                    list || node.inList, node.fullScreen, node.flag || node.isInteractive(), originalPath,
                    node.elementPath, path, node.windowPrefix, null, node.pageUrl), handler);
        }
    }

    /**
     * The number of window roots that are shown and have a size.
     */
    public static int getWindowCount(View[] roots) {
        int count = 0;
        for (View root : roots) {
            if (root != null && root.getVisibility() == View.VISIBLE && root.getWidth() > 0 && root.getHeight() > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Whether a window root is shown. While several windows are, only the focused one and popups,
     * which take no focus, count.
     */
    public static boolean isViewVisible(View root, String viewPath, boolean multipleWindows) {
        if (root.getVisibility() != View.VISIBLE || root.getWidth() == 0 || root.getHeight() == 0) {
            return false;
        }
        return !multipleWindows || root.hasWindowFocus() || "/PopupWindow".equals(viewPath);
    }
}
