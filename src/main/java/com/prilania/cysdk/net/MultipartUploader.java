/*
 * Posts a multipart/form-data request and returns the response body as text. upload writes one
 * text part per map entry, then an optional binary part named uploadfile, then the closing
 * boundary. All of this goes over a single HttpURLConnection, and the reply is read line by line.
 */
package com.prilania.cysdk.net;

import com.prilania.cysdk.util.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * 请求类
 */
public final class MultipartUploader {
	public static String upload(String url,
			final Map<String, String> parameters, byte[] fileData,
			String fileName) throws IOException {

		String charset = "UTF-8";
		// A random UUID serves as the boundary, so it is unlikely to appear inside any part's
		// content.
		String BOUNDARY = UUID.randomUUID().toString(); // 边界标识

		URL uri = new URL(url);

		HttpURLConnection conn = (HttpURLConnection) uri.openConnection();

		// 设置读取超时为10秒
		conn.setReadTimeout(10000);

		conn.setDoInput(true);// 允许输入流
		conn.setDoOutput(true);// 允许输出流
		conn.setUseCaches(false);// 不允许使用缓存
		conn.setRequestMethod("POST");// 请求方式
		conn.setRequestProperty("connection", "keep-alive");
		conn.setRequestProperty("Charsert", charset);
		conn.setRequestProperty("Content-Type", "multipart/form-data"
				+ ";boundary=" + BOUNDARY);

		StringBuilder sbFormData = new StringBuilder();
		Iterator<Map.Entry<String, String>> parametersIterator = parameters
				.entrySet().iterator();
		// A null parameters map throws NullPointerException here, and an empty map writes no text
		// parts. For example, the entry a=1 becomes the boundary line, the disposition, type and
		// encoding lines, a blank line, then 1 and CRLF.
		while (parametersIterator.hasNext()) {
			Map.Entry<String, String> entry = parametersIterator.next();
			sbFormData.append("--");
			sbFormData.append(BOUNDARY);
			sbFormData.append("\r\n");
			sbFormData.append("Content-Disposition: form-data; name=\""
					+ entry.getKey() + "\"" + "\r\n");
			sbFormData.append("Content-Type: text/plain; charset=" + charset
					+ "\r\n");
			sbFormData.append("Content-Transfer-Encoding: 8bit" + "\r\n");
			sbFormData.append("\r\n");
			sbFormData.append(entry.getValue());
			sbFormData.append("\r\n");
		}

		Logger.logTrace("========&&&&&&&&==== ========== 上传的参数：   "
				+ sbFormData.toString());

		DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
		try {
		ds.write(sbFormData.toString().getBytes());

		StringBuilder sbFileData = new StringBuilder();
		// 判断文件是否为空
		if (fileData == null) {
		} else {
			// This part is written only when fileData is non-null. A null array sends just the
			// text parts and the end boundary.
			sbFileData.append("--"
							+ BOUNDARY
							+ "\r\n"
							+ "Content-Disposition: form-data; name=\"uploadfile\"; filename=\" "
							+ fileName + " \"\r\n");
			sbFileData.append("Content-Type: application/octet-stream; charset="
					+ charset + "\r\n");

			sbFileData.append("\r\n");

			ds.write(sbFileData.toString().getBytes());

			ds.write(fileData);
			ds.write("\r\n".getBytes());
		}

		// 结束边界
		byte[] end_data = ("--" + BOUNDARY + "--" + "\r\n").getBytes();

		ds.write(end_data);
		ds.flush();
		} catch (IOException e) {
			try {
				// On a write failure, the stream is closed and the connection dropped before the
				// original exception is rethrown. An error while closing is ignored.
				ds.close();
			} catch (IOException closeError) {
				// ignored; the original error is rethrown below
			}
			conn.disconnect();
			throw e;
		}
		conn.getResponseCode();// 响应码

		// HttpURLConnection.getInputStream throws IOException for error statuses, so a 4xx or 5xx
		// reply reaches the caller as an exception.
		InputStream is = conn.getInputStream();// 获得返回的输入的流

		BufferedReader in = new BufferedReader(new InputStreamReader(is,
				"UTF-8"));
		StringBuilder resp = new StringBuilder();
		String tmpLine = null;
		try {
			while ((tmpLine = in.readLine()) != null) {
				// Every line in the result ends with \n, the last one included, whatever line
				// ending the server used.
				resp.append(tmpLine).append("\n");
			}
		} catch (IOException e) {

			throw e;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return resp.toString();
	}
}
