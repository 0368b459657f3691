package com.umeng.socialize.media;

/**
 * A shared music.
 */
public class MusicMedia extends ShareMedia {
}
