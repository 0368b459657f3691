/*
 * Bundles the caller's app key, token and secret with the running package's name and the signature
 * SignUtil computes for it, all captured once at construction. The empty-string defaults are
 * overwritten straight away, so a null argument leaves that field null.
 */
package com.umeng.socialize.weibo.auth;

import android.content.Context;

import com.umeng.socialize.weibo.sign.SignUtil;

public final class AuthParams {
    public String appKey;
    private String token;
    private String secret;
    private String mPackageName;
    private String packageSignature;

    public AuthParams(Context context, String appKey, String token, String tokenSecret) {
        this.appKey = "";
        this.token = "";
        this.secret = "";
        this.mPackageName = "";
        this.packageSignature = "";
        this.appKey = appKey;
        this.token = token;
        this.secret = tokenSecret;
        this.mPackageName = context.getPackageName();
        this.packageSignature = SignUtil.getSign(context, this.mPackageName);
    }
}
