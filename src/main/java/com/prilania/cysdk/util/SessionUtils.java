/*
 * Decides whether the shared session id in SdkConfig is reused or replaced. The choice depends on
 * whether an id exists, the one-shot initialized flag, the foreground and debug flags, and the
 * time since last activity.
 */
package com.prilania.cysdk.util;

import com.prilania.cysdk.config.SdkConfig;

/**
 * 会话ID生成相关的逻辑操作
 */
public final class SessionUtils {
	/**
	 * 获取会话ID
	 */
	public synchronized static String getSessionId() {
		long lastTime = SdkConfig.getInstance().getLastActiveTime();
		// Seconds since last activity, by integer division; 30999 ms gives 30, which does not
		// renew the id.
		long diff = (System.currentTimeMillis() - lastTime) / 1000;

		String sessionId = SdkConfig.sessionId;

		if (StringUtils.isEmpty(sessionId)) {
			sessionId = generateSessionId();
		} else if (SdkConfig.initialized) {
			sessionId = generateSessionId();
			SdkConfig.initialized = false;
		} else {
			if (SdkConfig.isForeground && SdkConfig.debugEnabled) {
				// A last active time of -1 keeps the current id regardless of elapsed time.
				if (-1 == (lastTime) && !StringUtils.isEmpty(sessionId)) {
					return sessionId;
				}
				// 距上次活跃超过30秒则重新生成会话ID
				if (!StringUtils.isEmpty(sessionId) && diff > 30) {
					sessionId = generateSessionId();
				}
			} else {
				// Outside the foreground-and-debug case, the stored id is returned as it is, with
				// no time check.
				return sessionId;
			}
		}
		SdkConfig.sessionId = sessionId;
		return sessionId;
	}

	private static String generateSessionId() {
		// The id has the form <seconds>_<random 0 to 9999>; each new id is also kept as
		// lastSessionId.
		String sessionId = "" + System.currentTimeMillis() / 1000 + "_" + SdkConfig.random.nextInt(10000);
		SdkConfig.lastSessionId = sessionId;
		return sessionId;
	}
}
