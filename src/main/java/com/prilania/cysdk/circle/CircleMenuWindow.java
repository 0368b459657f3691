package com.prilania.cysdk.circle;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * Bar under the status bar that tells the state of the web circle. It is a window of its own,
 * added by CircleManager.showMenuWindow.
 */
public final class CircleMenuWindow extends ContextFrameLayout {
    /** A status bar height to use instead of the measured one; 0 for none. */
    public static int fixedStatusBarHeight = 0;

    int type = Build.VERSION.SDK_INT < 19 ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_TOAST;
    WindowManager windowManager;
    TextView content;
    /** Slides the bar down from above its place. */
    Animation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
            Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);

    public CircleMenuWindow(Activity activity) {
        super(activity.getApplicationContext());
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        content = new TextView(getContext());
        content.setBackgroundColor(0xE0333333);
        content.setTextColor(Color.WHITE);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showAnimation.setDuration(300);
    }

    public final int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    final CircleManager getCircleManager() {
        return CircleManager.getInstance();
    }

    public final void setContent(String text) {
        content.setText(text);
    }
}
