/*
 * Feedback request body with content and an email address, both set once in the constructor and
 * serialized by Gson under those names.
 */
package com.elvetec.yier.api;

import com.google.gson.annotations.SerializedName;

/**
 * 意见反馈
 *
 */
public final class FeedbackBody{

    public FeedbackBody(String content, String email) {
        this.content = content;
        this.email = email;
    }

    @SerializedName("content")
    private String content;
    @SerializedName("email")
    private String email;

}
