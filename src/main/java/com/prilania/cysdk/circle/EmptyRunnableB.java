package com.prilania.cysdk.circle;

/**
 * Keeps a CircleManager reference, but run() does nothing with it.
 */
final class EmptyRunnableB implements Runnable{
    private CircleManager manager;
    EmptyRunnableB(CircleManager theManager) {
        this.manager = theManager;
    }
    @Override
    public final void run() {

    }
}
