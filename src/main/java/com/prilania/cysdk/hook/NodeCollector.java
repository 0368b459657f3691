/*
 * Finds the view behind a click: it locates the hooked root group for rootView, walks from that
 * group's first child with a ClickRecorder that carries the click position and the selector, and
 * turns the first ViewLog into a ClickEvent. collected is reset at the start of each call and read
 * after the traversal.
 */
package com.prilania.cysdk.hook;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.prilania.cysdk.beans.ViewLog;
import com.prilania.cysdk.event.ClickEvent;
import com.prilania.cysdk.event.ClickRecorder;
import com.prilania.cysdk.event.EventHandler;
import com.prilania.cysdk.core.ScreenUtils;

public final class NodeCollector {
    private long timestamp;
    private View rootView;
    private String pageName;

    private final String selector;

    private SparseArray viewTags = new SparseArray();

    /**
     * The recorder is built with this collector, and collectNodes updates its position before each
     * traversal.
     */
    private EventHandler visitor = new ClickRecorder(this);
    public List<ViewLog> collected;

    public NodeCollector(String name, long timestamp, View rootView, String selector) {
        this.timestamp = timestamp;
        this.rootView = rootView;
        this.pageName = name;
        this.selector = selector;
    }

    /**
     * Returns null when there is no root view or when ScreenUtils finds no hooked node for it.
     */
    public HookedViewGroup getRootNode() {
        HookedViewGroup root = null;
        if (rootView != null) {
            root = ScreenUtils.findNode(rootView);
        }

        return root;
    }

    /**
     * Synchronized because collected and the visitor's position are shared instance state that one
     * call overwrites.
     */
    public synchronized List<ClickEvent> collectNodes(int[] position) {
        collected = new ArrayList<ViewLog>();

        HookedViewGroup root = getRootNode();
        if (root != null) {
            if(visitor instanceof ClickRecorder){
                ((ClickRecorder)visitor).position = position;
            }
            // Traversal starts at child 0 of the hooked root, not at the root itself.
            ViewUtil.traverse(root.getChildAt(0), selector, visitor);
        }

        List<ClickEvent> clickEvents = new ArrayList<>(2);

        // An empty collection gives an empty list; otherwise only the first entry becomes an
        // event, so the result holds at most one click.
        if (collected.size() > 0) {
            ViewLog viewLog = collected.get(0);
            ClickEvent clickEvent = ClickEvent.createClick();
            clickEvent.data = viewLog;
            clickEvents.add(clickEvent);
        }

        return clickEvents;
    }
}
