// Stand-in for AMap's location client (its SDK locates through AMap's servers): reports fixes from Android's location service, with the address from Android's Geocoder where the device has one.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_PROVIDER = 13;
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.onceLocation) {
                stopLocation();
            }
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Asks every enabled provider for fixes; with the once option, only the first is reported. A
     * missing permission or no enabled provider is reported as a fix with an error code.
     */
    public void startLocation() {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            deliver(new AMapLocation(ERROR_NO_PERMISSION, "no location permission"));
            return;
        }
        List<String> providers = manager == null ? null : manager.getProviders(true);
        if (providers != null) {
            providers.remove(LocationManager.PASSIVE_PROVIDER);
        }
        if (providers == null || providers.isEmpty()) {
            deliver(new AMapLocation(ERROR_NO_PROVIDER, "no location provider is enabled"));
            return;
        }
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, 2000, 0, updates, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        if (manager != null) {
            manager.removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Looks the address up off the main thread, then reports the fix on it.
     */
    private void report(Location location) {
        final AMapLocation fix = new AMapLocation(location);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Geocoder.isPresent()) {
                    try {
                        List<Address> found = new Geocoder(context, Locale.getDefault())
                                .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                        if (found != null && !found.isEmpty()) {
                            Address a = found.get(0);
                            fix.province = nonNull(a.getAdminArea());
                            fix.city = nonNull(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
                            fix.district = nonNull(a.getSubLocality());
                            fix.country = nonNull(a.getCountryName());
                            fix.road = nonNull(a.getThoroughfare());
                            fix.address = nonNull(a.getAddressLine(0));
                        }
                    } catch (Exception e) {
                        // the fix is reported without an address
                    }
                }
                deliver(fix);
            }
        }).start();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private void deliver(final AMapLocation location) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
