/*
 * Adds user and version fields to the JSON built by BaseEventJson, but only after
 * setEnabled(true). Enabling takes a snapshot of the user id, app version code, SDK version and
 * channel from SdkConfig and AppHelper. The caller sets name, flag and oldName directly.
 */
package com.prilania.cysdk.beans;

import android.app.Activity;

import com.prilania.cysdk.core.AppHelper;
import com.prilania.cysdk.config.SdkConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfo extends BaseEventJson {
    private String channel;
    public String flag;
    private boolean enabled = false;
    public String name;
    public String oldName;
    private String userId;
    private String versionClient;
    private String versionServer;

    public UserInfo(Activity activity) {
        super(activity);
    }

    @Override
    public final void fillJson(JSONObject jsonObject) throws JSONException {
        if (this.enabled) {
            jsonObject.put("userid", this.userId);
            jsonObject.put("versionC", this.versionClient);
            jsonObject.put("versionS", this.versionServer);
            jsonObject.put("channel", this.channel);
            jsonObject.put("name", this.name);
            jsonObject.put("type", "0");
            jsonObject.put("flag", this.flag);
            jsonObject.put("oldName", this.oldName);
        }
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Values are copied at this moment, so later changes in SdkConfig are not seen until
        // setEnabled(true) is called again.
        if (this.enabled) {
            this.userId = SdkConfig.getInstance().userId;
            // Turns the integer version code into its decimal text, so 12 becomes "12".
            this.versionClient = new StringBuilder(String.valueOf(AppHelper.versionCode)).toString();
            this.versionServer = SdkConfig.SDK_VERSION;
            this.channel = SdkConfig.getInstance().channel;
        }
    }
}
