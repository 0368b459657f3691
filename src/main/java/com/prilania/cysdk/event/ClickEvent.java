/*
 * A click event whose text comes from the attached BaseLog. Instances are made only through
 * createClick, which sets the name to click.
 */
package com.prilania.cysdk.event;

/**
 * 用户行为事件，如点击事件
 * 
 */
public final class ClickEvent extends EventBase {
	private static String TAG = "ActionEvent";
	/** 事件名：click */
	private String eventName;
	/** 事件触发时间 */
	public long time;
	private boolean click;

	@Override
	public final String getData() {
		return data.getData();
	}

	/**
	 * The clone carries the name, time, click flag and label but leaves data null.
	 */
	@Override
	public final Object clone() throws CloneNotSupportedException {
		ClickEvent ev = new ClickEvent(this.eventName);
		ev.time = this.time;
		ev.click = this.click;
		ev.label = label;
		return ev;
	}

	private ClickEvent(String eventName) {
		this.eventName = eventName;
	}

	/** 创建一个点击事件 */
	public static ClickEvent createClick() {
		ClickEvent e = new ClickEvent("click");
		e.click = true;
		return e;
	}
}
