/*
 * Reports whether the device has a connected active network. It answers false, with a trace
 * message, when the context, the connectivity service or the active network is missing.
 */
package com.prilania.cysdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context == null) {
			Logger.logTrace("CommonUtils-isWap_context null");
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			Logger.logTrace("CommonUtils-isWap_ConnectivityManager null");
			return false;
		}
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		if (networkInfo == null) {
			Logger.logTrace("CommonUtils-isWap_networkInfo null");
			return false;
		}
		return networkInfo.isConnected();
	}
}
