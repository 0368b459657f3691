// Stand-in for UMeng share's share content.
package com.umeng.socialize;

import android.text.TextUtils;

import java.io.File;

public class ShareContent {
    public String mText;
    public Object mMedia;
    public File file;
    public String subject;

    /**
     * 1 with text; media kinds are not known to this stand-in.
     */
    public int getShareType() {
        return TextUtils.isEmpty(mText) ? 0 : 1;
    }
}
