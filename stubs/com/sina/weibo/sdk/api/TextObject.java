// Stand-in for the Weibo SDK's text message part.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
