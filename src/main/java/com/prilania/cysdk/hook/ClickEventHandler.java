/*
 * Handles click events posted to a given Looper and queues each one for upload. A message with
 * what 0 carries an EventBase in obj. When that event and its data are non-null, the data is
 * wrapped in an UploadBeanTask and handed to TaskScheduler's delayed queue. An OutOfMemoryError is
 * swallowed, and other exceptions are only printed when SdkConfig.DEBUG is set.
 */
package com.prilania.cysdk.hook;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.event.EventBase;
import com.prilania.cysdk.net.TaskScheduler;
import com.prilania.cysdk.task.UploadBeanTask;
import com.prilania.cysdk.util.Logger;

public final class ClickEventHandler extends Handler {

    private ActivityLifecycleListener processor;
    /**
     * A constant field, so it can serve as the case label below; only messages sent with what == 0
     * are turned into uploads.
     */
    private final int what = 0;

    public ClickEventHandler(Looper looper, ActivityLifecycleListener processor) {
        super(looper);
        this.processor = processor;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case what:
                EventBase viewLog = (EventBase) msg.obj;
                // An event that is null or has no data is dropped without any upload or log.
                if (viewLog != null && viewLog.data != null) {
                    try {
                        UploadBeanTask uploadBeanTask = new UploadBeanTask(viewLog.data);
                        TaskScheduler.submitDelayed(uploadBeanTask);
                        Logger.logTrace("================点击事件 " + viewLog.getData());
                    } catch (final OutOfMemoryError err) {
                    } catch (final Exception e) {
                        if (SdkConfig.DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Reached for every message, handled or not.
        super.handleMessage(msg);
    }
}
