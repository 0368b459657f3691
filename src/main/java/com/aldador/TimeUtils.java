package com.aldador;

final class TimeUtils {

	static long currentTime() {
		return System.currentTimeMillis();
	}
}
