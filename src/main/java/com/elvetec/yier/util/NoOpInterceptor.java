package com.elvetec.yier.util;

import java.io.IOException;
import java.nio.charset.Charset;

public class NoOpInterceptor implements c.u {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TAG = NoOpInterceptor.class.getSimpleName();

    /**
     * Returns whatever the chain yields for its own request, with nothing added or changed.
     */
    @Override public c.ac intercept(c.u.a_2 chain) throws IOException {

        c.aa request = chain.rx();

        return chain.e(request);
    }

}
