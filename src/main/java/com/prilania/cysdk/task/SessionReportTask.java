/*
 * Uploads a PageLog carrying the given session id, then notifies SdkConfig that the session was
 * reported; that notice is skipped if the upload throws.
 */
package com.prilania.cysdk.task;

import com.prilania.cysdk.beans.PageLog;
import com.prilania.cysdk.hook.LogUploader;
import com.prilania.cysdk.config.SdkConfig;

public final class SessionReportTask extends CrashSafeTask {


    @Override
    public final void execute() {
        PageLog page = new PageLog();
        page.valueText = sessionId;
        LogUploader.upload(page);
        SdkConfig.getInstance().onSessionReported();

    }

    /**
     * Sessionid
     */
    private String sessionId;

    public SessionReportTask(String sessionId) {
        this.sessionId = sessionId;
    }

}
