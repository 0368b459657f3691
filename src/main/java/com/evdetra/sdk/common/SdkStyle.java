/*
 * Defines string constants naming a daytime and a night display style.
 */
package com.evdetra.sdk.common;

public final class SdkStyle {
    /**
     * 日常模式
     */
    public final static String DAYTIME_STYLE = "day_time_stl";
    /**
     * 夜间模式
     */
    public final static String NIGHT_STYLE = "night_stl";
}
