/*
 * Fills a Weibo message's text object from these parameters. fillMessage uses the share text when
 * there is any. Otherwise it falls back to the media description.
 */
package com.umeng.socialize.media;

import android.text.TextUtils;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.umeng.socialize.ShareContent;

public final class WeiboShareParams extends ShareParams {
 
    public WeiboShareParams(ShareContent shareContent) {
        super(shareContent);
    }
    
    public final WeiboMultiMessage fillMessage(WeiboMultiMessage message) {
        if (!TextUtils.isEmpty(text)) {
            message.textObject = buildTextObject();
        } else {
            // 没有文字时使用媒体描述作为文字
        	TextObject obj = new TextObject();
        	// If there is neither text nor a non-empty description, an empty TextObject is still
        	// attached.
        	if(media!=null){
        		if(!TextUtils.isEmpty(media.getDescription()))
        		obj.text = media.getDescription();
        	}
            message.textObject = obj;
        }

        return message;
    }

    public final TextObject buildTextObject() {
        TextObject obj = new TextObject();
        obj.text = text;
        return obj;
    }
}
