/*
 * One void, no-argument onRefresh hook that implementers define to handle a refresh request.
 */
package com.evdetra.sdk.callback;

public interface RefreshCallback {

    /**
     * 刷新操作回调
     */
    void onRefresh();
}
