/*
 * Runnable that, when run, calls QbSdk.initX5Environment with the App's application context and a
 * null callback.
 */
package com.elvetec.yier.base;

import com.tencent.smtt.sdk.QbSdk;

final class X5InitTask implements Runnable {

    private final App app;



    @Override
    public final void run() {
        QbSdk.initX5Environment(app.getApplicationContext(), null);
    }


    X5InitTask(App app) {
        this.app = app;

    }
}
