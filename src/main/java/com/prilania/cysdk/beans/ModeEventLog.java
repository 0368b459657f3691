/*
 * An activity event whose JSON body depends on a mode number. Mode 1 adds the index id and
 * widgets, mode 2 only the index id, and mode 3 adds user, version, channel and item fields. Any
 * other mode adds nothing beyond the base appid, os and control.
 */
package com.prilania.cysdk.beans;

import android.app.Activity;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.util.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class ModeEventLog extends BaseEventJson {

	/** 索引id，mode = 1、2、3 */
	public String indexId;

	/** 控件信息，mode = 1 */
	public String widgets;

	/** 用户id，mode = 3 */
	private String userId;
	/** 客户端版本 mode = 3 */
	private String versionClient;
	/** SDK 版本 mode = 3 */
	private String versionServer;
	/** 渠道号，mode = 3 */
	private String channel;

	/** 名称，mode = 3 */
	public String name;
	/** 类型，mode = 3 */
	public String type;
	/** mode = 3 */
	public String charOpen;
	/** 值，mode = 3 */
	public String value;
	/** 层级，mode = 3 */
	public String level;

	/**
	 * Defaults to 0, which adds no extra fields until setMode is called.
	 */
	private int mode; // 记录模式

	public ModeEventLog(Activity act) {
		super(act);
	}

	@Override
	public final void fillJson(JSONObject json) throws JSONException {
		if (1 == mode) {
			json.put("indexid", indexId);
			json.put("widgets", widgets);
		} else if (2 == mode) {
			json.put("indexid", indexId);
		} else if (3 == mode) {
			json.put("userid", userId);
			json.put("versionC", versionClient);
			json.put("versionS", versionServer);
			json.put("channel", channel);
			json.put("name", name);
			json.put("type", type);
			json.put("charopen", charOpen);
			json.put("value", value);
			json.put("level", level);
			json.put("indexid", indexId);
		}
	}

	/**
	 * Call this before toBaseJson when using mode 3, because only this method fills the user id,
	 * versions and channel from the config singletons, as they are at this moment.
	 */
	public final void setMode(int mode) {
		this.mode = mode;
		if (3 == mode) {
			this.userId = SdkConfig.getInstance().userId;
			this.versionClient = AppInfo.versionCode;
			this.versionServer = SdkConfig.SDK_VERSION;
			this.channel = SdkConfig.getInstance().channel;
		}
	}
}
