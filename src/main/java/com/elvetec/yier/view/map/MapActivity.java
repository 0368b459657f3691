/*
 * Shows a point of interest from the intent extra DETAIL_POI as a fixed pin on an AMap map, and
 * can also track the device's own position. onCreate places the pin and installs marker click, map
 * loaded and info window handlers, each holding this activity and the pin coordinate. Tapping the
 * location button asks for location permission. Once permission is granted, the location client
 * feeds onLocationChanged, which keeps a single locationMarker and moves the camera to it. The map
 * view's lifecycle calls are forwarded from the matching activity callbacks.
 */
package com.elvetec.yier.view.map;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.elvetec.yier.R;
import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.base.SupportActivity;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.location.LocationClientFactory;
import com.tbruyelle.rxpermissions.RxPermissions;

public class MapActivity extends SupportActivity implements AMapLocationListener, LocationSource {

    @BindView(R.id.map)
    MapView mMapView;
    /**
     * Taken from mMapView in onCreate before any handler is registered; MapLoadedListener reaches
     * the map through this field.
     */
    AMap aMap;
    /**
     * Created lazily by LocationPermissionCallback on the first granted request and reused after
     * that; still null if permission was never granted.
     */
    AMapLocationClient locationClient;

    DetailPoi detailPoi;
    /**
     * Device-position marker, null until the first valid fix; MapInfoWindowAdapter compares marker
     * ids against it to choose the info window layout.
     */
    Marker locationMarker;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        detailPoi = intent.getParcelableExtra("DETAIL_POI");
        DetailPoi.CordinateBean cordinate = detailPoi.coordinate;

        // Forwarded before the coordinate check, so the map view has been created even when the
        // activity finishes early.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();

        // Without a coordinate the activity closes before any marker or handler is installed.
        if (cordinate == null) {
            finish();
            return;
        }

        MarkerOptions markerOption = new MarkerOptions();
        LatLng latLng = new LatLng(cordinate.lat, cordinate.lng);
        markerOption.position(latLng);
        markerOption.title("我的位置");

        markerOption.draggable(false);

        markerOption.icon(BitmapDescriptorFactory.fromResource(ThemeHelper.isNightTheme() ? R.drawable.ic_location_pin_night : R.drawable.ic_location_pin));

        markerOption.setFlat(false);
        markerOption.setInfoWindowOffset(0, 10);

        aMap.addMarker(markerOption);

        aMap.setOnMarkerClickListener(new MarkerClickListener(this));

        // The loaded listener and the info window adapter share latLng: one centres the camera on
        // it, the other routes navigation to it.
        aMap.setOnMapLoadedListener(new MapLoadedListener(this, latLng));

        aMap.setInfoWindowAdapter(new MapInfoWindowAdapter(this, latLng));

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(0);
        aMap.setMapType(ThemeHelper.isNightTheme() ? 3 : 1);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        // The built-in location layer stays off; the device position is drawn instead as
        // locationMarker in onLocationChanged.
        aMap.setMyLocationEnabled(false);
        aMap.setLocationSource(this);

        // The flag hasFeature picks the night variant of this icon, as it does for the marker in
        // onLocationChanged.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(hasFeature ? R.drawable.ic_map_location_night : R.drawable.ic_map_location));

        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                Log.e(TAG, "onCameraChange: " + cameraPosition.toString());
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Log.e(TAG, "onCameraChangeFinish: " + cameraPosition.toString());
            }
        });
    }

    @OnClick(R.id.iv_location)
    public void onClick(View v) {
        // The grant result reaches LocationPermissionCallback, which starts location updates only
        // when permission is granted.
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new LocationPermissionCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The client may still be null here if the location button was never used or permission
        // was denied.
        LocationClientFactory.destroy(locationClient);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Location updates do not flow through the listener given here; they arrive in
     * onLocationChanged.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result or any non-zero error code is ignored, leaving the marker and camera
        // unchanged.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // The first good fix creates the marker and later fixes only move it, so there is at most
        // one device marker.
        if (locationMarker == null) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latLng);

            markerOption.draggable(false);
            markerOption.title("我的位置");

            markerOption.icon(BitmapDescriptorFactory.fromResource(hasFeature ? R.drawable.ic_map_location_night : R.drawable.ic_map_location));

            markerOption.setFlat(false);

            locationMarker = aMap.addMarker(markerOption);
        } else {
            locationMarker.setPosition(latLng);
        }

        // Animates to the fix at zoom 20 with tilt and bearing 0, the same view MapLoadedListener
        // sets for the pin.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 20, 0, 0)));
    }
}
