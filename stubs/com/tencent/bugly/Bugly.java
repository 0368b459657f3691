// Stand-in for Tencent Bugly's entry point (the served AAR fails JVM bytecode verification): no crash server to register with.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {

    public static synchronized void init(Context context, String appId, boolean debug, CrashReport.UserStrategy strategy) {
    }
}
