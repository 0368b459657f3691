/*
 * Click handler that starts the update download through Beta, passes the task to the activity's
 * updateDownloadState, and closes the activity when the task status is 2.
 */
package com.elvetec.yier.base;

import android.view.View;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadTask;

final class StartDownloadListener implements View.OnClickListener {

    private final UpdateActivity activity;

    StartDownloadListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final DownloadTask task = Beta.startDownload();
        activity.updateDownloadState(task);
        if (task.getStatus() == 2) {
            activity.finish();
        }
    }
}
