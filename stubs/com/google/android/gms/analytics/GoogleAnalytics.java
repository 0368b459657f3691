// Stand-in for Google Analytics (play-services-analytics needs Google Play and is not on Maven Central): hands out trackers that send nowhere.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public boolean isInitialized() {
        return true;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
