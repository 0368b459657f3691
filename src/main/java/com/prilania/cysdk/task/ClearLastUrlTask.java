/*
 * Forgets the current H5 page when one is recorded: it empties SdkConfig.currentPage, drops the
 * stored webview activity, blanks the shared TimeRecord and removes the listener's pageData
 * callback. With no current page it does nothing.
 */
package com.prilania.cysdk.task;

import static com.prilania.cysdk.util.StringUtils.isEmpty;

import com.prilania.cysdk.beans.TimeRecord;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.util.Logger;

public final class ClearLastUrlTask extends CrashSafeTask {

    private String url;

    public ClearLastUrlTask(String obj) {
        url = obj;
    }

    @Override
    public final void execute() {
        // 和h5相关的连接也全部置空
        if (!isEmpty(SdkConfig.currentPage)) {
            Logger.logTrace("===========================ConstFile.lastUrl is empty");
            SdkConfig.currentPage = "";
            SdkConfig.lastActivity = null;
            // The record is cleared in place rather than replaced, so any holder of this same
            // object sees empty fields afterwards.
            TimeRecord obj = SdkConfig.getInstance().lastTimeRecord;
            obj.lastTime = "";
            obj.key = "";
            com.prilania.cysdk.hook.ActivityLifecycleListener.getInstance().pageData = null;
        }
    }
}
