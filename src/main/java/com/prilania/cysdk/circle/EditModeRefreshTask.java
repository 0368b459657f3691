package com.prilania.cysdk.circle;

import android.app.Activity;

import com.prilania.cysdk.core.ScreenUtils;
import com.prilania.cysdk.hook.ViewUtil;

/**
 * Walks the page in front with the manager's activity handler while a web circle session edits.
 */
final class EditModeRefreshTask implements Runnable {
    private CircleManager manager;

    EditModeRefreshTask(CircleManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        Activity activity = manager.getActivity();
        if (activity != null) {
            ViewUtil.traverse(activity.getWindow().getDecorView(), ScreenUtils.getDecorViewPath(), manager.activityHandler);
        }
    }
}
