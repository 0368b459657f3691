package com.prilania.cysdk.net;

import android.util.Pair;

import com.prilania.cysdk.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One HTTP request, made by RequestBuilder. A GET sends its body as the query string; other
 * methods send it as the request body.
 */
public final class HttpRequest {
    private final String url;
    private final String method;
    private final Map<String, String> headers;
    private final byte[] body;
    private final boolean cacheEnabled;

    public HttpRequest(String url, String method, Map<String, String> headers, byte[] body, boolean cacheEnabled) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Runs on the calling thread. Returns the status and the body, or status 0 and no bytes when
     * no answer arrives.
     */
    public final Pair<Integer, byte[]> execute() {
        HttpURLConnection conn = null;
        try {
            boolean get = "GET".equals(method);
            String target = get && body.length > 0 ? url + (url.contains("?") ? "&" : "?") + new String(body, "UTF-8") : url;
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setRequestMethod(method);
            conn.setUseCaches(cacheEnabled);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (!get) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) > 0) {
                    data.write(buf, 0, len);
                }
                in.close();
            }
            return new Pair<>(code, data.toByteArray());
        } catch (IOException e) {
            Logger.logTrace("===============request failed: " + url + " " + e);
            return new Pair<>(0, new byte[0]);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
