/*
 * Caches the host app's package name, version name and version code in static fields; init does
 * the lookup once, and later calls return true at once.
 */
package com.prilania.cysdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 获取相关的 应用版本 包名等数据
 * 
 */
public final class AppInfo {
	public static String packageName;
	public static String versionName;
	public static String versionCode;
	private static Context context;

	/**
	 * 1.依据存在的上下文获取app包名
	 * 2.获取包名后, 依据包名创建一个新的上下文
	 * 3.获取包管理器信息
	 * 4.获取app相关的版本信息
	 */
	public static boolean init(Context context) {
		// A cached package context marks that init already succeeded; packageName is set before
		// any call that can throw.
		if (AppInfo.context == null) {
			try {
				packageName = context.getPackageName();
				AppInfo.context = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
				PackageInfo packageInfo = AppInfo.context.getPackageManager().getPackageInfo(packageName, 0);
				versionName=packageInfo.versionName;
				// versionCode is stored as its decimal string.
				versionCode=packageInfo.versionCode+"";
			} catch (PackageManager.NameNotFoundException e) {
				
			}
			// Returns false only when createPackageContext failed. If only getPackageInfo fails,
			// the context is kept, true is returned and the version fields stay unset.
			return AppInfo.context != null;
		} else {
			return true;
		}
	}
}
