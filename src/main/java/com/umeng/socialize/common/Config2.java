/*
 * Holds process-wide settings as public static mutable fields with their starting values; nothing
 * here guards or reads them.
 */
package com.umeng.socialize.common;

public final class Config2 {
	public static String UID = "";
	public static boolean autoRefresh = true;
	public static boolean showToast = true;
	public static boolean debugMode = false;
	public static String cachedKey = null;
}
