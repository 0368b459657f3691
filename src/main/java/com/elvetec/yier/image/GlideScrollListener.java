/*
 * Pauses and resumes a Glide RequestManager's loads in response to a RecyclerView's scroll events.
 * onScrollStateChanged records whether the user is dragging, and it resumes paused loads when
 * dragging starts or scrolling goes idle. onScrolled acts only while the user is not dragging: it
 * pauses loads on fast scrolls and resumes them on slow ones.
 */
package com.elvetec.yier.image;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

/**
 * This listener helps us to make smooth view while scrolling recycler view
 */
public final class GlideScrollListener extends RecyclerView.OnScrollListener {
    private final RequestManager glideManager;
    private boolean dragging = false;

    public GlideScrollListener(RequestManager glideManager) {
        this.glideManager = glideManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        dragging = (newState == RecyclerView.SCROLL_STATE_DRAGGING);

        //Just continue to load visible items while draging
        if (glideManager.isPaused() && (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_IDLE)) {
            glideManager.resumeRequests();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!dragging) {
            int velocity = Math.abs(dy);

            boolean paused = glideManager.isPaused();

            // The 80 and 120 px thresholds leave a gap between them. A dy of 100 keeps the current
            // state, so a speed near one limit does not toggle pausing from frame to frame.
            if (paused && velocity < 80) {
                glideManager.resumeRequests();
            } else if (!paused && 120 < velocity) {
                glideManager.pauseRequests();
            }
        }
    }
}
