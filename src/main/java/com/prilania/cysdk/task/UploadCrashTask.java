/*
 * Uploads the AppInfo crash record that CrashSafeTask builds. Because this task also extends
 * CrashSafeTask, a failing upload can produce another crash record.
 */
package com.prilania.cysdk.task;

import com.prilania.cysdk.beans.AppInfo;
import com.prilania.cysdk.hook.LogUploader;

public final class UploadCrashTask extends CrashSafeTask {

    private AppInfo crashInfo;

    public UploadCrashTask(AppInfo crashInfo) {
        this.crashInfo = crashInfo;
    }

    @Override
    public final void execute() {
        LogUploader.upload(crashInfo);
    }}
