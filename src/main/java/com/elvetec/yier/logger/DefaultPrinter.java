package com.elvetec.yier.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes to logcat under the tag "PRETTYLOGGER". NONE prints nothing; FULL adds the thread and the
 * calling methods (methodCount of them, methodOffset frames up).
 */
final class DefaultPrinter implements Printer {

    private static final String TAG = "PRETTYLOGGER";
    private final Map<String, LogConfig> configs = new HashMap<>();

    @Override
    public void log(String message, Object... args) {
        print(args.length == 0 ? message : String.format(message, args));
    }

    @Override
    public void json(String json) {
        if (json == null) {
            print("Empty/Null json content");
            return;
        }
        try {
            String text = json.trim();
            print(text.startsWith("[") ? new JSONArray(text).toString(2) : new JSONObject(text).toString(2));
        } catch (JSONException e) {
            print("Invalid Json: " + json);
        }
    }

    @Override
    public synchronized LogConfig configFor(String tag) {
        LogConfig config = configs.get(tag);
        if (config == null) {
            config = new LogConfig();
            configs.put(tag, config);
        }
        return config;
    }

    private void print(String message) {
        LogConfig config = configFor(TAG);
        if (config.logLevel == LogLevel.NONE) {
            return;
        }
        if (config.logLevel == LogLevel.FULL) {
            StringBuilder header = new StringBuilder();
            if (config.showThreadInfo) {
                header.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
            }
            StackTraceElement[] trace = new Throwable().getStackTrace();
            // Frames 0-2 are this printer and Logger.
            int start = 3 + config.methodOffset;
            for (int i = start; i < Math.min(trace.length, start + config.methodCount); i++) {
                header.append(trace[i].getClassName()).append('.').append(trace[i].getMethodName())
                        .append(" (").append(trace[i].getFileName()).append(':')
                        .append(trace[i].getLineNumber()).append(")\n");
            }
            message = header.append(message).toString();
        }
        Log.d(TAG, message);
    }
}
