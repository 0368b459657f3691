package com.umeng.socialize.media;

/**
 * A shared video.
 */
public class VideoMedia extends ShareMedia {
}
