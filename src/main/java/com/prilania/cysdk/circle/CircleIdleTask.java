package com.prilania.cysdk.circle;

/**
 * Keeps a CircleManager reference, but run() does nothing with it.
 */
final class CircleIdleTask implements Runnable{
    private CircleManager manager;
    CircleIdleTask(CircleManager theManager) {
        this.manager = theManager;
    }
    @Override
    public final void run() {

    }
}
