package com.prilania.cysdk.hook;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prilania.cysdk.beans.ScreenshotParcelable;
import com.prilania.cysdk.common.DisplayUtil;
import com.prilania.cysdk.event.EventData;
import com.prilania.cysdk.util.Md5Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One view met while ViewUtil walks a window, with its paths. elementPath writes a list item's
 * index as "[-]" so that it names the same element in every item; originalParentPath keeps the
 * parent's real indices. index is the item's position in the list, -1 outside a list and -2 in a
 * tag that matches any item.
 */
public final class ViewNode {
    public View mView;
    /** Area the view is clipped to when captured; null for none. */
    public Rect mRect;
    public int viewPosition;
    public int index = -1;
    public int listIndex = -1;
    public boolean hasIndex;
    public boolean inList;
    /** The view's window starts at the screen origin. */
    public boolean fullScreen;
    /** The view sits inside an interactive parent, which takes its clicks. */
    public boolean flag;
    public boolean hasTag;
    public boolean autoOpen;
    public int actionType;
    public String text;
    public String content;
    public String nodeId;
    public String originalParentPath;
    public String parentPath;
    public String elementPath;
    public String windowPrefix;
    public String pageUrl;
    public ScreenshotParcelable screenshot;
    public EventData eventData;

    public ViewNode() {
    }

    public ViewNode(View view, int viewPosition, int index, int listIndex, boolean inList, boolean fullScreen,
                    boolean flag, String originalParentPath, String parentPath, String elementPath,
                    String windowPrefix, Rect mRect, String pageUrl) {
        this.mView = view;
        this.viewPosition = viewPosition;
        this.index = index;
        this.hasIndex = index != -1;
        this.listIndex = listIndex;
        this.inList = inList;
        this.fullScreen = fullScreen;
        this.flag = flag;
        this.originalParentPath = originalParentPath;
        this.parentPath = parentPath;
        this.elementPath = elementPath;
        this.windowPrefix = windowPrefix;
        this.mRect = mRect;
        this.pageUrl = pageUrl;
        if (view != null) {
            hasTag = view.getTag(SdkManager.SDK_TYPE_IGNORED) != null;
            actionType = isInteractive() ? 2 : 0;
            refresh();
        }
    }

    /**
     * Reads the text again: a TextView's text, and as content that text or else the view's
     * content description.
     */
    public final void refresh() {
        text = mView instanceof TextView ? String.valueOf(((TextView) mView).getText()) : null;
        CharSequence description = mView.getContentDescription();
        content = !TextUtils.isEmpty(text) ? text : description == null ? null : description.toString();
    }

    public final boolean isInteractive() {
        return mView.isClickable() || mView.isLongClickable() || mView.getParent() instanceof AdapterView;
    }

    public final boolean isHidden() {
        return mView.getVisibility() != View.VISIBLE;
    }

    public final String getViewType() {
        return DisplayUtil.getNodeType(mView);
    }

    public final void buildNodeId() {
        nodeId = Md5Utils.md5(elementPath);
    }

    /**
     * The element as the manager receives it: xpath, index, content and type.
     */
    public final String getWidgets() {
        JSONObject json = new JSONObject();
        try {
            json.put("xpath", elementPath);
            json.put("index", index);
            json.put("content", content);
            json.put("nodeType", getViewType());
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
