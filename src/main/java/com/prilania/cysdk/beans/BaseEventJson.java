/*
 * Builds an event payload as JSON. The constructor takes the app id from the DeviceContext
 * singleton and the activity's full class name. toBaseJson writes appid, os and control, then lets
 * the subclass add its own fields through fillJson. toMap flattens that JSON into string pairs.
 */
package com.prilania.cysdk.beans;

import android.app.Activity;

import com.prilania.cysdk.hook.DeviceContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEventJson {

	/** 分配的appid */
	private String appid;

	/** op 操作系统 Android */
	private final static String os = "Android";

	/** control 页面完整类名 */
	public String controlName;
	public Activity activity;

	public BaseEventJson(Activity act) {
		this.activity = act;
		DeviceContext config = DeviceContext.getInstance();
		appid = config.mAppId;
		controlName = activity.getClass().getName();
	}

	public abstract void fillJson(JSONObject json) throws JSONException;

	/**
	 * A JSONException from the subclass is only printed, and the keys put before it stay in the
	 * returned object.
	 */
	public final JSONObject toBaseJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("appid", appid);
			json.put("os", os);
			json.put("control", controlName);
			fillJson(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/** 转换成map */
	public final Map<String, String> toMap() {
		// Each value becomes text through toString, so a nested object ends up as its JSON text.
		Map<String, String> map = null;
		try {
			JSONObject result = toBaseJson();
			map = new HashMap<String, String>();
			Iterator<String> it = result.keys();
			while (it.hasNext()) {
				String key = it.next();
				map.put(key, result.get(key).toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
