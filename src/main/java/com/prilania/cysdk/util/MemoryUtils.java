/*
 * Reads memory figures from ActivityManager, both in bytes: free system memory, and the Dalvik
 * private dirty memory of the process named after the app package.
 */
package com.prilania.cysdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.util.List;

public final class MemoryUtils {

	/**
	 * 获取系统当前可用内存 单位b
	 */
	public static long getAvailMemory(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return info.availMem;
	}

	/**
	 * 当前应用进程的虚拟机私有脏内存 单位b
	 */
	public static String getDalvikMemory(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processinfo = am.getRunningAppProcesses();
		// Relies on AppInfo.init having set packageName; otherwise no process matches and "" is
		// returned.
		String packname = AppInfo.packageName;
		for(ActivityManager.RunningAppProcessInfo info:processinfo){
			String appName=info.processName;
			if (!StringUtils.isEmpty(appName)&&appName.equals(packname)) {
				int pid=info.pid;
				int[] mypid={pid};
				Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(mypid);
				// A host whose activity service keeps no memory figures answers null.
				if (memoryInfos == null || memoryInfos.length == 0) {
					return "";
				}
				Debug.MemoryInfo myMemory=memoryInfos[0];
				int memory = myMemory.dalvikPrivateDirty;
				// dalvikPrivateDirty is in kilobytes, and shifting by 10 multiplies by 1024; e.g.
				// 2048 becomes 2097152 bytes, returned as a decimal string.
				return (memory<<10)+"";
			}
		}
		return "";
	}

}
