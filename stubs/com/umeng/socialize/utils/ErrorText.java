// Stand-in for UMeng share's error text builder.
package com.umeng.socialize.utils;

public final class ErrorText {
    public static String withHelpLink(String message, String url) {
        return message + " (" + url + ")";
    }

    public static String resourceNotFound(String packageName, String type, String name) {
        return "Resource " + packageName + ":" + type + "/" + name + " not found";
    }
}
