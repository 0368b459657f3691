package com.elvetec.yier.util;

/**
 * Called once by App at start, between the share and the push setup. The app's own set-up is done
 * by the calls around it in App.onCreate, so there is nothing left for it to prepare.
 */
public final class InitHelper {

    public static void init() {
    }
}
