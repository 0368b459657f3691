package com.prilania.cysdk.circle;

/**
 * Keeps a CircleManager reference, but run() does nothing with it.
 */
final class CircleStepTask implements Runnable{
    private CircleManager manager;
    CircleStepTask(CircleManager theManager) {
        this.manager = theManager;
    }
    @Override
    public final void run() {

    }
}
