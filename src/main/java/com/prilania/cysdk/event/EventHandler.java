/*
 * Base for per-view event handlers; by default, only interactive, non-hidden nodes are handled.
 */
package com.prilania.cysdk.event;

public abstract class EventHandler {
	public boolean shouldHandle(com.prilania.cysdk.hook.ViewNode vn) {
		return vn.isInteractive() && !vn.isHidden();
	}

	/**
	 * 处理指定View的事件；
	 * 
	 * @param vn
	 *            待处理事件的View
	 */
	public abstract void handle(com.prilania.cysdk.hook.ViewNode vn);
}
