package com.elvetec.yier.util;

import android.text.TextUtils;
import android.util.Log;

import com.elvetec.yier.logger.Logger;
import com.elvetec.yier.event.EmptyMarkerK;
import com.elvetec.yier.event.RxBus;

import java.io.IOException;

public class CacheControlInterceptor implements okhttp3.Interceptor {
    private static final String TAG = CacheControlInterceptor.class.getSimpleName();

    @Override
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        String method = request.method();
        Log.e(TAG, "intercept:请求方法： " + method);
        if (!NetworkState.isNetworkAvailable()) {
            // 如果没有网络 请求方式为get时，添加缓存头
            if (TextUtils.equals("GET", method)) {
                okhttp3.Request.Builder builder = request.newBuilder();
                String cacheControl = okhttp3.CacheControl.FORCE_CACHE.toString();
                // FORCE_CACHE renders as a non-empty directive, so the header is set here; the
                // empty branch would instead drop any Cache-Control the caller supplied.
                if (cacheControl.isEmpty()) {
                    builder.removeHeader("Cache-Control");
                } else {
                    builder.header("Cache-Control", cacheControl);
                }
                request = builder.build();
            }

            // Posted for every offline request, GET or not, before the call proceeds.
            RxBus.getInstance().post(new EmptyMarkerK());
        }

        okhttp3.Response response = chain.proceed(request);

        // Read from the possibly rewritten request, so for an offline GET the forced-cache
        // directive is what gets copied onto the response.
        String s = request.cacheControl()
                          .toString();
        Logger.log("intercept:cacheControl:: " + s);

        // the rebuilt response is returned
        if (!NetworkState.isNetworkAvailable()) {
            response = response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", s)
                    .build();
        } else {
            response = response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", s)
                    .build();
        }
        return response;
    }
}
