/*
 * Lazily creates one application-wide LiteOrm over "yier.db", using double-checked locking on a
 * volatile field so concurrent first calls build it only once.
 */
package com.elvetec.yier.util;

import com.elvetec.yier.base.App;
import com.litesuits.orm.LiteOrm;

public class LiteOrmProvider {
    private static volatile LiteOrm liteOrm = null;

    private LiteOrmProvider() {

    }

    public static LiteOrm getLiteOrm() {
        if (null == liteOrm) {
            synchronized (LiteOrmProvider.class) {
                if (null == liteOrm) {
                    // Configured in a local before being published, so no thread can see the
                    // instance before setDebugged has run.
                    LiteOrm instance = LiteOrm.newSingleInstance(App.getInstance(), "yier.db");
                    instance.setDebugged(false);
                    liteOrm = instance;
                }
            }

        }

        return liteOrm;
    }
}
