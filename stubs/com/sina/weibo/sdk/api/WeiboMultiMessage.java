// Stand-in for the Weibo SDK's share message.
package com.sina.weibo.sdk.api;

import android.os.Bundle;

public class WeiboMultiMessage {
    public TextObject textObject;

    public Bundle toBundle(Bundle bundle) {
        if (textObject != null) {
            bundle.putString("_weibo_message_text", textObject.text);
        }
        return bundle;
    }
}
