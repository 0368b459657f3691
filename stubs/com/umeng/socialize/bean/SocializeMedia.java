// Stand-in for UMeng share's internal platform names.
package com.umeng.socialize.bean;

public enum SocializeMedia {
    SINA
}
