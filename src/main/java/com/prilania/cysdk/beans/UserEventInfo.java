/*
 * Serializes a user event record to JSON. It combines BaseLog values, the current uid and this
 * object's page id, event data, extra info, url and creation time, and getData returns the same
 * JSON.
 */
package com.prilania.cysdk.beans;

import com.prilania.cysdk.hook.SdkManager;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserEventInfo extends BaseLog {
    private String extraInfo;
    private String pageId;
    private String eventData;
    /**
     * Set at construction, so t1 is the time the record was created.
     */
    private String startTime = String.valueOf(System.currentTimeMillis());
    private String url;

    @Override
    public final String getData() {
        return toString();
    }

    @Override
    public final synchronized String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("a", getAppId());
            jsonObject.put("b", getAppVersion());
            jsonObject.put("c", getChannel());
            // Read fresh on each call and not cached, unlike the other log records; it is also
            // written to the trace log.
            String uid = SdkManager.getUid();
            Logger.logTrace("===========================UserEventLog===uid = " + uid);
            // Android's JSONObject.put drops the key when the value is null. A null uid, page id,
            // event data or extra info therefore leaves out d, v1, x or y4 entirely.
            jsonObject.put("d", uid);
            jsonObject.put("e", getNetType());
            jsonObject.put("g", getOs());
            jsonObject.put("t1", this.startTime);
            jsonObject.put("v1", this.pageId);
            jsonObject.put("x", this.eventData);
            jsonObject.put("u", getSdkVersion());
            jsonObject.put("s2", getSessionId());
            jsonObject.put("y4", this.extraInfo);
            // Only the url gets a fallback, "none" when it is empty.
            jsonObject.put("ur", StringUtils.isEmpty(this.url) ? "none" : this.url);
            jsonObject.put("w2", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
