/*
 * Holds the Weibo client package and activity names, plus an int flags field.
 */
package com.umeng.socialize.media;

/**
 * 微博客户端信息
 */
public final class WeiboAppInfo {
    public String packageName = "com.sina.weibo";
    public String activityName = "com.sina.weibo.SSOActivity";
    public int flags;
}
