/*
 * Builds the JSON start-up record for a client from the app and device values of BaseLog, the
 * device id from SdkConfig and this object's package, network and OS fields. Empty values are
 * replaced by a placeholder, and getData returns the same JSON.
 */
package com.prilania.cysdk.beans;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClientStartInfo extends BaseLog {
    public String appKey;
    public String deviceModel2;
    public String deviceSerial;
    public String networkName;
    public String osName;
    public String packageName;
    private String startTime = String.valueOf(System.currentTimeMillis());

    @Override
    public final String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("a", getAppId());
            jsonObject.put("ap", this.packageName);
            jsonObject.put("b", getAppVersion());
            jsonObject.put("c", getChannel());
            jsonObject.put("e", getNetType());
            jsonObject.put("f", getDeviceModel());
            jsonObject.put("g", getOs());
            jsonObject.put("h", getOsVersion());
            // The device id is fetched from SdkConfig twice, once to test it and once to write it.
            jsonObject.put("i", StringUtils.isEmpty(SdkConfig.getInstance().getDeviceId()) ? " " : SdkConfig.getInstance().getDeviceId());
            jsonObject.put("k", StringUtils.isEmpty(this.appKey) ? " " : this.appKey);
            jsonObject.put("t1", StringUtils.isEmpty(this.startTime) ? " " : this.startTime);
            // An empty network name becomes "NONE" rather than the single space used for the other
            // fields.
            jsonObject.put("n", StringUtils.isEmpty(this.networkName) ? "NONE" : this.networkName);
            jsonObject.put("o", StringUtils.isEmpty(this.osName) ? " " : this.osName);
            // The serial and the second model string are sent only when collectDeviceInfo is on;
            // otherwise both keys hold " " even if the fields are set.
            jsonObject.put("s", (SdkConfig.getInstance().collectDeviceInfo && !StringUtils.isEmpty(this.deviceSerial)) ? this.deviceSerial : " ");
            jsonObject.put("t", (SdkConfig.getInstance().collectDeviceInfo && !StringUtils.isEmpty(this.deviceModel2)) ? this.deviceModel2 : " ");
            jsonObject.put("u", getSdkVersion());
            jsonObject.put("s2", getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public final String getData() {
        return toString();
    }
}
