/*
 * Lazily creates one shared holder on the first getInstance call. The holder takes the application
 * context from DeviceContext and records that context's files directory path. visible is a public
 * flag for other code to set.
 */
package com.prilania.cysdk.circle;

import android.content.Context;

import com.prilania.cysdk.hook.DeviceContext;

public class CircleConfig {

    public boolean visible = false;

    private Context context;

    private String filesDirPath;

    private static CircleConfig instance;

    private CircleConfig() {
        context = DeviceContext.getInstance().appContext;
        filesDirPath = context.getFilesDir().toString();
    }

    public static CircleConfig getInstance() {
        // Checking null outside and again inside the lock lets later calls skip locking, while two
        // racing first callers still build only one instance.
        if (instance == null) {
            synchronized (CircleConfig.class) {
                if (instance == null) {
                    instance = new CircleConfig();
                }
            }
        }

        return instance;
    }
}
