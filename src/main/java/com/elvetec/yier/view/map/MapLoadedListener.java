/*
 * Once the map has finished loading, jumps the camera without animation to the stored POI position
 * at zoom 20 with tilt and bearing 0, using the activity's aMap.
 */
package com.elvetec.yier.view.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

final class MapLoadedListener implements AMap.OnMapLoadedListener {
    private final MapActivity activity;
    private final  LatLng position;

    MapLoadedListener(MapActivity activity, LatLng position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onMapLoaded() {
        activity.aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(position, 20, 0, 0)));
    }
}
