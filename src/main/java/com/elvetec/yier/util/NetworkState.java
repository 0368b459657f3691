/*
 * Reports whether the device has an available active network through ConnectivityManager, using a
 * Context stored statically by getInstance. isNetworkAvailable is static but dereferences that
 * Context, so getInstance must be called first.
 */
package com.elvetec.yier.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkState {
    private static Context mContext;

    private NetworkState() {
    }

    private static NetworkState instance;

    /**
     * The first call stores its Context; later calls return the existing instance and keep the
     * original Context.
     */
    public static NetworkState getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkState.class) {
                instance = new NetworkState();
                mContext = context;
            }
        }

        return instance;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network at all, so it is treated as unavailable.
        return (info != null && info.isAvailable());
    }
}
