/*
 * Reacts to the splash video ending. The first completion fades in the start button, gives it an
 * arrow background and a click handler that opens home, and switches the video to the given URL.
 * Later completions restart the current video from the beginning.
 */
package com.elvetec.yier.view;

import android.media.MediaPlayer;
import android.net.Uri;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import com.elvetec.yier.view.widget.shadow.HighlightArrowDrawable;

final class SplashVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    private final SplashActivity activity;
    private final String url;

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (!activity.startShown) {
            // The flag is set first, so the reveal runs once and any later completion loops
            // instead.
            activity.startShown = true;
            // Fade mode IN fades the start button into the parent
            TransitionManager.beginDelayedTransition((ViewGroup) activity.mStart.getParent(), new Fade(Fade.IN));
            activity.mStart.setBackground(new HighlightArrowDrawable(activity));
            activity.mStart.setOnClickListener(new SplashHomeClickListener(activity));
            activity.mStart.setVisibility(View.VISIBLE);
            activity.mVideo.setVideoURI(Uri.parse(url));
        } else {
            activity.mVideo.seekTo(0);
            activity.mVideo.start();
        }
    }

    SplashVideoCompletionListener(SplashActivity splashActivity, String str) {
        activity = splashActivity;
        url = str;
    }
}
