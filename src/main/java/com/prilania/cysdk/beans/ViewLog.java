/*
 * A view interaction record, filled in by ClickRecorder. It serializes to JSON with short keys for
 * app, user, element text, touch position, content, page URL, view type, session and xpath.
 * getData returns the same text as toString.
 */
package com.prilania.cysdk.beans;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.SdkManager;
import com.prilania.cysdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewLog extends BaseLog {

	/**
	 * This is the uid at construction, used when SdkManager has none at serialization time.
	 */
	private String uid = SdkManager.getUid();

	/** 进入时间（时间戳） */
	private String startTime;

	/** 内容 */
	public String content;

	/** 页面URL */
	public String pageUrl;

	public String text;
	public int left;
	public int top;

	public String xpath;
	public String mClassName;

	public String viewType;

	public ViewLog() {
		startTime = String.valueOf(System.currentTimeMillis());
	}

	@Override
	public synchronized final String toString() {
		JSONObject json = new JSONObject();
		try {
			json.put("a", getAppId());// appid
			json.put("b", getAppVersion());// appversion
			json.put("c", getChannel());// 渠道号
			// Prefers the current uid from SdkManager and stores it in the field for later calls.
			if (!StringUtils.isEmpty(SdkManager.getUid())) {
				uid = SdkManager.getUid();
			}
			json.put("d", StringUtils.isEmpty(uid) ? " " : uid);// userid
			json.put("e", getNetType());

			json.put("g", getOs());
			json.put("t1", StringUtils.isEmpty(startTime) ? " " : startTime);// 进入页面时间戳

			json.put("v", StringUtils.isEmpty(this.text) ? " " : text);
			json.put("w", SdkConfig.getInstance().getResolution());// 设备resolution
			json.put("x1", left);// 元素的位置
			json.put("y1", top);// 元素的位置

			json.put("y", StringUtils.isEmpty(this.content) ? " " : content);// 内容
			// A leading slash is removed, so /home/list becomes home/list. An empty URL becomes a
			// space.
			json.put("y2", StringUtils.isEmpty(this.pageUrl) ? " " : pageUrl.indexOf("/") == 0 ? pageUrl.substring(1, pageUrl.length()) : pageUrl);// 页面url，去掉开头的 "/"

			json.put("y3", this.viewType);// 控件属性
			json.put("u", getSdkVersion());// sdk版本号
			json.put("s2", getSessionId());// sessionId
			json.put("z", xpath);// xpath
			// An empty class name is sent as the fixed label 内部类.
			json.put("y4", StringUtils.isEmpty(this.mClassName) ? "内部类" : this.mClassName);// mClassName
			json.put("w2", "0");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public final String getData() {
		return toString();
	}
}
