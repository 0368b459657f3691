/*
 * Base for the SDK's Runnable tasks. run() calls the subclass's execute() and turns any Exception
 * it throws into a crash record instead of letting it escape the thread. The record packs a
 * stack-trace JSON, a timestamp, CPU info and memory figures into an AppInfo. That AppInfo goes to
 * TaskScheduler as an UploadCrashTask, which itself extends this class.
 */
package com.prilania.cysdk.task;

import android.content.Context;

import com.prilania.cysdk.beans.AppInfo;
import com.prilania.cysdk.core.ConfigCheck;
import com.prilania.cysdk.hook.ActivityLifecycleListener;
import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.net.TaskScheduler;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.Md5Utils;
import com.prilania.cysdk.util.MemoryUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务执行时捕获的异常处理
 *
 */

public abstract class CrashSafeTask implements Runnable {
    @Override
    public void run() {
        try {
            execute();
        } catch (Exception exception) {
            Logger.logTrace("====================================崩溃前的时间===" + System.currentTimeMillis());
            // The lock is this task instance, so it only serializes crash handling within the same
            // task object.
            synchronized (this) {
                // A crash record is built only when ConfigCheck allows it and the listener holds
                // an application context; otherwise only the two timestamps are logged and the
                // exception is dropped.
                if(ConfigCheck.isEnabled()) {
                    Context context = ActivityLifecycleListener.getInstance().appContext;
                    if(context != null) {
                        DeviceContext dc = DeviceContext.getInstance();

                        AppInfo crashInfo = new AppInfo();
                        crashInfo.appType = 1;
                        crashInfo.appName = buildCrashJson(exception).toString();// 崩溃堆栈
                        crashInfo.startTime = String.valueOf(System.currentTimeMillis());
                        crashInfo.appKey = dc.cpuInfo;
                        crashInfo.extra = MemoryUtils.getDalvikMemory(context);
                        crashInfo.remark = new StringBuilder(String.valueOf(MemoryUtils.getAvailMemory(context))).toString();
                        TaskScheduler.execute(new UploadCrashTask(crashInfo));
                    }
                }
            }
            Logger.logTrace("====================================崩溃后的时间===" + System.currentTimeMillis());
        }
    }

    public abstract void execute();

    /**
     * Holds the MD5 of the full trace, the exception class name, its message and the trace text. A
     * JSONException leaves the object partly filled rather than failing the crash report.
     */
    private static JSONObject buildCrashJson(Throwable thr) {
        JSONObject json = new JSONObject();
        String stackTrace = stackTraceOf(thr);
        try {
            json.put("a4", Md5Utils.md5(stackTrace));
            json.put("a5", thr.getClass().getName());
            json.put("a6", thr.getMessage());
            json.put("a7", stackTrace);
        } catch (JSONException ignored) {}
        return json;
    }

    /**
     * Renders the full printed stack trace, including any causes, into a string; the finally block
     * closes the writer even if printing throws.
     */
    private static String stackTraceOf(Throwable thr) {
        StringWriter sWriter = new StringWriter();
        PrintWriter pWriter = new PrintWriter(sWriter);
        try {
            thr.printStackTrace(pWriter);
            return sWriter.toString();
        } finally {
            pWriter.close();
        }
    }
}
