/*
 * Describes one view node: its screenshot, class, text, description, id, page, path, type and
 * selection state.
 */
package com.prilania.cysdk.beans;

import android.graphics.Bitmap;

public final class ViewNodeInfo {
    public Bitmap screenshot;
    public String clazzName;
    public String content;
    public String desc;
    public String nodeId;
    public String pageName;
    public String path;
    public boolean selected;
    public String type;

    @Override
    public final String toString() {
        return "ViewNodeShotInfo [desc=" + this.desc + ", bitmap=" + this.screenshot + ", nodeId=" + this.nodeId + ", content=" + this.content + ", path=" + this.path + ", clazzName=" + this.clazzName + ", type=" + this.type + ", isSelected=" + this.selected + "]";
    }
}
