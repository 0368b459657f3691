// Stand-in for the Weibo SDK's share screen: no Weibo client is present, so the share reports that it could not be sent.
package com.umeng.socialize.weibo.ui;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeMedia;
import com.umeng.socialize.weibo.request.ShareMessageRequest;

public final class ShareDialog {
    private final UMShareListener listener;

    public ShareDialog(Activity activity, SocializeMedia media, UMShareListener listener,
                       ShareMessageRequest request) {
        this.listener = listener;
    }

    public void show() {
        if (listener != null) {
            listener.onError(SHARE_MEDIA.SINA, new IllegalStateException("Weibo is not installed"));
        }
    }
}
