/*
 * Counts down sixty seconds in one-second ticks on a TextView, showing the seconds left (for
 * example, 42000 ms shows as 42), then restores the prompt text.
 */
package com.evdetra.sdk.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时
 *
 */
public final class CodeCountDownTimer extends CountDownTimer {


    private TextView textView;

    public CodeCountDownTimer(TextView textView) {
        super(60000, 1000);
        this.textView = textView;
    }

    @Override
    public void onTick(long l) {
        textView.setText(l / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText("获取验证码");
    }
}
