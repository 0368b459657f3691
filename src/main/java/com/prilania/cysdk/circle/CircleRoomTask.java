package com.prilania.cysdk.circle;

/**
 * Marks the rules already defined on the page once the circle has been shown.
 */
public final class CircleRoomTask implements Runnable {
    private CircleManager manager;

    public CircleRoomTask(CircleManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.refreshTags();
    }
}
