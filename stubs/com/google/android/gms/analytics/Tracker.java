// Stand-in for Google Analytics' tracker: keeps its settings and drops each hit, as there is no analytics service to send to.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    public void enableExceptionReporting(boolean enable) {
        fields.put("exceptionReporting", String.valueOf(enable));
    }

    public void enableAutoActivityTracking(boolean enable) {
        fields.put("autoActivityTracking", String.valueOf(enable));
    }

    public void setScreenName(String screenName) {
        fields.put("screenName", screenName);
    }

    public void setAppInstallerId(String installerId) {
        fields.put("appInstallerId", installerId);
    }

    public void send(Map<String, String> params) {
    }
}
