// Stand-in for AMap's multi-point overlay, which its renderer draws and asks about taps.
package com.autonavi.amap.mapcore.interfaces;

import android.os.RemoteException;

import com.amap.api.maps.model.MultiPointItem;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapConfig;

import java.util.List;

public interface IMultiPointOverlay {
    void addItems(List<MultiPointItem> items);

    void addItem(MultiPointItem item);

    void draw(MapConfig config, float[] viewMatrix, float[] projectionMatrix);

    MultiPointItem onClick(IPoint point);

    void setAnchor(float anchorU, float anchorV);

    String getId() throws RemoteException;

    void setVisible(boolean visible);

    void destroy();
}
