/*
 * Button that, once startCountdown is called, counts down on a CountDownTimer, showing the
 * remaining seconds and refusing clicks, then restores the retry text from
 * R.string.verify_code_again and re-enables itself. Its text color and background come from
 * ThemeHelper's night-theme check at construction. They are kept in static fields that the nested
 * timer reads on each tick and on finish. The timer is cancelled when the view is detached.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.Button;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ThemeHelper;

/**
 * 重复获取验证码的按钮
 */
public class CountdownButton extends TintButton {
    /**
     * Static, so each newly constructed button overwrites the colors and background that every
     * running timer applies.
     */
    private static int textColor;
    private static int background;

    /**
     * 默认倒计时的时常
     */
    private long COUNT_TIME = 60000 + 16;
    /**
     * 间隔
     */
    private long TIME_SPACE = 1000;

    @Nullable
    private ButtonCountdownTimer countdownTimer;

    public void setTIME_SPACE(long TIME_SPACE) {
        this.TIME_SPACE = TIME_SPACE;
    }

    public void setCOUNT_TIME(long COUNT_TIME) {
        this.COUNT_TIME = COUNT_TIME;
    }

    public CountdownButton(Context context) {
        this(context, null);
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CountdownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textColor = getResources().getColor(ThemeHelper.isNightTheme() ? R.color.night_trans : R.color.theme_color_text);
        background = ThemeHelper.isNightTheme() ? R.drawable.selector_code_night : R.drawable.selector_code;

        setTextColor(textColor);
        setBackgroundResource(background);
    }

    /**
     * 启动倒计时
     */
    public final void startCountdown() {
        // The timer is built once, on the first start, from COUNT_TIME and TIME_SPACE; setter
        // calls made after that do not change it, and later starts reuse it.
        if (countdownTimer == null)
            countdownTimer = new ButtonCountdownTimer(this, COUNT_TIME, TIME_SPACE);

        countdownTimer.start();
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    private static final class ButtonCountdownTimer extends CountDownTimer {
        private Button button;
        private Context context;

        ButtonCountdownTimer(Button button, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

            this.button = button;
            context = button.getContext();
        }

        @Override public final void onFinish() {
            if (button != null) {
                // Turns clicking back on after onTick turned it off, and re-enables the button.
                button.setText(context.getString(R.string.verify_code_again));
                button.setClickable(true);
                button.setEnabled(true);
                button.setBackgroundResource(background);
                button.setTextColor(textColor);
            }
        }

        @Override public final void onTick(long milliSec) {
            // Whole seconds, truncated: 60016 ms left shows 60秒, and 59990 ms shows 59秒.
            String text = String.format("%s秒", String.valueOf(milliSec / 1000));
            if (context == null || button == null) {
                cancel();
            } else {
                button.setText(text);
                // The first tick that finds the button clickable disables clicks and restyles it,
                // so later ticks only update the text.
                if (button.isClickable()) {
                    button.setClickable(false);
                    button.setBackgroundResource(background);
                    button.setTextColor(textColor);
                }
            }
        }
    }
}
