package com.prilania.cysdk.tasks;

import android.app.Activity;

import com.prilania.cysdk.beans.ExtendedInfo;
import com.prilania.cysdk.beans.KeyValue;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.LogUploader;
import com.prilania.cysdk.task.CrashSafeTask;
import com.prilania.cysdk.util.SessionUtils;

/**
 * Run when the last activity is destroyed: logs END for it when it is the last recorded page.
 */
public final class AppExitLogTask extends CrashSafeTask {
    private Activity activity;
    /** Taken when the activity goes, before the exit clears the session. */
    private String sessionId = SessionUtils.getSessionId();

    public AppExitLogTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        KeyValue lastPage = SdkConfig.getInstance().lastPage;
        if (lastPage == null || !activity.getClass().getName().equals(lastPage.key)) {
            return;
        }
        ExtendedInfo info = new ExtendedInfo();
        info.title = lastPage.value;
        info.subtitle = String.valueOf(System.currentTimeMillis());
        info.pageName = lastPage.key;
        info.queryName = "END";
        info.sessionId = sessionId;
        LogUploader.upload(info);
    }
}
