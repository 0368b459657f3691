/*
 * Click handler that cancels the running update download through Beta and then closes the update
 * activity.
 */
package com.elvetec.yier.base;

import android.view.View;

import com.tencent.bugly.beta.Beta;

final class CancelDownloadListener implements View.OnClickListener {

    private final UpdateActivity activity;

    CancelDownloadListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Beta.cancelDownload();
        activity.finish();
    }
}
