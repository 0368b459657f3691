package com.elvetec.yier.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Makes the AMap location clients: one fix (AMap's defaults: high accuracy, with the address),
 * reported to the listener; the caller starts it.
 */
public final class LocationClientFactory {

    public static AMapLocationClient create(Context context, AMapLocationListener listener) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        client.setLocationOption(option);
        client.setLocationListener(listener);
        return client;
    }

    /**
     * Stops and frees the client; null is ignored.
     */
    public static void destroy(AMapLocationClient client) {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
        }
    }

    public static void release(AMapLocationClient client) {
        destroy(client);
    }
}
