/*
 * Describes one UI element targeted by a tracked event, by domain, path, xpath, index, query, node
 * type, link and content, and converts it to and from JSON. TrackEvent holds two of these, as
 * attrs and filter.
 */
package com.prilania.cysdk.beans;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ElementSelector {

	/** 选择器 */
	public String xpath;
	
	/** 路径 */
	public String path;
	
	/**  内容 */
	public String content;
	
	/** 域名 */
	public String domain;
	
	/** 下标 */
	public String index;
	
	/** 选择器 */
	public String query;
	
	/** 控件类型 */
	public String  nodeType;
	
	public String href;
	
	/** 已忽略 */
	public boolean ignored = false;

	/**
	 * domain and path are always put, while the other fields are added only when non-empty.
	 */
	public final JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("domain", domain);
			json.put("path", path);
			if (!TextUtils.isEmpty(xpath))
				json.put("xpath", xpath);
			if (!TextUtils.isEmpty(content))
				json.put("content", content);
			if (!TextUtils.isEmpty(index))
				json.put("index", index);
			if (!TextUtils.isEmpty(query))
				json.put("query", query);
			if (!TextUtils.isEmpty("href"))
				json.put("href", href);
			if (!TextUtils.isEmpty(nodeType))
				json.put("nodeType", nodeType);
		
		} catch (JSONException e) {
		}
		return json;
	}
	
	/**
	 * Delegates to copy instead of Object.clone, so the class does not need to implement
	 * Cloneable.
	 */
	@Override
	public final Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * domain is read first with getString, so when it is missing the JSONException skips the rest
	 * and every other field stays null. Otherwise the optString fields default to an empty string.
	 */
	public static ElementSelector fromJson(JSONObject json) {
		ElementSelector s = new ElementSelector();
		try {
			s.domain = json.getString("domain");
			s.xpath = json.optString("xpath");
			s.path = json.optString("path");
			s.content = json.optString("content");
			s.index = json.optString("index");
			s.query = json.optString("query");
			s.href = json.optString("href");
			s.nodeType = json.optString("nodeType");
		} catch (JSONException e) {
		}
		return s;
	}
	
	public final ElementSelector copy() {
		ElementSelector s = new ElementSelector();
		s.xpath = xpath;
		s.path = path;
		s.content = content;
		s.domain = domain;
		s.index = index;
		s.query = query;
		s.href = href;
		s.nodeType = nodeType;
		return s;
	}

	

}
