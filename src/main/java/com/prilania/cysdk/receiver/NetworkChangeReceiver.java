/*
 * Reacts to connectivity broadcasts by refreshing the device's recorded network type and, once
 * mobile or Wi‑Fi reports connected, scheduling a history upload through TaskScheduler. It also
 * drives the shared SdkConfig.locationEnabled flag: it is cleared on every non-null broadcast and
 * set again only on the connected path.
 */
package com.prilania.cysdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.net.TaskScheduler;
import com.prilania.cysdk.task.HistoryUploader;
import com.prilania.cysdk.util.Logger;

/**
 * 提交历史上报的时机
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		if(null != intent) {
			// With crash reporting disabled, the network type is refreshed up front, before any
			// connectivity check, so this happens even when the method returns early below.
			if (!SdkConfig.crashReportEnabled) {
				DeviceContext.getInstance().updateNetworkType(context);
			}
			// Cleared first so that every exit other than the connected branch leaves location
			// disabled.
			SdkConfig.locationEnabled = false;
			
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Either type can be null when the device lacks it; a missing type counts as not
			// connected, and only when both are missing does the method stop with no upload.
			if(null == mobNetInfo && null == wifiNetInfo) {
				return;
			}
			boolean mobConnected = null != mobNetInfo && mobNetInfo.isConnected();
			boolean wifiConnected = null != wifiNetInfo && wifiNetInfo.isConnected();
			Logger.logTrace("================== 网络状态变化 -----mobNetInfo.isAvailable()  = " + (null != mobNetInfo && mobNetInfo.isAvailable()) +
					"------------mobNetInfo.isConnected() = "+ mobConnected);
			// Neither network is connected, so only the recorded network type is refreshed and no
			// upload is scheduled.
			if(!mobConnected && !wifiConnected) {

				DeviceContext.getInstance().updateNetworkType(context);

        	} else if(!mobConnected && !wifiConnected) {
				if(mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
					DeviceContext.getInstance().updateNetworkType(context);
				}
        	} else {
				// 网络已连接，上报历史日志
				TaskScheduler.execute(new HistoryUploader(true));
				// Re-enabled only here, after the upload is queued, undoing the reset above.
				SdkConfig.locationEnabled = true;
				DeviceContext.getInstance().updateNetworkType(context);
			}
		}
	}
}
