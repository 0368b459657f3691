package com.umeng.socialize.media;

/**
 * A shared emoji.
 */
public class EmojiMedia extends ShareMedia {
}
