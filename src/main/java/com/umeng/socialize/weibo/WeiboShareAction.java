/*
 * Shares a message by building a share request from the stored app key, a token and the caller's
 * package, then showing a share dialog for it on the main thread. The request is written to a
 * bundle and read back into a second request. Only that copy reaches the dialog, which also
 * receives the listener.
 */
package com.umeng.socialize.weibo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SocializeMedia;
import com.umeng.socialize.common.TaskExecutor;
import com.umeng.socialize.weibo.message.WeiboMessage;
import com.umeng.socialize.weibo.request.ShareMessageRequest;
import com.umeng.socialize.weibo.ui.ShareDialog;

public final class WeiboShareAction {

    public String appKey;
    public Context mContext;

    public WeiboShareAction(Context context, String appkey) {
        this.mContext = context;
        this.appKey = appkey;
    }

    /**
     * Returns true as soon as the dialog is queued, before it is shown. It returns false only when
     * building the request throws ActivityNotFoundException; other exceptions propagate to the
     * caller.
     */
    public final boolean share(final Activity activity, String token,
                               WeiboMessage weiboMessage, final UMShareListener listener) {
        try {
            String packageName = activity.getPackageName();
            ShareMessageRequest shareRequest = new ShareMessageRequest(activity);
            shareRequest.mToken = token;
            shareRequest.appKey = this.appKey;
            shareRequest.packageName = packageName;
            shareRequest.message = weiboMessage;
            shareRequest.setSpecifyTitle("微博分享");
            Bundle bundle = new Bundle();
            bundle = shareRequest.toBundle();
            // Because the dialog's request is rebuilt from the bundle, it only sees what toBundle
            // wrote; any field toBundle omits is lost in the copy.
            final ShareMessageRequest shareRequest2 = new ShareMessageRequest(activity);
            shareRequest2.readFromBundle(bundle);
            TaskExecutor.post(new Runnable() {
                @Override
                public final void run() {
                    // This check runs when the posted task runs, since the activity may have
                    // started finishing in between. In that case no dialog appears even though
                    // true was already returned.
                    if (activity != null && !activity.isFinishing()) {
                        new ShareDialog(activity, SocializeMedia.SINA, listener,
                                shareRequest2).show();
                    }
                }
            });
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
