/*
 * Sends a single log or stores it, according to its type and the configured upload type. The log's
 * data is wrapped as {key: [data]}, with the key chosen from the log's class. It is posted at once
 * when uploadType is 1 or the log is a ClientStartInfo or PageLog, and cached if the SDK is
 * disabled, the device is offline or the reply is not 200. When uploadType is 2, the log is cached
 * and a HistoryUploader is scheduled once the cached count reaches uploadValue. Every call runs
 * under one static lock, which also guards the shared realtimeUpload flag.
 */
package com.prilania.cysdk.hook;

import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.prilania.cysdk.beans.AppInfo;
import com.prilania.cysdk.beans.BaseLog;
import com.prilania.cysdk.beans.ExtendedInfo;
import com.prilania.cysdk.beans.ClientStartInfo;
import com.prilania.cysdk.beans.PageLog;
import com.prilania.cysdk.beans.UserEventInfo;
import com.prilania.cysdk.beans.ViewLog;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.core.ConfigCheck;
import com.prilania.cysdk.net.RequestBuilder;
import com.prilania.cysdk.net.TaskScheduler;
import com.prilania.cysdk.task.HistoryUploader;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.NetworkUtils;

public final class LogUploader {

    private static Object lock = new Object();
    /**
     * Shared across calls but reset at the start of each one and only used under the lock.
     */
    private static boolean realtimeUpload = false;

    public static void upload(final BaseLog log) {
        synchronized (lock) {
            realtimeUpload = false;
            RequestBuilder builder = new RequestBuilder();
            builder.cacheEnabled = true;

            try {
                JSONObject json = new JSONObject();
                JSONArray array0 = new JSONArray();
                // Each request holds exactly one log, as a one-element array.
                array0.put(log.getData());
                String jsonKey = "";
                // The order of these checks matters if a log type extends another one listed here,
                // because the first match wins.
                if (log instanceof ClientStartInfo) {
                    // ClientStartInfo and PageLog are sent at once whatever uploadType says.
                    realtimeUpload = true;
                    jsonKey = "client_start";
                } else if (log instanceof ExtendedInfo) {
                    jsonKey = "pagepath";
                } else if (log instanceof ViewLog) {
                    jsonKey = "client_event";
                } else if (log instanceof UserEventInfo) {
                    jsonKey = "client_eventu";
                } else if (log instanceof AppInfo) {
                    jsonKey = "abnormal";
                } else if (log instanceof PageLog) {
                    jsonKey = "aidalog";
                    realtimeUpload = true;
                }
                json.put(jsonKey, array0);
                Logger.logTrace("===============上传策略 : UploadType = " + SdkConfig.getInstance().uploadType + "======uploadValue = "
                        + SdkConfig.getInstance().uploadValue + "-------historyLogCount = " + SdkConfig.historyLogCount);

                // 上传类型 1 为实时上传, 2 为按条数批量上传
                if (SdkConfig.getInstance().uploadType == 1 || realtimeUpload) {

                    if (ConfigCheck.isEnabled() && NetworkUtils.isNetworkConnected(DeviceContext.getInstance().appContext)) {
                        byte[] bytes;
                        try {
                            bytes = json.toString().getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            bytes = json.toString().getBytes();
                        }
                        builder.body = bytes;
                        // The result pair holds the HTTP status code in first and the response
                        // body in second.
                        Pair<Integer, byte[]> result = builder.build().execute();
                        String config = new String(result.second);
                        Logger.logTrace("===========pair.first = " + result.first + "----- pair.second = " + config);
                        // Any status other than 200 keeps the log in the local cache for a later
                        // history upload.
                        if (result.first != HttpURLConnection.HTTP_OK) {
                            getLocalCache().saveMessage(jsonKey, log.getData());
                        }
                        String resultMsg = result.first == HttpURLConnection.HTTP_OK ? "成功" : "失败";
                        new StringBuilder(String.valueOf(log.getData())).append("-------上传实时日志-----").append(resultMsg);
                        Logger.init();
                    } else {
                        getLocalCache().saveMessage(jsonKey, log.getData());
                    }
                    if (realtimeUpload) {
                        // After a ClientStartInfo or PageLog, SdkConfig.crashReportEnabled is
                        // cleared, whether the log was sent or cached.
                        SdkConfig.crashReportEnabled = false;
                    }
                } else if (SdkConfig.getInstance().uploadType == 2) {
                    getLocalCache().saveMessage(jsonKey, log.getData());
                    // Uploading starts only when the cached count is non-zero and at least
                    // uploadValue; for example, with uploadValue 10 the tenth cached log triggers
                    // it, as long as the SDK is enabled and the device is online.
                    if (SdkConfig.historyLogCount != 0 && SdkConfig.historyLogCount >= SdkConfig.getInstance().uploadValue
                            && ConfigCheck.isEnabled() && NetworkUtils.isNetworkConnected(DeviceContext.getInstance().appContext)) {
                        Logger.logTrace("========================按照条数上报历史日志");
                        TaskScheduler.submitDelayed(new HistoryUploader(false));
                    }
                }
            } catch (JSONException e) {
                // On a JSON error the log is neither sent nor cached.
                e.printStackTrace();
            }
        }

    }

    /**
     * Creates the MessageCache on first use from SdkManager's application context, then returns
     * the shared instance.
     */
    private static MessageCache getLocalCache() {
        MessageCache mLocalCache = MessageCache.getInstance();
        if (mLocalCache == null) {
            MessageCache.init(SdkManager.getInstance().appContext);
            mLocalCache = MessageCache.getInstance();
        }
        return mLocalCache;
    }
}
