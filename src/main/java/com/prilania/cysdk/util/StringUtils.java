/*
 * String helpers: an emptiness test that also counts the literal text "null", a MAC check built on
 * it, and URL encoding.
 */
package com.prilania.cysdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 处理字符串空判断等操作的 工具类
 * 
 */
public final class StringUtils {
	/**
	 * 判断是否为空
	 */
	public static boolean isEmpty(String cs) {
		// Case-insensitive, so "NULL" and "Null" count as empty too; whitespace-only strings do
		// not.
		return cs == null || "".equals(cs) || "null".equalsIgnoreCase(cs);
	}

	/**
	 * 判断mac地址是否合法
	 */
	public static boolean isValidMac(String mac) {
		// Rejects empty values and the one fixed address literal shown.
		return !StringUtils.isEmpty(mac) && !"02:00:00:00:00:00".equals(mac);
	}

	/**
	 * 去掉http/https前缀后按utf-8进行url编码 param str 要格式化的字符串 return 编码后的字符串
	 */
	public static String urlEncode(String str) {
		String result = str;
		if (isEmpty(str)) {
			result = "";
		} else {
			try {
				result = URLEncoder.encode(isEmpty(str) ? "" : str.replaceAll("((http|https)://)", ""), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
