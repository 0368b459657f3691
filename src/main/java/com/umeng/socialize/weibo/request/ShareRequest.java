/*
 * Base for share requests that carry a URL and a title through a Bundle, with subclasses adding
 * their own fields via writeExtras and readExtras. toBundle and readFromBundle use the same two
 * keys, so a request can be copied by writing one and reading the bundle into another.
 */
package com.umeng.socialize.weibo.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

public abstract class ShareRequest {
    protected Context mContext;
    protected String specifyTitle;
    protected String url;

    protected abstract void readExtras(Bundle bundle);

    protected abstract void writeExtras(Bundle bundle);

    public ShareRequest(Context context) {
        // Storing the application context keeps the request from holding the caller's activity.
        this.mContext = context.getApplicationContext();
    }

    public final void setSpecifyTitle(String title) {
        this.specifyTitle = title;
    }

    public final String getSpecifyTitle() {
        return this.specifyTitle;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Keys missing from the bundle come back as null, so an empty url or title, which toBundle
     * omits, becomes null after a round trip.
     */
    public final void readFromBundle(Bundle bundle) {
        this.url = bundle.getString("key_url");
        this.specifyTitle = bundle.getString("key_specify_title");
        readExtras(bundle);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(this.url)) {
            bundle.putString("key_url", this.url);
        }
        if (!TextUtils.isEmpty(this.specifyTitle)) {
            bundle.putString("key_specify_title", this.specifyTitle);
        }
        writeExtras(bundle);
        return bundle;
    }
}
