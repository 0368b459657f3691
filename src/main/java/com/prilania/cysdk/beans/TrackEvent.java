/*
 * A tracking event definition holding an id, name, type, platform and source, plus an attrs and a
 * filter ElementSelector. It is loaded from JSON, copied, and written back to JSON with app and
 * SDK versions. matches compares a value against a pattern in which * is a wildcard.
 */
package com.prilania.cysdk.beans;

import android.text.TextUtils;

import com.prilania.cysdk.util.AppInfo;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrackEvent {

	/** 事件id */
	public String id;

	/** 控件属性 */
	public com.prilania.cysdk.beans.ElementSelector attrs;

	/** 备注 */
	String comment;

	/** 过滤条件 */
	public com.prilania.cysdk.beans.ElementSelector filter;

	/** 操作系统 */
	public String platform;

	/** 事件名 */
	public String name;

	/** 埋点的事件类型 */
	public String eventType;

	/** 是否存档 */
	public boolean archived;

	/** 来源 */
	public String source;

	/** 截图 */
	ScreenshotParcelable screenshot;

	public TrackEvent() {
	}

	/**
	 * Required fields are read in order, so a missing id, name, eventType, platform, attrs, filter
	 * or screenshot stops parsing and leaves the later fields null. archived is true only when
	 * status equals archived.
	 */
	public TrackEvent(JSONObject json) {
		try {
			this.id = json.getString("id");
			this.name = json.getString("name");
			this.eventType = json.getString("eventType");
			this.platform = json.getString("platform");
			this.source = json.optString("source");
			attrs = ElementSelector.fromJson(json.getJSONObject("attrs"));
			filter = ElementSelector.fromJson(json.getJSONObject("filter"));

			this.screenshot = ScreenshotParcelable.fromJson(json.getJSONObject("screenshot"));
			archived = TextUtils.equals(json.optString("status"), "archived");
		} catch (JSONException e) {
		}
	}

	/**
	 * attrs and filter are deep-copied and must be non-null. source, archived and screenshot are
	 * not carried over.
	 */
	public final TrackEvent copy() {
		TrackEvent te = new TrackEvent();
		te.id = id;
		te.platform = platform;
		te.eventType = eventType;
		te.name = name;
		te.comment = comment;
		te.attrs = attrs.copy();
		te.filter = filter.copy();
		return te;
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return copy();
	}

	@Override
	public final String toString() {
		return toJson().toString();
	}

	public final JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("name", name);
			json.put("eventType", eventType);
			json.put("platform", platform);
			json.put("attrs", attrs.toJson());
			json.put("filter", filter.toJson());
			json.put("comment", comment);
			json.put("appVersion", AppInfo.versionName);
			json.put("sdkVersion", "0.9.0_08abb69");
			if (!TextUtils.isEmpty(source)) {
				json.put("source", source);
			}
			JSONObject js = new JSONObject();
			json.put("screenshot", this.screenshot != null ? this.screenshot.toJson() : js);
		} catch (JSONException e) {
		}
		return json;
	}

	/**
	 * An empty or equal target matches. Otherwise each * becomes .* and the whole key must match,
	 * so target a*c matches key abc but not abcd; other regex characters keep their regex meaning.
	 */
	public static boolean matches(String key, String target) {
		if (TextUtils.equals(key, target) || TextUtils.isEmpty(target)) {
			return true;
		}
		if (target.contains("*")) {
			return key != null && Pattern.matches(target.replace("*", ".*"), key);
		}
		return false;
	}
}
