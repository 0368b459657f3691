/*
 * Locks a verification-code button for sixty seconds, restyling it and showing the seconds left on
 * each one-second tick, then restores it when the count ends. The constructor disables the button
 * at once, but the countdown starts only with startTimer.
 */
package com.evdetra.sdk.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import com.evdetra.sdk.EvdeTraManager;
import com.evdetra.sdk.R;

/**
 * 验证码倒计时
 */
public final class VerifyCodeTimer {
    //倒计时总时间 默认60秒
    private int countdownMillis = 60 * 1000;
    //倒计时间隔 默认1秒
    private int intervalMillis = 1 * 1000;
    Context context;
    Button button;
    ButtonCountDownTimer timer;

    public VerifyCodeTimer(Context context, Button button) {
        this.context = context;
        this.button = button;
        this.button.setEnabled(false);
        // Built from the default fields, so every instance counts 60 seconds in 1-second steps.
        timer = new ButtonCountDownTimer(countdownMillis, intervalMillis);
    }

    /**
     * 开始计时
     */
    public void startTimer() {
        timer.start();
    }


    final class ButtonCountDownTimer extends CountDownTimer {
        public ButtonCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (context == null || button == null) {
                return;
            }
            button.setText(context.getString(R.string.eju_get_verify_code));
            button.setClickable(true);
            button.setEnabled(true);
                button.setBackgroundResource(R.drawable.evdetra_bg_bule_1eb482_corners_100);
                button.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        @Override
        public void onTick(long l) {

            // A null context or button cancels the running timer, so no further ticks arrive.
            if (context == null || button == null) {
                timer.cancel();
                return;
            }
            button.setClickable(false);
            button.setBackgroundResource(R.drawable.ejupay_bg_white_stroke_grayc3c3c3_conrners_10);
                button.setTextColor(ContextCompat.getColor(context, R.color.gray_c3c3c3));
            // Seconds left come from integer division, so 45800 ms shows 45. The format text comes
            // from the current activity's resources, so that activity must be non-null.
            button.setText(String.format(EvdeTraManager.currentActivity.getResources().getString(R.string.eju_second), String.valueOf(l / 1000)));
        }
    }
}
