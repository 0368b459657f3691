package com.elvetec.yier.util;

import android.text.TextUtils;
import android.util.Log;

import com.elvetec.yier.logger.Logger;
import com.elvetec.yier.event.EmptyMarkerK;
import com.elvetec.yier.event.RxBus;

import java.io.IOException;

public class CacheControlInterceptor implements c.u {
    private static final String TAG = CacheControlInterceptor.class.getSimpleName();

    @Override
    public c.ac intercept(c.u.a_2 chain) throws IOException {
        c.aa request = chain.rx();
        String method = request.method;
        Log.e(TAG, "intercept:请求方法： " + method);
        // While offline, an EmptyMarkerK is posted on the bus for every method, not only for GET.
        if (!NetworkState.isNetworkAvailable()) {
            // 如果没有网络 请求方式为get时，添加缓存头
            if (TextUtils.equals("GET", method)) {
                c.aa.a_2 builder = request.sw();
                String cacheControl = c.d_2.bdY.toString();
                if (cacheControl.isEmpty()) {
                    builder.cK("Cache-Control");
                } else {
                    builder.V("Cache-Control", cacheControl);
                }
                request = builder.sy();
            }

            RxBus.getInstance().post(new EmptyMarkerK());
        }

        c.ac response = chain.e(request);

        // The logged value is read from request after the offline rebuild above, not from the
        // incoming request.
        String s = request.sx()
                          .toString();
        Logger.log("intercept:cacheControl:: " + s);

        // the rebuilt responses are discarded; the original response is returned
        if (!NetworkState.isNetworkAvailable()) {
            response.sz()
                    .cL("Pragma")
                    .Y("Cache-Control", s)
                    .sA();
        } else {
            response.sz()
                    .cL("Pragma")
                    .Y("Cache-Control", s)
                    .sA();
        }
        return response;
    }
}
