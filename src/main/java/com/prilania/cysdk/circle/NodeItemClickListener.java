/*
 * Handles a tap on a control in the node list by making it the EditWindow's current selection and
 * refreshing that window. It writes the index, a content key, the screenshot, a generated name and
 * the limit flag into the window's fields. It then highlights the row through the node adapter and
 * starts a query unless one is already running.
 */
package com.prilania.cysdk.circle;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.prilania.cysdk.beans.ViewNodeInfo;
import com.prilania.cysdk.common.DisplayUtil;
import com.prilania.cysdk.util.Md5Utils;
import com.prilania.cysdk.util.StringUtils;

import java.util.Date;
import java.util.List;

/**
 * 选择控件时的item点击监听器，填充相应数据
 */
public final class NodeItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Index of the last tap handled. It starts at -1, so the first tap always passes the check
     * below.
     */
    private int level = -1;

    private EditWindow editWindow;
    private List<ViewNodeInfo> items;

    public NodeItemClickListener(EditWindow editWindow, List<ViewNodeInfo> nodes) {
        this.editWindow = editWindow;
        this.items = nodes;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // Tapping the row that is already selected does nothing.
        if (level == index) return;
        ViewNodeInfo item = items.get(index);
        level = index;
        item.selected = true;
        editWindow.selectedIndex = index;
        editWindow.level = level;
        // The key is the node ID when there is no description or when limiting is on. Otherwise it
        // is the MD5 of the node's path. limitEnabled here still holds the value from the previous
        // selection, because it is reset further down.
        if (TextUtils.isEmpty(item.desc)) {
            editWindow.selectedContent = item.nodeId;
        } else {
            if (editWindow.limitEnabled) {
                editWindow.selectedContent = item.nodeId;
            } else {
                editWindow.selectedContent = Md5Utils.md5(item.path);
            }
        }
        editWindow.screenshotView.setImageBitmap(item.screenshot);
        // An empty type maps to 0. Otherwise the text must parse as an int, or parseInt throws
        // NumberFormatException.
        int type = StringUtils.isEmpty(item.type) ? 0 : Integer.parseInt(item.type);
        EditText nameEdit = editWindow.nameEdit;
        // Example: type name T with content "OK" gives T_OK_ followed by the formatted current
        // date. Empty content drops the middle part.
        nameEdit.setText(DisplayUtil.getTypeName(type) +
                (TextUtils.isEmpty(item.content) ? "" : "_" + item.content) +
                "_" + editWindow.dateFormat.format(new Date()));
        editWindow.currentNode = item;
        // Limiting is turned on exactly when the selected node has content.
        editWindow.limitEnabled = !TextUtils.isEmpty(item.content);
        editWindow.nodeAdapter.position = level;
        editWindow.nodeAdapter.notifyDataSetChanged();
        // Only one query runs at a time. A tap during a query still updates the selection, but it
        // only shows a toast.
        if (!editWindow.isQuerying) {
            editWindow.startQuery();
        } else {
            Toast.makeText(EditWindow.getDataStore().context, "正在查询，请稍后", Toast.LENGTH_SHORT).show();
        }
        editWindow.contextStats.setVisibility(TextUtils.isEmpty(item.content) ? View.GONE : View.VISIBLE);
    }
}
