package com.elvetec.yier.view.map;

import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;

/**
 * Logs a marker tap and leaves it to the map, whose default handling shows the marker's info
 * window (see MapInfoWindowAdapter).
 */
final class MarkerClickListener implements AMap.OnMarkerClickListener {
    private final MapActivity activity;

    MarkerClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        Log.e(activity.TAG, "onMarkerClick: " + marker.getId());
        return false;
    }
}
