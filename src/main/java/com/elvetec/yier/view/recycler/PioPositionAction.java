/*
 * Reacts to a PositionEvent only when it names a position other than the holder's current one. It
 * stores the new position, refreshes the navigation buttons and loads the scene data for panoBean.
 * It then either reloads the web view or asks the page through JsBridge to switch scene.
 */
package com.elvetec.yier.view.recycler;

import com.elvetec.yier.event.PositionEvent;
import com.elvetec.yier.util.JsBridge;

import rx.functions.Action1;

final class PioPositionAction implements Action1<PositionEvent> {
    private final DetailPioHolder holder;
    @Override
    public final void call(PositionEvent event) {
        DetailPioHolder holder = this.holder;
        // Repeating the current position does nothing, so the page is not reloaded again.
        if (holder.currentPos != event.pos) {

            holder.currentPos = event.pos;
            holder.updateNavButtons();
            holder.loadScene(holder.panoBean);

            // While pageLoading is set, the whole page is reloaded instead of calling into it.
            if (holder.pageLoading) {
                holder.mWebView.reload();
            } else {
                // Passes the holder's stored sceneName, yaw, pitch and zoom so the page opens the
                // scene with that view.
                JsBridge.loadPanoScene(holder.mWebView,
                        holder.sceneName,
                        holder.viewYaw,
                        holder.viewPitch,
                        holder.viewZoom,
                        false);
            }

        }
    }

    PioPositionAction(DetailPioHolder outter) {
        holder = outter;
    }
}
