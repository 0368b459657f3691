/*
 * Turns a touch on a view node into a ViewLog. When the node's action type is 2 and the touch
 * position lies inside the view, it refreshes the node and copies its text, content, page URL,
 * type and xpath, plus the current activity class, into a ViewLog. The ViewLog is then added to
 * the collector's list.
 */
package com.prilania.cysdk.event;

import android.view.View;

import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.hook.NodeCollector;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.ViewNode;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.common.DisplayUtil;

public class ClickRecorder extends com.prilania.cysdk.event.EventHandler {
	
	private NodeCollector collector;


	public ClickRecorder(NodeCollector collector) {
		this.collector = collector;
	}

	@Override
	public final void handle(com.prilania.cysdk.hook.ViewNode vn) {
		int action = vn.actionType;
		// The caller must set position before handle runs; while it is null, no log is recorded.
		boolean in = isPointInView(vn.mView, position);
		if (action == 2 && in) {
			com.prilania.cysdk.beans.ViewLog log = new com.prilania.cysdk.beans.ViewLog();
			vn.refresh();
			log.text = vn.text;
			// Without a recorded last touch, the logged coordinates fall back to 0, 0.
			log.left = SdkConfig.lastTouchLocation == null ? 0 : SdkConfig.lastTouchLocation[0];
			log.top = SdkConfig.lastTouchLocation == null ? 0 : SdkConfig.lastTouchLocation[1];
			log.pageUrl = vn.pageUrl;
			log.content = vn.content;
			log.viewType = vn.getViewType();
			log.xpath = DisplayUtil.getXpath(vn.mView);
			log.mClassName = DeviceContext.getInstance().getActivity() != null ? DeviceContext.getInstance().getActivity().getClass().getName() : "";
			this.collector.collected.add(log);
		
			Logger.logTrace("=================添加点击事件"+this.collector.collected.size());
		}
	}

	public int[] position;

	/**
	 * Bounds are inclusive on all edges, so a view at x 100 with width 50 accepts touch x from 100
	 * to 150.
	 */
	private static boolean isPointInView(View v, int[] position) {
		synchronized (ClickRecorder.class) {
			if (v == null || position == null) {
				return false;
			}
			int[] l = new int[2];
			v.getLocationOnScreen(l);
			int x = l[0];
			int y = l[1];
			if (position[0] < x || position[0] > (x + v.getWidth()) || position[1] < y || position[1] > y + v.getHeight()) {
				return false;
			}
			return true;
		}
	}

}
