/*
 * A public Runnable that holds a CircleManager reference; its run method performs no work.
 */
package com.prilania.cysdk.circle;

public final class PublicEmptyRunnable implements Runnable {
    private CircleManager manager;

    public PublicEmptyRunnable(CircleManager theManager) {
        this.manager = theManager;
    }

    @Override
    public final void run() {

    }
}
