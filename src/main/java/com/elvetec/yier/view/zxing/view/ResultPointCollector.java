package com.elvetec.yier.view.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.util.Collection;

public final class ResultPointCollector implements ResultPointCallback {

    private final ViewfinderView viewfinderView;

    public ResultPointCollector(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    /**
     * Points go into the view's current set, and the view swaps that set out on its next draw.
     * Called on the decode thread, so the set is locked while the point is added.
     */
    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        Collection<ResultPoint> points = viewfinderView.possibleResultPoints;
        synchronized (points) {
            points.add(point);
        }
    }
}
