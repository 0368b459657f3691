/*
 * Keeps the latest GPS fix delivered to an Android LocationListener and returns it with
 * coordinates converted from GPS to the map's system. The listener callbacks write lastLocation,
 * fixTime and hasFix, which are volatile so getLastLocation sees them from another thread.
 * getLastLocation converts each new fix object in place at most once, using convertedLocation to
 * remember which object is done, and stop clears the fix state and unregisters the listener.
 */
package com.aldador;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.Inner_3dMap_location;

public  final class GpsLocationProvider {
	Context context;

	/**
	 * 最后的GPS定位时间
	 */
	volatile long fixTime = 0;

	/**
	 * 最后定位的GPS定位信息
	 */
	volatile Inner_3dMap_location lastLocation = null;

	/**
	 * 已完成坐标转换的定位信息
	 */
	Inner_3dMap_location convertedLocation = null;

	CoordinateConverter coordConverter  = null;
	boolean running = false;

	volatile boolean hasFix = false;

	/*
	 * GPS获取对象
	 */
	LocationManager locationManager;

	public void stop(){
		running = false;
		hasFix = false; 
		fixTime = 0;
		lastLocation = null;
		if(locationManager != null && locationListener != null){
			locationManager.removeUpdates(locationListener);
		}
	}

	/**
	 * With a null context the converter and manager stay null, so fixes come back unconverted and
	 * stop skips removeUpdates.
	 */
	public GpsLocationProvider(Context context){
		if(context != null){
			this.context = context;
			if(coordConverter == null){
				coordConverter = new CoordinateConverter(context);
			}
			if(locationManager == null){
				locationManager  = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
			}
		}
	}
	/*
	 * GPS信息变化监听
	 */
	LocationListener locationListener = new LocationListener() {
		
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
		
		@Override
		public void onProviderEnabled(String provider) {
		}
		
		@Override
		public void onProviderDisabled(String provider) {
			// 监听gps disable
			try {
				if (LocationManager.GPS_PROVIDER.equals(provider)) {
					hasFix = false;
				}
			} catch (Throwable e) {
				MapUtils.handleException(e, "MAPGPSLocation", "onProviderDisabled");
			}
		}
		
		@Override
		public void onLocationChanged(Location location) {
			try {
				if (location != null) {
					Inner_3dMap_location tempLoc = new Inner_3dMap_location(location);
					tempLoc.setLocationType(1);
					Bundle bundle = location.getExtras();
					int tempInt = 0;
					if (bundle != null) {
						// Bundle.getInt yields 0 when the key is absent, so missing satellite data
						// reads as zero satellites.
						tempInt = bundle.getInt("satellites");   //获取卫星数
					}
					tempLoc.setSatellites(tempInt);
					lastLocation = tempLoc;
					fixTime = TimeUtils.currentTime();
					hasFix = true;
				}
			} catch (Throwable e) {
				MapUtils.handleException(e, "MAPGPSLocation", "onLocationChanged");
			}
		}
	};
	
	public synchronized Inner_3dMap_location getLastLocation() {
		// Reading the volatile field once stops a fix arriving mid-call from swapping the object
		// being converted.
		Inner_3dMap_location tmpNet = lastLocation;
		// Identity check: an object already converted is returned as is, so it is never shifted
		// twice; fixes with a nonzero error code come back unconverted.
		if (tmpNet != null && tmpNet != convertedLocation && tmpNet.getErrorCode() == 0) {
			try {
				if(coordConverter != null 
						&& MapUtils.needsCoordConversion(tmpNet.getLatitude(), tmpNet.getLongitude())){
					
					LatLng sour = new LatLng(tmpNet.getLatitude(), tmpNet.getLongitude());
					LatLng tarLatlnt = coordConverter.coord(sour).from(CoordinateConverter.CoordType.GPS).convert();
					tmpNet.setLatitude(tarLatlnt.latitude);
					tmpNet.setLongitude(tarLatlnt.longitude);
				}
				// Recorded even when no conversion was needed; after an exception it is skipped,
				// so the next call retries.
				convertedLocation = tmpNet;
			} catch (Throwable e) {
			}
		}
		return tmpNet;
	}

}
