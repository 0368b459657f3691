/*
 * Overlay that marks the tracked elements of the current page. setTags turns track events into
 * ViewNode matchers kept in tagList, then walks every window's view tree with a TagsViewHandler
 * built on this window. TagsRefreshAction walks with the same handler after setting activeTag.
 * setTags calls clear first, so each call replaces the earlier tags.
 */
package com.prilania.cysdk.circle;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.prilania.cysdk.beans.TrackEvent;
import com.prilania.cysdk.core.ScreenUtils;
import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.hook.ViewNode;
import com.prilania.cysdk.hook.ViewUtil;
import com.prilania.cysdk.event.EventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面标签
 */
public final class TagsWindow extends ContextFrameLayout {
    private List<ViewNode> tagList = new ArrayList<>();
    /**
     * Set to 0 by TagsRefreshAction before it rescans.
     */
    int mode = 0;

    int floatType; // 悬浮窗类型
    ViewNode activeTag; // 新建节点

    public TagsWindow(Context context) {
        super(context);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Created once per window and reused for every traversal.
     */
    EventHandler listener = new TagsViewHandler(this);

    public final void setTags(List tags) {
        clear();
        if (tags == null || tags.size() == 0) {
            return;
        }
        String packageName = DeviceContext.getInstance().packageName;
        for (TrackEvent tag : (List<TrackEvent>) tags) {
            // Only "elem" events whose filter domain equals this app's package name are kept.
            if (tag.eventType.equals("elem") && packageName.equals(tag.filter.domain)) {
                Activity activity = CircleManager.getInstance().getActivity();
                if (activity != null) {
                    String page = DeviceContext.getInstance().getPageName(activity);
                    // A null filter path matches every page. Otherwise the path must equal the
                    // current page name.
                    if (tag.filter.path == null || tag.filter.path.equals(page)) {
                        ViewNode node = new ViewNode();
                        if (!TextUtils.isEmpty(tag.filter.content)) {
                            node.content = tag.filter.content;
                        }
                        // Index -2 marks a missing or unusable index: "3" gives 3, while an empty
                        // value or "a" gives -2.
                        node.hasIndex = !TextUtils.isEmpty(tag.filter.index);
                        if (node.hasIndex) {
                            try {
                                node.index = Integer.valueOf(tag.filter.index);
                            } catch (NumberFormatException ex) {
                                node.index = -2;
                            }
                        } else {
                            node.index = -2;
                        }
                        node.elementPath = tag.filter.xpath;
                        tagList.add(node);
                    }
                }
            }
        }
        // Views are only walked when at least one tag matched.
        if (tagList.size() > 0) {
            ViewUtil.traverseViews(ScreenUtils.getWindowViews(), listener);
        }
    }

    public final void clear() {
        tagList.clear();
        removeAllViews();
    }

    public final void setFloatType(int type) {
        floatType = type;
    }

    public final ViewNode getClassI() {
        return activeTag;
    }

    public final List getList() {
        return tagList;
    }
}
