/*
 * Backs the list of candidate controls, with each row showing a node's description and screenshot.
 * At construction it copies only the nodes that have a screenshot into its own list. The
 * package-visible position field, set by NodeItemClickListener, picks which row is drawn as
 * selected.
 */
package com.prilania.cysdk.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilania.cysdk.beans.ViewNodeInfo;
import com.prilania.cysdk.core.AppHelper;
import com.prilania.cysdk.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 控件树的Adapter
 */
public final class ViewNodeAdapter extends BaseAdapter {
    private Context context;
    private List<ViewNodeInfo> nodes;
    /**
     * Index of the highlighted row. The highlight only appears when that node's selected flag is
     * also set.
     */
    int position;

    public ViewNodeAdapter(Context context, List<ViewNodeInfo> nodes) {
        this.context = context;
        // A null source list leaves the adapter empty.
        fillNodes(nodes);
    }

    private void fillNodes(List<ViewNodeInfo> src) {
        nodes = new ArrayList<>();
        for (int i = 0; src != null && i < src.size(); i++) {
            ViewNodeInfo item = src.get(i);
            if (item.screenshot != null) {
                nodes.add(item);
            }
        }
    }

    @Override
    public int getCount() {
        return nodes.size();
    }

    @Override
    public Object getItem(int position) {
        return nodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row, and convertView is not reused.
        View container = AppHelper.inflate("view_node_shot_item", null);
        TextView desc = (TextView) ViewFinder.findView(container, "tv_view_node_shot_desc");
        ImageView screenshotView = (ImageView) ViewFinder.findView(container, "iv_view_node_screenshot");
        ViewNodeInfo item = nodes.get(position);
        // A row is highlighted only when both conditions hold. Every other row has its background
        // cleared.
        if (item.selected && this.position == position) {
            container.setBackground(AppHelper.getDrawable("selected_node_ok"));
        } else {
            container.setBackgroundResource(0);
        }
        desc.setText(item.desc);
        if (item.screenshot != null) {
            screenshotView.setImageBitmap(item.screenshot);
        }
        return container;
    }

}
