package com.elvetec.yier.view.widget;

import android.text.TextUtils;

import com.elvetec.yier.event.TextEvent;

import rx.functions.Action1;

/**
 * Pauses the view's video when a video with another address starts playing, so only one plays
 * at a time.
 */
final class PlayEventConsumer implements Action1<TextEvent> {
    private final VideoWebView view;

    PlayEventConsumer(VideoWebView view) {
        this.view = view;
    }

    @Override
    public final void call(TextEvent event) {
        if (!TextUtils.equals(event.text, view.videoUrl)) {
            view.pause();
        }
    }
}
