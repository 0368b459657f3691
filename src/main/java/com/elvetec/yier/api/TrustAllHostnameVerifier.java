/*
 * Singleton HostnameVerifier whose check is handed entirely to the platform default verifier from
 * HttpsURLConnection. The private constructor leaves INSTANCE as the only way to get one.
 */
package com.elvetec.yier.api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * host name verify
 *
 */

final class TrustAllHostnameVerifier implements HostnameVerifier {
    static final HostnameVerifier INSTANCE = new TrustAllHostnameVerifier();

    private TrustAllHostnameVerifier() {
        // Forbidden creating new TrustAllHostnameVerifier directly.
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The default verifier is fetched on each call, so one installed later with
        // HttpsURLConnection.setDefaultHostnameVerifier is the one used.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
