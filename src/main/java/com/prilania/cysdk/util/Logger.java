/*
 * Each log call writes to logcat when SdkConfig.DEBUG is on. When fileLogEnabled is on, it also
 * queues the message in logQueue and submits a QueueDrainTask through TaskScheduler. writeLogFile
 * appends one message to a file named after the app id and the class-load time, so one process
 * writes to a single file.
 */
package com.prilania.cysdk.util;

import android.util.Log;

import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.net.TaskScheduler;
import com.prilania.cysdk.task.QueueDrainTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class Logger {
	private static Boolean fileLogEnabled = false;
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	private static Date date = new Date();
	private static DeviceContext deviceContext;
	/**
	 * Concurrent queue shared with the drain task; producers on any thread add to it without
	 * locking.
	 */
	public static ConcurrentLinkedQueue<String> logQueue = new ConcurrentLinkedQueue<String>();
	/**
	 * Fixed when the class loads, so all messages of one process go to one file name.
	 */
	private static String startTime = String.valueOf(System.currentTimeMillis());

	/**
	 * 打印临时信息
	 */
	public static void logTrace(String tag) {
		// Trace messages never go to logcat; they are only queued for the file.
		if (fileLogEnabled) {
			appendToQueue(tag);
		}
	}

	public static void init() {
	}

	/**
	 * 打印调试信息
	 */
	public static void logDebug(String tag, String info) {
		if (SdkConfig.DEBUG) {
			Log.d(tag, info);
		}
		if (fileLogEnabled) {
			appendToQueue(info);
		}
	}

	public static void logVerbose(String tag) {
		if (fileLogEnabled) {
			appendToQueue(tag);
		}
	}

	public static void logDebugWithError(String tag, String info, Throwable throwable) {
		if (SdkConfig.DEBUG) {
			Log.d(tag, info, throwable);
		}
		if (fileLogEnabled) {
			appendToQueue(info);
		}
	}

	public static void logError(String tag, String message) {
		if (SdkConfig.DEBUG) {
			Log.e(tag, message);
		}
		if (fileLogEnabled) {
			appendToQueue(message);
		}
	}

	public static void logErrorWithError(String tag, String message, Throwable throwable) {
		if (SdkConfig.DEBUG) {
			Log.e(tag, message, throwable);
		}
		if (fileLogEnabled) {
			appendToQueue(message);
		}
	}

	/**
	 * A drain task is submitted for every message, not once per batch.
	 */
	private static void appendToQueue(String tag) {
		logQueue.add(tag);
		TaskScheduler.submitDelayed(new QueueDrainTask());
	}

	/**
	 * 将调试信息写入文件
	 */
	public static void writeLogFile(String tag) {
		// Checked again here, so direct calls do nothing when file logging is off.
		if (!fileLogEnabled) {
			return;
		}
		if (deviceContext == null) {
			// Looked up again until an instance exists; while it is null, a fixed test name is
			// used.
			deviceContext = DeviceContext.getInstance();
		}
		FileUtils.appendLog(tag, "log_" + (deviceContext != null ? deviceContext.mAppId : "test_" + "123456") + "_" + startTime + ".txt");
	}
}
