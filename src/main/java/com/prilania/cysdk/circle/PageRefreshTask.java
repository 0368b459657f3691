package com.prilania.cysdk.circle;

import android.app.Activity;

import com.prilania.cysdk.hook.DeviceContext;

/**
 * Shows the page in front in the menu window, once the page has settled after a resume.
 */
final class PageRefreshTask implements Runnable {
    private CircleManager manager;

    PageRefreshTask(CircleManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        Activity activity = manager.getActivity();
        if (activity != null && manager.menuWindow != null) {
            manager.menuWindow.setContent("圈选页面：" + DeviceContext.getInstance().getPageName(activity));
        }
    }
}
