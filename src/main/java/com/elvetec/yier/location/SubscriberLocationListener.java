/*
 * Turns one AMap location callback into an Rx emission. On error code 0 it builds a LocationInfo
 * from longitude, latitude and city, drops a trailing 市 from the city, stores it through UserPrefs
 * and emits it; on any other code it emits a LocationInfo whose fields are all null and reports
 * the error to Bugly. Every callback ends by completing the subscriber, so one listener serves a
 * single fix. A null subscriber is allowed; then nothing is emitted or completed, though the
 * location is still saved and logged.
 */
package com.elvetec.yier.location;

import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.elvetec.yier.api.mode.LocationInfo;
import com.elvetec.yier.base.ApiException;
import com.elvetec.yier.util.UserPrefs;
import com.elvetec.yier.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import rx.Subscriber;

public final class SubscriberLocationListener implements AMapLocationListener {

    @Nullable private final Subscriber<? super LocationInfo> subscriber;

    public SubscriberLocationListener(@Nullable Subscriber<? super LocationInfo> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void onLocationChanged(AMapLocation loc) {
        if (loc != null) {
            StringBuilder sb = new StringBuilder();
            if (loc.getErrorCode() == 0) {
                sb.append("定位成功" + "\n");
                sb.append("市            : " + loc.getCity() + "\n");

                // Coordinates become decimal strings through String.valueOf; for example a city of
                // 杭州市 is stored and emitted as 杭州.
                LocationInfo locationInfo = new LocationInfo(String.valueOf(loc.getLongitude()),
                        String.valueOf(loc.getLatitude()), loc.getCity());
                // 去掉城市名末尾的“市”
                if (locationInfo.city.endsWith("市"))
                    locationInfo.city = locationInfo.city.substring(0, locationInfo.city.length() - 1);
                UserPrefs.saveLocation(locationInfo);
                if (subscriber != null)
                    subscriber.onNext(locationInfo);

                new StringBuilder("onLocationChanged: 经度：").append(locationInfo.longitude).append("纬度：").append(locationInfo.latitude);
            } else {
                sb.append("定位失败" + "\n");
                sb.append("错误码:" + loc.getErrorCode() + "\n");
                sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                sb.append("错误描述:" + loc.getLocationDetail() + "\n");

                if (subscriber != null) {
                    // Failure is signalled as an all-null LocationInfo rather than through
                    // onError, so the stream still completes normally; the crash report is sent
                    // only when a subscriber exists.
                    subscriber.onNext(new LocationInfo(null, null, null));
                    CrashReport.postCatchedException(new ApiException(loc.getErrorCode(), loc.getErrorInfo()));
                }
            }
            Logger.log("onLocationChanged:" + sb.toString());
        } else {
            Logger.log("onLocationChanged定位失败");
        }

        // Reached for success, failure and a null location alike; with a null location the
        // subscriber completes without having received any onNext.
        if (subscriber != null)
            subscriber.onCompleted();
    }

}
