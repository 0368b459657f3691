/*
 * Writes the base command and transaction entries, then merges in the wrapped multi-message's own
 * bundle; multiMessage must be set first.
 */
package com.umeng.socialize.weibo.message;

import android.os.Bundle;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public final class MultiMessage extends WeiboMessage{

    public WeiboMultiMessage multiMessage;

    @Override
    public final void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putAll(this.multiMessage.toBundle(bundle));
    }
}
