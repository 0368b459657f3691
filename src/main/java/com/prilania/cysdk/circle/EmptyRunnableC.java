/*
 * A Runnable that keeps a CircleManager reference; running it does nothing.
 */
package com.prilania.cysdk.circle;

final class EmptyRunnableC implements Runnable{
    private CircleManager manager;
    EmptyRunnableC(CircleManager theManager) {
        this.manager = theManager;
    }
    @Override
    public final void run() {

    }
}
