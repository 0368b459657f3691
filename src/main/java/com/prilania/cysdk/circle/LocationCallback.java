package com.prilania.cysdk.circle;

import com.prilania.cysdk.hook.LocationListener;

/**
 * Shows the state of the web circle session in the menu window.
 */
final class LocationCallback implements LocationListener {
    private CircleManager manager;

    LocationCallback(CircleManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSessionChanged(boolean editing) {
        if (manager.menuWindow != null) {
            manager.menuWindow.setContent(editing ? "Web圈选中……" : "Web圈选已结束");
        }
    }
}
