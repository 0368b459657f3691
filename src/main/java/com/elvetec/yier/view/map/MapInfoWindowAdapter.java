/*
 * Supplies the whole info window for markers on the map. The device marker gets a plain location
 * bubble. Any other marker shows the POI's name and address with a navigation button. The POI text
 * comes from the activity's detailPoi, and the navigation destination is the coordinate given at
 * construction.
 */
package com.elvetec.yier.view.map;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.elvetec.yier.R;
import com.elvetec.yier.util.ViewInflater;

final class MapInfoWindowAdapter implements AMap.InfoWindowAdapter {

    final MapActivity mapActivity;
    private final LatLng position;

    MapInfoWindowAdapter(MapActivity mapActivity, LatLng position) {
        this.mapActivity = mapActivity;
        this.position = position;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        Log.e(mapActivity.TAG, "getInfoWindow: " + marker.getId());
        View inflate;
        // Markers are matched by id; before the first location fix locationMarker is null, so
        // every marker takes the POI branch.
        if (mapActivity.locationMarker != null && TextUtils.equals(mapActivity.locationMarker.getId(), marker.getId())) {
            inflate = ViewInflater.inflate(R.layout.map_location_bg, mapActivity.mMapView);
        } else {
            try {
                marker.setTitle(mapActivity.detailPoi.name);
                marker.setSnippet(mapActivity.detailPoi.address);
            } catch (Exception e) {
                e.printStackTrace();
            }
            inflate = ViewInflater.inflate(R.layout.map_marker_bg, mapActivity.mMapView);
            TextView tvName = (TextView) inflate.findViewById(R.id.tv_name);
            tvName.setText(mapActivity.detailPoi.name);
            TextView tvAddress = (TextView) inflate.findViewById(R.id.tv_address);
            tvAddress.setText(mapActivity.detailPoi.address);

            View viewById = inflate.findViewById(R.id.tv_navigation);
            viewById.setOnClickListener(new NavigationClickListener(this, position));
        }
        return inflate;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
