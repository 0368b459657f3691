package com.prilania.cysdk.circle;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.prilania.cysdk.common.DisplayUtil;
import com.prilania.cysdk.core.AppHelper;
import com.prilania.cysdk.event.EventHandler;
import com.prilania.cysdk.hook.ViewNode;

import java.util.Collections;
import java.util.List;

/**
 * Marks in the tags window every shown view that a tag names: the active tag when one is set,
 * else each tag of the window's list. A tag names a view by element path, by list index unless
 * its index is -2 or unset, and by content when it has one.
 */
final class TagsViewHandler extends EventHandler {
    private TagsWindow window;

    TagsViewHandler(TagsWindow window) {
        this.window = window;
    }

    @Override
    public final boolean shouldHandle(ViewNode node) {
        return !node.isHidden();
    }

    @Override
    public final void handle(ViewNode node) {
        List<ViewNode> tags = window.activeTag != null ? Collections.singletonList(window.activeTag) : window.getList();
        for (ViewNode tag : tags) {
            if (TextUtils.equals(tag.elementPath, node.elementPath)
                    && (!tag.hasIndex || tag.index == -2 || tag.index == node.index)
                    && (tag.content == null || tag.content.equals(node.content))) {
                Rect rect = new Rect();
                DisplayUtil.getVisibleRect(node.mView, rect, node.fullScreen);
                View mark = new View(window.getContext());
                mark.setBackgroundDrawable(AppHelper.getDrawable("cydata_hit_view_bg"));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rect.width(), rect.height());
                params.leftMargin = rect.left;
                params.topMargin = rect.top;
                window.addView(mark, params);
                return;
            }
        }
    }
}
