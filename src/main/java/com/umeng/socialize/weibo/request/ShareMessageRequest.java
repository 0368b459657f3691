package com.umeng.socialize.weibo.request;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.weibo.message.WeiboMessage;

/**
 * A share to Weibo: the token, app key and package travel in the bundle with the message's own
 * keys. The message object itself is not read back from a bundle.
 */
public final class ShareMessageRequest extends ShareRequest {
    public String mToken;
    public String appKey;
    public String packageName;
    public WeiboMessage message;

    public ShareMessageRequest(Context context) {
        super(context);
    }

    @Override
    protected void readExtras(Bundle bundle) {
        mToken = bundle.getString("key_token");
        appKey = bundle.getString("key_app_key");
        packageName = bundle.getString("key_package_name");
    }

    @Override
    protected void writeExtras(Bundle bundle) {
        bundle.putString("key_token", mToken);
        bundle.putString("key_app_key", appKey);
        bundle.putString("key_package_name", packageName);
        if (message != null) {
            message.toBundle(bundle);
        }
    }
}
