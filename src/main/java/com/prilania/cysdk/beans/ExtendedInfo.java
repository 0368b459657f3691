/*
 * Serializes a page-level record to JSON: title, subtitle, page and query names with their routes,
 * plus app, network and session values from BaseLog and the user id. Empty names and titles become
 * " ", and empty routes become "none". getData returns the same JSON.
 */
package com.prilania.cysdk.beans;

import com.prilania.cysdk.hook.SdkManager;
import com.prilania.cysdk.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExtendedInfo extends BaseLog {
    public String pageName;
    public String pageRoute;
    public String queryName;
    public String queryRoute;
    public String subtitle;
    public String title;
    private String uid;

    @Override
    public final synchronized String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("a", getAppId());
            jsonObject.put("b", getAppVersion());
            jsonObject.put("c", getChannel());
            if (!StringUtils.isEmpty(SdkManager.getUid())) {
                this.uid = SdkManager.getUid();
            }
            jsonObject.put("d", StringUtils.isEmpty(this.uid) ? " " : this.uid);
            jsonObject.put("e", getNetType());
            jsonObject.put("g", getOs());
            // Here t1 carries the title, not a start time as in the other log records.
            jsonObject.put("t1", StringUtils.isEmpty(this.title) ? " " : this.title);
            jsonObject.put("t2", StringUtils.isEmpty(this.subtitle) ? " " : this.subtitle);
            jsonObject.put("p", StringUtils.isEmpty(this.pageName) ? " " : this.pageName);
            jsonObject.put("q", StringUtils.isEmpty(this.queryName) ? " " : this.queryName);
            jsonObject.put("pr", StringUtils.isEmpty(this.pageRoute) ? "none" : this.pageRoute);
            jsonObject.put("qr", StringUtils.isEmpty(this.queryRoute) ? "none" : this.queryRoute);
            jsonObject.put("u", getSdkVersion());
            jsonObject.put("s2", getSessionId());
            // w2 is always the constant "0".
            jsonObject.put("w2", "0");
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
