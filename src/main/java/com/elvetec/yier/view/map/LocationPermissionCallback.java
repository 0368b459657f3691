/*
 * Reacts to the result of MapActivity's location permission request. On a grant it creates the
 * activity's location client, once, passing it the activity, and starts locating. On a denial it
 * shows a toast instead.
 */
package com.elvetec.yier.view.map;

import com.elvetec.yier.util.ToastUtils;
import com.elvetec.yier.location.LocationClientFactory;

import rx.functions.Action1;

final class LocationPermissionCallback implements Action1 {
    private final MapActivity activity;

    @Override
    public void call(Object o) {
        MapActivity mapActivity = this.activity;
        if ((Boolean) o) {
            if (mapActivity.locationClient == null) {
                mapActivity.locationClient = LocationClientFactory.create(mapActivity.getApplicationContext(), mapActivity);
            }
            mapActivity.locationClient.startLocation();
        } else {
            ToastUtils.showToast(mapActivity, "没有定位权限，无法定位。");
        }
    }

    LocationPermissionCallback(MapActivity activity) {
        this.activity = activity;
    }
}
