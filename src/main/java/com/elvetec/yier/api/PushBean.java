/*
 * Gson shape of a push payload: a nested alert with title and body, plus a url, all held in public
 * fields with no behavior.
 */
package com.elvetec.yier.api;

import com.google.gson.annotations.SerializedName;

/**
 * push bean
 *
 */

public class PushBean {

    @SerializedName("alert")
    public Alert alert;
    @SerializedName("url")
    public String url;

    public static final class Alert {
        @SerializedName("title")
        public String title;
        @SerializedName("body")
        public String body;
    }
}
