package com.prilania.cysdk.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

public final class DeviceUtils {

	/**
	 * The Wi-Fi MAC address when the system gives a real one, else the MD5 of the build's
	 * hardware fields.
	 */
	public static String getHardwareId(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi == null ? null : wifi.getConnectionInfo().getMacAddress();
			if (StringUtils.isValidMac(mac)) {
				return mac;
			}
		} catch (RuntimeException e) {
			Logger.logTrace("==================mac " + e.getMessage());
		}
		return Md5Utils.md5(Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
				+ Build.MODEL + Build.PRODUCT);
	}
}
