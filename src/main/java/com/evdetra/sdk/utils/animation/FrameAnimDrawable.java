/*
 * Copies every frame and its duration from a given AnimationDrawable, then on start() adds up
 * those durations and posts a one-shot call to onAnimationEnd() after that many milliseconds. The
 * end is found by this timer, not by watching the animation itself.
 */
package com.evdetra.sdk.utils.animation;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

/**
 * 帧动画，所有帧播放完毕后回调 onAnimationEnd()
 */
public abstract class FrameAnimDrawable extends AnimationDrawable {
    private int time;
    private Handler handler;


    /**
     * 构造函数中直接将传入动画的所有帧添加到本动画中
     */
    public FrameAnimDrawable(AnimationDrawable source) {
        for (int i = 0; i < source.getNumberOfFrames(); i++) {
            Drawable frame = source.getFrame(i);
            int duration = source.getDuration(i);
            addFrame(frame, duration);
        }
    }

    @Override
    public void start() {
        for (int i = 0; i < getNumberOfFrames(); i++) {
            // Each frame's duration is added to time, so three 100 ms frames make a first start()
            // post the callback at 300 ms.
            time += getDuration(i);
        }
        super.start();
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onAnimationEnd();
            }
        }, time);
    }

    public abstract void onAnimationEnd();
}
