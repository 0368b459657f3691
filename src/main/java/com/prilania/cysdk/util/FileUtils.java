/*
 * Helpers for files under a CYIO folder on external storage: appending debug log entries, and
 * reading and writing a per-package "collocation" file that holds a time line and a version line.
 * Each external-storage helper first checks that storage is mounted, does nothing or returns an
 * empty string when it is not, and catches its own exceptions. toPath turns a dotted package name
 * into the nested folder path used by both collocation methods. Two more helpers pick a storage
 * root and read an asset as text.
 */
package com.prilania.cysdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public final class FileUtils {
	/**
	 * Resolved once when the class loads; it ends with a separator, so names are appended to it
	 * directly.
	 */
	public static final String cyioDirectory = Environment.getExternalStorageDirectory() + File.separator + "CYIO" + File.separator;

	/**
	 * 写入调试信息到 文件
	 */
	public static void appendLog(String tapContent, String fileName) {
		try {
			// Each entry ends with a marker and a carriage return, which separate entries in the
			// file.
			final String content = tapContent + "-----###--- " + "\r";
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				return;
			}
			final File path = new File(cyioDirectory + "log");
			if (!path.exists()) {
				path.mkdirs();
			}
			final File logPath = new File(path.getAbsoluteFile() + File.separator + fileName);
			FileWriter fileWriter = null;
			try {
				// Append mode: every call adds to the end of the same file rather than replacing
				// it.
				fileWriter = new FileWriter(logPath, true);
				fileWriter.write(content);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (fileWriter != null) {
						fileWriter.close();
					}
				} catch (IOException e) {
					Logger.logError("", "============================ = " + e.getMessage());
				}
			}
		} catch (Exception e) {
			Logger.logError("", "============================= " + e.getMessage());
		}

	}

	/**
	 * 读取文件内容
	 */
	public static String readCollocation(String ackage) {
		String str = "";
		try {
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				return str;
			}
			// e.g. package com.x.app reads CYIO/com/x/app/collocation, and an empty package reads
			// CYIO/collocation.
			final File path = new File(cyioDirectory + toPath(ackage));
			if (!path.exists()) {
				path.mkdirs();
			}
			File file = new File(path, "collocation");
			if (!file.exists()) {
				// A missing file is created empty, so the first read returns an empty string.
				file.createNewFile();
			}
			FileInputStream fin = null;
			fin = new FileInputStream(file);
			BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
			while (true) {
				String readLine = reader.readLine();
				if (readLine == null) {
					break;
				}
				// Every line, the last one included, gets a CRLF appended, so "t\r\nv\r\n" written
				// by writeCollocation reads back unchanged.
				str += readLine + "\r\n";
			}
			fin.close();
		} catch (Exception e) {
			Logger.logError("", "===================================="+"读取文件出现问题 ： "+e.getMessage());
		}
		return str;
	}

	/**
	 * 写配置文件到文件
	 */
	public static void writeCollocation(String time, String version, String ackage) {
		try {
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				return;
			}
			final File path = new File(cyioDirectory + toPath(ackage));
			if (!path.exists()) {
				path.mkdirs();
			}
			File file = new File(path, "collocation");
			if (!file.exists()) {
				file.createNewFile();
			}
			// false opens the file for overwrite, so only the latest time and version remain.
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false)));
			try {
				writer.write(time);
				writer.write("\r\n");
				writer.write(version);
				writer.write("\r\n");
			} finally {
				writer.close();
			}
		} catch (Exception e) {
			Logger.logError("", "====================================" + "写入文件出现问题 ： " + e.getMessage());
		}
	}

	/**
	 * 将包名转换为目录路径
	 */
	private static String toPath(String ackage) {
		if (!StringUtils.isEmpty(ackage)) {
			String[] packages = ackage.split("\\.");
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < packages.length; i++) {
				buffer.append(packages[i] + File.separator);
			}
			// Drops the trailing separator; e.g. "com.x.app" becomes "com/x/app/" and then
			// "com/x/app". Empty input or the text "null" yields "".
			return buffer.toString().substring(0,buffer.length()-1);
		}
		return "";
	}

	/**
	 * 获取特定的存储路径
	 */
	public static String getStorageDir(Context c) {
		// Falls back to the app's internal files folder when external storage is not mounted.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return c.getFilesDir().getAbsolutePath();
	}

	/**
	 * 读取assets下的文件
	 */
	public static String readAsset(Context context, String fileName) {
		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
			InputStreamReader reader = new InputStreamReader(is);
			// Reads 4096 chars at a time into the builder; any IOException, including a missing
			// asset, gives null.
			StringBuilder sb = new StringBuilder(19200);
			int numRead;
			char[] buf = new char[4096];
			while ((numRead = reader.read(buf)) > 0) {
				sb.append(buf, 0, numRead);
			}
			return sb.toString();
		} catch (IOException e) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}
}
