package com.prilania.cysdk.circle;

/**
 * Keeps a CircleManager reference, but run() does nothing with it.
 */
final class EmptyRunnable implements Runnable{
    private CircleManager manager;
    EmptyRunnable(CircleManager theManager) {
        this.manager = theManager;
    }
    @Override
    public final void run() {

    }
}
