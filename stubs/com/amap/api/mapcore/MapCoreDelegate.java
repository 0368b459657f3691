// Stand-in for AMap's map core (a native renderer, not served): the one call the tree makes.
package com.amap.api.mapcore;

public interface MapCoreDelegate {
    void setRunLowFrame(boolean runLowFrame);
}
