package com.elvetec.yier.view.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ResultPointCollector implements ResultPointCallback {

    private final ViewfinderView viewfinderView;

    public ResultPointCollector(ViewfinderView viewfinderView) {
        this.viewfinderView = viewfinderView;
    }

    /**
     * Points go into the view's current set, and the view swaps that set out on its next draw.
     */
    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinderView.possibleResultPoints.add(point);
    }
}
