/*
 * Fetches the log configuration for the current app id from SdkConfig.configUrl. On a 200 reply
 * with a non-empty body, it applies the config to SdkConfig and stores it in preferences under a
 * fixed key. DeviceContext must already be initialized, because the app id is read from its
 * instance.
 */
package com.prilania.cysdk.hook;

import android.util.Pair;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.net.RequestBuilder;
import com.prilania.cysdk.task.CrashSafeTask;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.StringUtils;

public final class LogConfigTask extends CrashSafeTask {
	@Override
	public final void execute() {
		RequestBuilder config = new RequestBuilder();
        config.method ="GET";
        String mAppId = DeviceContext.getInstance().mAppId;
        Logger.logTrace("=================appid=="+mAppId);
		// The app id and the operation travel as the body of a GET request.
		config.body = ("appid=" + mAppId + "&op=logconfig").getBytes();
        config.url = SdkConfig.configUrl;
        Pair<Integer, byte[]> response = config.build().execute();
		String prop = new String(response.second);
		Logger.logTrace("============prop="+prop);
		// A non-200 or empty reply leaves the current config unchanged.
		if (!StringUtils.isEmpty(prop) && 200 == response.first) {
			SdkConfig instance = SdkConfig.getInstance();
			if (!StringUtils.isEmpty(prop)){
				instance.applyProp(prop);
				instance.getPreferences().edit().putString("cycenter_system_server_prop", prop).commit();
			}
			Logger.logTrace("============prop="+SdkConfig.getInstance().getSavedProp());
		}
	}
}
