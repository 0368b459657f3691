/*
 * Keeps the multi-point overlays of one map: it creates them from options, routes taps to them and
 * tears them all down. addOverlay and destroyAll synchronize on the manager, and onTap takes the
 * same lock while scanning, so the list does not change in the middle of a scan. A tap is offered
 * to each overlay in insertion order. The first overlay whose onClick returns an item ends the
 * search, and the listener's answer becomes the tap's result.
 */
package com.amap.api.util;

import android.os.RemoteException;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.interfaces.IMultiPointOverlay;

import java.util.ArrayList;
import java.util.List;

public final class  MultiPointManager {
    public AMap.OnMultiPointClickListener clickListener;

    com.amap.api.mapcore.MapCoreDelegate mapView;

    public MultiPointManager(com.amap.api.mapcore.MapCoreDelegate mapCore) {
        mapView=mapCore;
    }

    public List<IMultiPointOverlay> overlays = new ArrayList<IMultiPointOverlay>();

    public final synchronized IMultiPointOverlay addOverlay(MultiPointOverlayOptions options) throws RemoteException {

        if (options == null) {
            return null;
        }
        // The overlay keeps this manager so that it can reach mapView to request redraws.
        MultiPointOverlay overlayDel = new MultiPointOverlay(options, this);
        overlays.add(overlayDel);
        return overlayDel;
    }

    public final boolean onTap(IPoint p) {
        // Without a listener, taps are never consumed here, so the overlays are not scanned.
        if (clickListener != null) {
            synchronized (this) {

                for (IMultiPointOverlay overlay : overlays) {
                    if (overlay != null) {
                        MultiPointItem item = overlay.onClick(p);

                        if (item != null) {
                            return clickListener != null ? clickListener.onPointClick(item) : false;
                        }
                    }
                }
            }
        }

        return false;
    }


    public final synchronized void destroyAll() {
        // The listener is cleared before the loop, so taps stop reaching it even if destroying an
        // overlay throws; a throw also leaves the remaining overlays undestroyed and the list
        // uncleared.
        clickListener = null;
        try {
            for (IMultiPointOverlay overlay : overlays) {
                overlay.destroy();
            }
            overlays.clear();
        } catch (Throwable t) {
            ErrorReporter.report(t, "MultiPointOverlayManagerLayer", "destory");
            t.printStackTrace();
        }
    }
}
