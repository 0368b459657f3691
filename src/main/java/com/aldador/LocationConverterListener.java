/*
 * Adapts AMapLocation callbacks to an Inner_3dMap_locationListener: each update is copied field by
 * field into a new Inner_3dMap_location and forwarded to the public listener field, which must be
 * set before updates arrive.
 */
package com.aldador;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.autonavi.amap.mapcore.Inner_3dMap_location;
import com.autonavi.amap.mapcore.Inner_3dMap_locationListener;

/*
 * 定位信息转换监听
 */
public final class LocationConverterListener implements AMapLocationListener {

	public Inner_3dMap_locationListener listener = null;

	@Override
	public void onLocationChanged(AMapLocation location) {
		try {
			Inner_3dMap_location tmpLoc = new Inner_3dMap_location("");
			// If a getter throws, the remaining fields keep their defaults and the partly filled
			// object is still forwarded; a null location, for example, fails at getLatitude and an
			// empty location is sent.
			try {
				tmpLoc.setLatitude(location.getLatitude());
				tmpLoc.setLongitude(location.getLongitude());
				tmpLoc.setAccuracy(location.getAccuracy());
				tmpLoc.setBearing(location.getBearing());
				tmpLoc.setAltitude(location.getAltitude());
				tmpLoc.setProvider(location.getProvider());
				tmpLoc.setSpeed(location.getSpeed());
				tmpLoc.setTime(location.getTime());
				tmpLoc.setErrorCode(location.getErrorCode());
				tmpLoc.setErrorInfo(location.getErrorInfo());
				tmpLoc.setLocationType(location.getLocationType());
				tmpLoc.setLocationDetail(location.getLocationDetail());
				tmpLoc.setProvince(location.getProvince());
				tmpLoc.setCity(location.getCity());
				tmpLoc.setCityCode(location.getCityCode());
				tmpLoc.setCountry(location.getCountry());
				tmpLoc.setDistrict(location.getDistrict());
				tmpLoc.setAddress(location.getAddress());
				tmpLoc.setAdCode(location.getAdCode());
				tmpLoc.setExtras(location.getExtras());
				tmpLoc.setRoad(location.getRoad());
			} catch (Throwable e) {
				MapUtils.handleException(e, "LocationListener", "converterLocation");
			}
			// With listener null this throws and the outer catch logs it, so the update is
			// dropped.
			listener.onLocationChanged(tmpLoc);
		} catch (Throwable e) {
			MapUtils.handleException(e, "LocationListener", "onLocationChanged");
		}
	}
}
