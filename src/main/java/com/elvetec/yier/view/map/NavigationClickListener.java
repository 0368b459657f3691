/*
 * Handles taps on the info window's navigation button by passing the adapter's activity and the
 * stored POI coordinate to Navigator.navigateToLocation.
 */
package com.elvetec.yier.view.map;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.elvetec.yier.util.Navigator;

final  class NavigationClickListener implements View.OnClickListener {
    private final MapInfoWindowAdapter adapter;
    private final LatLng position;

    NavigationClickListener(MapInfoWindowAdapter adapter, LatLng position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Navigator.navigateToLocation(adapter.mapActivity, position);
    }
}
