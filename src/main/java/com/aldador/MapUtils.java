package com.aldador;

import android.util.Log;

final class MapUtils {

	static void handleException(Throwable t, String className, String methodName) {
		Log.e("MapLocation", className + "." + methodName, t);
	}

	/**
	 * GPS coordinates need converting to the map's datum only inside China's bounding box.
	 */
	static boolean needsCoordConversion(double latitude, double longitude) {
		return longitude >= 72.004 && longitude <= 137.8347 && latitude >= 0.8293 && latitude <= 55.8271;
	}
}
