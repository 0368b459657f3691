/*
 * Uploads an END record for the page stored in SdkConfig.lastPage when an activity is destroyed,
 * and does nothing if no last page is recorded. The start time is the stored page time and the end
 * time is now. When the destroyed activity matches the last page, the stored background timestamp
 * is cleared. If that page had been in the background for over 30 seconds, the record is filed
 * under the previous session id instead of SessionUtils.getSessionId().
 */
package com.prilania.cysdk.task;

import static com.prilania.cysdk.util.StringUtils.isEmpty;

import android.app.Activity;

import com.prilania.cysdk.beans.ExtendedInfo;
import com.prilania.cysdk.beans.KeyValue;
import com.prilania.cysdk.hook.LogUploader;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.util.Logger;
import com.prilania.cysdk.util.SessionUtils;

public final class PageDestroyLogTask extends CrashSafeTask {

    private Activity activity;

    public PageDestroyLogTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        KeyValue eventDefine = SdkConfig.getInstance().lastPage;

        if (eventDefine != null && !isEmpty(eventDefine.key)) {
            // Substring match rather than equality, so any class name that contains the stored key
            // counts as the same page.
            boolean isEqu = activity.getClass().getName().contains(eventDefine.key);

            long lastTime = SdkConfig.getInstance().getBackgroundTime();
            long curTime = System.currentTimeMillis();

            // When getBackgroundTime() returns -1, this evaluates to roughly the current epoch in
            // seconds, which counts as over 30 below.
            long interval = (curTime - lastTime) / 1000;

            if (isEqu) {
                Logger.logTrace("=================================应用程序退出的时候==BackGroudProcessTime  被制空");
                SdkConfig.getInstance().setBackgroundTime(-1);
            }

            ExtendedInfo info = new ExtendedInfo();
            Logger.logTrace("==============页面跳转==" + eventDefine.key + "----页面到---"
                    + (isEqu ? "END" : activity.getClass().getName()));
            info.subtitle = String.valueOf(System.currentTimeMillis());
            info.title = eventDefine.value;
            info.pageName = eventDefine.key;
            // Always END, even when the destroyed activity is not the last page; only the trace
            // above shows its class in that case.
            info.queryName = "END";

            if (isEqu && interval > 30) {

                // Previous session id first, then the current one, then a value from SessionUtils
                // when both are empty.
                String lastSession;
                if (isEmpty(SdkConfig.lastSessionId)) {
                    lastSession = SdkConfig.sessionId;
                } else {
                    lastSession = SdkConfig.lastSessionId;
                }

                Logger.logTrace("==================last_session_id=" + lastSession);

                if (isEmpty(lastSession)) {
                    Logger.logTrace("============================PageDestoryLogRunnable --- getLastSession"
                            + " ---- lastSession is null ---  SessionHelper.getSessionId()");
                    lastSession = SessionUtils.getSessionId();
                } else {
                    Logger.logTrace("============================PageDestoryLogRunnable --- getLastSession"
                            + " ---- lastSession is --not-- null ---  SessionHelper.getSessionId()");
                    SessionUtils.getSessionId();
                }

                info.sessionId = lastSession;
            } else {

                Logger.logTrace("============================PageDestoryLogRunnable" +
                        "  ---  页面跳转  ---  SessionHelper.getSessionId()");

                info.sessionId = SessionUtils.getSessionId();
            }

            Logger.logTrace("==================sessionId=" + SdkConfig.sessionId);

            LogUploader.upload(info);
        }
    }
}
