// Stand-in for UMeng share's error texts.
package com.umeng.socialize.utils;

public final class ErrorMessages {
    public static final String THUMB_ERROR = "The thumb image could not be compressed";
}
