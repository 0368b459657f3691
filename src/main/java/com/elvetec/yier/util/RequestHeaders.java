package com.elvetec.yier.util;

import android.text.TextUtils;

import com.elvetec.yier.base.App;

import java.util.Locale;

public final class RequestHeaders {

    public static c.aa addHeaders(c.aa request) {
        return request.sw()
                      .W("Authorization", "Bearer " + UserPrefs.getToken())
                      .W("Accept-Language", getAcceptLanguage())
                      .W("User-Agent", getUserAgent())
                      .sy();
    }

    private static String getAcceptLanguage() {
        String language;

        try {
            Locale locale = Locale.getDefault();
            // For example zh-CN. An empty country still leaves a trailing dash, as in "en-".
            language = String.format("%s-%s", locale.getLanguage(), locale.getCountry());
        } catch (Exception e) {
            e.printStackTrace();
            language = "zh-CN";
        }

        return language;
    }

    /**
     * For example, "YierApp Android/3.0.1/site" when no channel name is set.
     */
    public static String getUserAgent() {
        return String.format("YierApp Android/%s/%s", "3.0.1",
                             TextUtils.isEmpty(App.channelName) ? "site" : App.channelName);
    }
}
