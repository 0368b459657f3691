/*
 * Holds the fields common to the SDK's log records. At construction it reads the app id, app
 * version, channel and device id from shared singletons, plus the session id except for
 * ExtendedInfo records. The subclass serializes them through getData. The getters turn an empty
 * value into a single space, so each serialized field has content.
 */
package com.prilania.cysdk.beans;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.util.AppInfo;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.SessionUtils;
import com.prilania.cysdk.util.StringUtils;

public abstract class BaseLog {

	private String appId;
	private String appVersion;
	private String channel;
	private String netType;
	private String os = "Android";
	private String sdkVersion = SdkConfig.SDK_VERSION;
	public String sessionId;

	public BaseLog() {
		// ExtendedInfo records leave sessionId unset, so getSessionId gives a single space for
		// them unless the field is assigned later.
		if (!(this instanceof ExtendedInfo)) {
			Logger.logTrace("============================BaseLog not pagepath --------SessionHelper.getSessionId() ");
			sessionId = SessionUtils.getSessionId();
		}
		// config is declared at the end of the class, but all field initializers run before this
		// constructor body, so it is already set here.
		appId = config.mAppId;
		appVersion = (AppInfo.init(config.appContext) ? AppInfo.versionName : "") + "";
		// netType receives the value returned by getDeviceId.
		netType = config.getDeviceId();
		channel = SdkConfig.getInstance().channel;
	}

	public final String getAppId() {
		return StringUtils.isEmpty(appId) ? " " : appId;
	}

	public final String getAppVersion() {
		return StringUtils.isEmpty(appVersion) ? " " : appVersion;
	}

	public final String getChannel() {
		return StringUtils.isEmpty(channel) ? " " : channel;
	}

	public final String getNetType() {
		return StringUtils.isEmpty(netType) ? " " : netType;
	}

	public final String getOs() {
		return StringUtils.isEmpty(os) ? " " : os;
	}

	public final String getSdkVersion() {
		return StringUtils.isEmpty(sdkVersion) ? " " : sdkVersion;
	}

	public final String getSessionId() {
		return StringUtils.isEmpty(sessionId) ? " " : sessionId;
	}

  private String osVersion = android.os.Build.VERSION.RELEASE;

  private String deviceModel = android.os.Build.MODEL;

  /**
   * 手机android系统版本号
   */
  public final String getOsVersion() {
    return StringUtils.isEmpty(osVersion) ? " " : osVersion;
  }
  


  public final String getDeviceModel() {
	return StringUtils.isEmpty(this.deviceModel)?" ":this.deviceModel;
}

/**
   * 获得数据
   */
  public abstract String getData();

  private DeviceContext config = DeviceContext.getInstance();
}
