package com.umeng.socialize.media;

/**
 * A shared web page.
 */
public class WebMedia extends ShareMedia {
}
