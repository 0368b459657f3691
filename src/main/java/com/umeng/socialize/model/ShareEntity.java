/*
 * Plain mutable holder for one share item: target platform, image path, title, summary, link and
 * an index.
 */
package com.umeng.socialize.model;

import com.umeng.socialize.bean.SocializeMedia;

public final class ShareEntity {
    public SocializeMedia mPlatform;
    public String imagePath;
    public String title;
    public String summary;
    public String url;
    public int mIndex;
}
