/*
 * Serializes one app-level log record to a compact JSON string. Its short keys mix values from the
 * BaseLog getters, this object's public fields and the current user id from SdkManager. Empty text
 * fields are written as a single space so that each of those keys is still present, and getData
 * returns the same JSON.
 */
package com.prilania.cysdk.beans;

import com.prilania.cysdk.hook.SdkManager;
import com.prilania.cysdk.util.StringUtils;

import org.json.JSONObject;

public final class AppInfo extends BaseLog {
    public String appKey;
    public String appName;
    public int appType;
    public String extra;
    public String remark;
    /**
     * Captured once when the object is built, so t1 holds the creation time in epoch milliseconds
     * as text, not the time of serialization.
     */
    public String startTime = String.valueOf(System.currentTimeMillis());
    private String uid;

    /**
     * Synchronized because serialization writes the cached uid field.
     */
    @Override
    public final synchronized String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("a", getAppId());
            jsonObject.put("a2", this.appType);
            jsonObject.put("a3", StringUtils.isEmpty(this.appName) ? " " : this.appName);
            jsonObject.put("b", getAppVersion());
            jsonObject.put("c", getChannel());
            // A non-empty uid from SdkManager replaces the cached one, while an empty one leaves
            // the previous value, so once a uid is seen it keeps being sent.
            if (!StringUtils.isEmpty(SdkManager.getUid())) {
                this.uid = SdkManager.getUid();
            }
            jsonObject.put("d", StringUtils.isEmpty(this.uid) ? " " : this.uid);
            jsonObject.put("e", getNetType());
            jsonObject.put("f", getDeviceModel());
            jsonObject.put("g", getOs());
            jsonObject.put("h", getOsVersion());
            jsonObject.put("k", StringUtils.isEmpty(this.appKey) ? " " : this.appKey);
            jsonObject.put("t1", StringUtils.isEmpty(this.startTime) ? " " : this.startTime);
            jsonObject.put("u", getSdkVersion());
            jsonObject.put("s2", getSessionId());
            jsonObject.put("ar", StringUtils.isEmpty(this.extra) ? " " : this.extra);
            jsonObject.put("rr", StringUtils.isEmpty(this.remark) ? " " : this.remark);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public final String getData() {
        return toString();
    }
}
