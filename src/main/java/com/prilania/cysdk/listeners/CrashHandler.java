/*
 * Handles uncaught exceptions for the process. When ConfigCheck allows it, the handler packs the
 * exception's stack fingerprint, class, message and trace, plus memory readings taken through
 * mContext, into an AppInfo and queues a crash upload on TaskScheduler. It then runs the lifecycle
 * cleanup and pauses briefly so the queued upload can start. Once SdkManager is initialized, it
 * logs the exception and calls execute on the manager's listener. Callers set the public fields
 * defaultHandler and mContext.
 */
package com.prilania.cysdk.listeners;

import android.content.Context;

import com.prilania.cysdk.beans.AppInfo;
import com.prilania.cysdk.core.ConfigCheck;
import com.prilania.cysdk.hook.ActivityLifecycleListener;
import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.hook.SdkManager;
import com.prilania.cysdk.net.TaskScheduler;
import com.prilania.cysdk.task.UploadCrashTask;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.MemoryUtils;
import com.prilania.cysdk.util.Md5Utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	// 系统默认的UncaughtException处理类
	public Thread.UncaughtExceptionHandler defaultHandler;
	// CrashHandler实例
	private static CrashHandler instance = new CrashHandler();
	// 程序的Context对象
	public Context mContext;

	private Map<String, String> infos = new HashMap<String, String>();

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return instance;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		Logger.logTrace("==========================CrashHandler----------------------=uncaughtException=");
		// 有异常时不再交给系统默认处理
		boolean handled = false;
		if (ex != null) {
			// handled is true for every non-null exception, so the default handler below is
			// reached only when ex is null.
			handled = true;
			if (ConfigCheck.isEnabled()) {
				Context context = mContext;
				// 获取设备上下文
				DeviceContext devContext = DeviceContext.getInstance();
				AppInfo data = new AppInfo();
				data.appKey = devContext.cpuInfo;
				data.appType = 1;
				// The crash JSON from buildCrashObject travels in the appName field, and the
				// device's cpuInfo in appKey.
				data.appName = buildCrashObject(ex).toString();
				data.startTime = String.valueOf(System.currentTimeMillis());
				// 获取内存信息
				data.extra = MemoryUtils.getDalvikMemory(context);
				data.remark = ""
						+ MemoryUtils.getAvailMemory(context);

				Runnable task = new UploadCrashTask(data);
				TaskScheduler.submitDelayed(task);
			}
		}
		// 如果自定义处理没被处理
		if (!handled && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
        ActivityLifecycleListener.getInstance().cleanup();
		try {
			// The 150 ms sleep outlasts the 100 ms delay that submitDelayed puts on the crash
			// upload, which gives the upload a chance to start before the handler goes on.
			Thread.sleep(150L);
		} catch (InterruptedException e1) {
			Logger.logErrorWithError("CrashHandler", "error : ", e1);
		}
		if (SdkManager.isInitialized()) {
			Logger.logErrorWithError("[ACME]", "出现异常信息： ", ex);
			SdkManager manager = SdkManager.getInstance();
			(manager.appContext != null ? manager.listener : null).execute();
		}
	}

	private static String getStackTrace(Throwable throwable) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		try {
			throwable.printStackTrace(pw);
			return sw.toString();
		} finally {
			pw.close();
		}

	}

	private static JSONObject buildCrashObject(Throwable throwable) {
		JSONObject json = new JSONObject();
		String stackTrace = getStackTrace(throwable);
		try {
			// 栈指纹
			json.put("a4", Md5Utils.md5(stackTrace));
			// 异常实体名
			json.put("a5", throwable.getClass().getName());
			// 异常信息
			json.put("a6", throwable.getMessage());
			// 异常栈
			json.put("a7", stackTrace);
		} catch (JSONException e) {
		}
		// If a put fails, the keys already added are kept. A null message leaves a6 out, because
		// JSONObject.put drops a key when it is given null.
		return json;
	}
}
