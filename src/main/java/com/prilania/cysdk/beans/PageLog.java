/*
 * A page log record that getData writes as JSON with short keys for app, device, OS, start time
 * and a captured value, with the mode fixed to 2.
 */
package com.prilania.cysdk.beans;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageLog extends BaseLog {

	/**
	 * Set when the object is created, so t5 records construction time rather than serialization
	 * time.
	 */
	private String startTime = String.valueOf(System.currentTimeMillis());
	public String valueText;

	@Override
	public final String getData() {
		JSONObject json = new JSONObject();
		try {
			json.put("a", getAppId());
			json.put("b", getAppVersion());
			json.put("e", getNetType());
			json.put("g", getOs());
			json.put("f", getDeviceModel()); // 设备型号
			json.put("h", getOsVersion()); // 操作系统版本
			// An empty device id is sent as a single space, the same as the BaseLog getters.
			json.put("i", StringUtils.isEmpty(SdkConfig.getInstance().getDeviceId()) ? " " : SdkConfig.getInstance().getDeviceId());
			json.put("t5", startTime);
			json.put("va", StringUtils.isEmpty(valueText) ? " " : valueText); // 取的值信息，例如广告id
			json.put("mm", "2"); // 模式
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public final String toString() {
		return super.toString();
	}
}
