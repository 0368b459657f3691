package com.elvetec.yier.api.usercenter.mode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Upload tokens: each gives the key and token of a Qiniu upload and the url of the uploaded file.
 */
public class UploadTokens {

    @SerializedName("tokens")
    public List<UploadToken> tokens;

    public final List<UploadToken> getTokens() {
        return tokens;
    }

    public static class UploadToken {
        @SerializedName("key")
        public String key;
        @SerializedName("token")
        public String token;
        @SerializedName("url")
        public String url;

        public final String getKey() {
            return key;
        }

        public final String getToken() {
            return token;
        }

        public final String getUrl() {
            return url;
        }
    }
}
