// Stand-in for UMeng share's global switches.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG;
}
