/*
 * Reloads the service order detail when its event arrives, but skips the reload once the activity
 * is finishing.
 */
package com.elvetec.yier.view.poi;

/**
 * 刷新
 */
final class ServiceRefreshHandler implements rx.functions.Action1 {
    private final ServiceOrderDetail detail;

    ServiceRefreshHandler(ServiceOrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void call(Object object) {
        ServiceOrderDetail detail = this.detail;
        if (!detail.isFinishing()) {
            detail.loadDetail();
        }
    }
}
