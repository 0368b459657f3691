/*
 * OkHttp interceptor that forwards each request to the rest of the chain unchanged and returns the
 * resulting response as is, adding no headers, logging or caching of its own.
 */
package com.elvetec.yier.util;

import java.io.IOException;
import java.nio.charset.Charset;

public class NoOpInterceptor implements okhttp3.Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TAG = NoOpInterceptor.class.getSimpleName();

    @Override public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {

        okhttp3.Request request = chain.request();

        return chain.proceed(request);
    }

}
