/*
 * Adds the common headers for API requests: a bearer token from UserPrefs, an Accept-Language
 * built from the default locale, and a User-Agent naming the app version and distribution channel.
 */
package com.elvetec.yier.util;

import android.text.TextUtils;

import com.elvetec.yier.base.App;

import java.util.Locale;

public final class RequestHeaders {

    public static okhttp3.Request addHeaders(okhttp3.Request request) {
        // addHeader appends rather than replaces, so a request that already carries any of these
        // headers ends up with two values for it.
        return request.newBuilder()
                      .addHeader("Authorization", "Bearer " + UserPrefs.getToken())
                      .addHeader("Accept-Language", getAcceptLanguage())
                      .addHeader("User-Agent", getUserAgent())
                      .build();
    }

    private static String getAcceptLanguage() {
        String language;

        try {
            Locale locale = Locale.getDefault();
            // Example: an English, United States locale gives "en-US"; a locale without a country
            // gives a trailing hyphen, as in "en-".
            language = String.format("%s-%s", locale.getLanguage(), locale.getCountry());
        } catch (Exception e) {
            e.printStackTrace();
            language = "zh-CN";
        }

        return language;
    }

    public static String getUserAgent() {
        // A null or empty channel name falls back to "site".
        return String.format("YierApp Android/%s/%s", "3.0.1",
                             TextUtils.isEmpty(App.channelName) ? "site" : App.channelName);
    }
}
