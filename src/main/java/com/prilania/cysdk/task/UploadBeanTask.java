/*
 * Hands one BaseLog to LogUploader, and CrashSafeTask turns any exception thrown by the upload
 * into a crash report.
 */
package com.prilania.cysdk.task;

import com.prilania.cysdk.beans.BaseLog;
import com.prilania.cysdk.hook.LogUploader;

public final class UploadBeanTask extends CrashSafeTask {

    private BaseLog bean;

    public UploadBeanTask(BaseLog bean) {
        this.bean = bean;
    }

    @Override
    public final void execute() {
        LogUploader.upload(bean);
    }

}
