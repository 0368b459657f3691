// Stand-in for the location callback inside AMap's map SDK.
package com.autonavi.amap.mapcore;

public interface Inner_3dMap_locationListener {
    void onLocationChanged(Inner_3dMap_location location);
}
