package com.lzy.imagepicker.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * 键盘监听
 */
public final class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The listener which will be notified when the keyboard is opened or closed.
     */
    public SoftKeyboardListener listener;

    /**
     * the orientation, either Configuration.ORIENTATION_LANDSCAPE or
     * Configuration.ORIENTATION_PORTRAIT.
     */
    private int orientation = 0;

    /**
     * The observed content view.
     */
    private View contentView;

    /**
     * Reused rectangle for the visible display frame.
     */
    private Rect rect;

    /**
     * A boolean set to true if the keyboard is shown, false otherwise.
     */
    private boolean keyboardShown = false;

    /**
     * The listener interface for receiving soft keyboard open and close events.
     */
    public interface SoftKeyboardListener {

        /**
         * Method which is called when the keyboard is opened up.
         *
         * @param keyboardHeightInPx
         *            the keyboard height in px
         */
        void onKeyboardOpened(int keyboardHeightInPx);

        /**
         * Close keyboard.
         */
        void onKeyboardClosed();
    }

    /**
     * construct.
     *
     * @param contentView
     *            a view
     * @param orientation
     *            Configuration.ORIENTATION_LANDSCAPE or
     *            Configuration.ORIENTATION_PORTRAIT
     */
    private KeyboardHeightObserver(final View contentView, final int orientation) {
        // Only attachObserver calls this constructor, and it registers the observer right after.
        this.contentView = contentView;
        this.orientation = orientation;
        this.rect = new Rect();
    }

    @Override
    public void onGlobalLayout() {
        // The rect is reused on every layout pass, so it is cleared first to keep an earlier
        // frame's values from carrying over.
        this.rect.setEmpty();
        this.contentView.getWindowVisibleDisplayFrame(this.rect);
        // Any orientation other than portrait or landscape leaves the height at 0.
        int keyboardHeight = 0;
        if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Keyboard height is the view height minus the visible frame height. For example,
            // height 1800 with a frame from 72 to 1100 gives 1800 - 1028 = 772.
            keyboardHeight = this.contentView.getHeight() - (this.rect.bottom - this.rect.top);
        } else if (this.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the same difference is taken on widths instead of heights.
            keyboardHeight = this.contentView.getWidth() - (this.rect.right - this.rect.left);
        }
        boolean hasNavigationBar;
        Context context = contentView.getContext();
        // A navigation bar counts as present when the real display size is larger than the size
        // reported to the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getRealMetrics(dm);
            int barHeight = dm.heightPixels;
            int barWidth = dm.widthPixels;
            DisplayMetrics dm2 = new DisplayMetrics();
            display.getMetrics(dm2);
            int noBarHeight = dm2.heightPixels;
            int noBarWidth = dm2.widthPixels;
            hasNavigationBar = (barWidth - noBarWidth > 0) || (barHeight - noBarHeight > 0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            hasNavigationBar = !ViewConfiguration.get(context)
                    .hasPermanentMenuKey() && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        } else {
            // Before ICE_CREAM_SANDWICH a navigation bar is always assumed.
            hasNavigationBar = true;
        }
        int navHeight = 0;
        // 判断虚拟导航栏存在时 获取高度
        if (hasNavigationBar) {
            navHeight = DimenUtils.getNavigationBarHeight(contentView.getContext());
        }
        // Open only for heights above twice navHeight. With navHeight 126 that is 253 and up.
        // With navHeight 0 any positive height counts as open.
        if (keyboardHeight > navHeight * 2) {
            // The listener fires only on a change of state, not on every layout pass.
            if (!this.keyboardShown && this.listener != null) {
                this.listener.onKeyboardOpened(keyboardHeight);
            }
            this.keyboardShown = true;
        } else {
            if (this.keyboardShown && this.listener != null) {
                this.listener.onKeyboardClosed();
            }
            this.keyboardShown = false;
        }
    }

    /**
     * start observe keyboard in portrait orientation
     *
     * @param activity activity
     * @return KeyboardHeightObserver
     */
    public static KeyboardHeightObserver observeVertical(final Activity activity) {
        final View contentView = activity.findViewById(android.R.id.content);
        return attachObserver(contentView, Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * start observe keyboard in Horizontal orientation
     *
     * @param activity activity
     * @return KeyboardHeightObserver
     */
    public static KeyboardHeightObserver observeHorizontal(final Activity activity) {
        final View contentView = activity.findViewById(android.R.id.content);
        return attachObserver(contentView, Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * AttachObserver.
     *
     * @param contentView
     *            a view
     * @param orientation
     *            Configuration.ORIENTATION_LANDSCAPE or
     *            Configuration.ORIENTATION_PORTRAIT
     * @return {@link KeyboardHeightObserver}
     */
    private static KeyboardHeightObserver attachObserver(final View contentView, final int orientation) {
        final KeyboardHeightObserver observer = new KeyboardHeightObserver(contentView, orientation);
        // From here on, onGlobalLayout runs on every global layout of the content view's tree.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(observer);
        return observer;
    }

}
