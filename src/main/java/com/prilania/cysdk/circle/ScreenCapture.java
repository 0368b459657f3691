/*
 * Reads display metrics once in init, which must run before the capture methods. init derives a
 * scale that maps the screen width to 720 pixels and draws a small fallback error bitmap.
 * drawViews paints window root views into one scaled bitmap at their screen positions, and
 * captureViewsJpeg encodes that bitmap as JPEG. If drawing fails it uses the error image instead,
 * or an empty array. The other methods capture a single view, a view node's visible area or a
 * region of an activity's decor view.
 */
package com.prilania.cysdk.circle;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prilania.cysdk.hook.ActivityLifecycleListener;
import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.hook.ViewNode;
import com.prilania.cysdk.hook.ViewUtil;

import java.io.ByteArrayOutputStream;

/**
 * Utility class for generating snapshots of the screen.
 */
public final class ScreenCapture {

    /**
     * Lets init compute the metrics and error bitmap only once. With no DeviceContext or app
     * context nothing is set, and a later call tries again.
     */
    private static boolean initialized = false;

    /**
     * These stay -1 until init runs, and drawViews cannot create its bitmap before then.
     */
    private static int screenWidth = -1;
    private static int scaledWidth = -1;

    private static int screenHeight = -1;
    private static int scaledHeight = -1;

    @SuppressLint("NewApi")
    public static void init() {
        if (!initialized) {
            DeviceContext info = DeviceContext.getInstance();
            if (info != null) {
                final Context appContext = info.appContext;
                if (appContext != null) {
                    final DisplayMetrics displayMetrics = new DisplayMetrics();
                    final WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
                    final Display display = wm.getDefaultDisplay();
                    // From API 17 getRealMetrics is used, which reports the full display size.
                    if (Build.VERSION.SDK_INT >= 17) {
                        display.getRealMetrics(displayMetrics);
                    } else {
                        display.getMetrics(displayMetrics);
                    }
                    screenWidth = displayMetrics.widthPixels;
                    screenHeight = displayMetrics.heightPixels;
                    // Output is 720px wide: a 1080x1920 screen gives scale of about 0.667,
                    // scaledWidth 720 and scaledHeight 1280.
                    scale = 720.0 / screenWidth;
                    scaledWidth = (int) (scale * screenWidth);
                    scaledHeight = (int) (scale * screenHeight);
                    initialized = true;
                    density = displayMetrics.density;

                    final TextPaint mTextPaint = new TextPaint();
                    // Padding is 2dp, which is 6px at density 3; the bitmap is the text bounds
                    // plus twice the padding on each axis.
                    final int padding = (int) (2 * displayMetrics.density);
                    final Rect textBounds = new Rect();
                    final String text = "截图失败";
                    mTextPaint.setAntiAlias(true);
                    mTextPaint.setColor(0xff333333);
                    mTextPaint.setTextSize(14 * displayMetrics.density);
                    mTextPaint.getTextBounds(text, 0, text.length(), textBounds);
                    errorBitmap = Bitmap.createBitmap(textBounds.width() + 2 * padding, textBounds.height() + 2 * padding, Bitmap.Config.ALPHA_8);
                    Canvas canvas = new Canvas(errorBitmap);
                    canvas.drawText(text, padding, textBounds.height(), mTextPaint);
                }
            }
        }
    }

    /**
     * Null until init completes, and returned as the fallback capture.
     */
    private static Bitmap errorBitmap;

    public static Bitmap getBitmap() {
        return errorBitmap;
    }

    private static double scale = -1.0;

    /**
     * Draws the root view into a bitmap that covers only this view's visible rect, narrowed to
     * vn.mRect when that is set.
     */
    public static Bitmap captureViewNode(ViewNode vn) {
        View view = vn.mView;
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        View rootView = view.getRootView();
        Bitmap bitmap = null;
        try {

            // intersect shrinks rect to the overlap. No overlap, or a zero-size rect that
            // createBitmap rejects, ends in the catch.
            if (vn.mRect != null && !rect.intersect(vn.mRect)) {
                throw new IllegalStateException("Invisible rect");
            }
            bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Translating by the rect's top-left puts the root view's pixel at that point at the
            // bitmap origin.
            canvas.translate(-rect.left, -rect.top);
            canvas.clipRect(rect);
            rootView.draw(canvas);
        } catch (Exception e) {
            // The partly drawn bitmap is recycled before the shared error bitmap is returned; that
            // is null if init has not run.
            if (bitmap != null) bitmap.recycle();
            bitmap = errorBitmap;
        }

        return bitmap;
    }

    public static Bitmap captureView(View view) {
        // Returns null when no drawing cache could be built; the cache is turned off again only
        // when one exists.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        Bitmap bitmap = null;
        if (view != null && view.getDrawingCache() != null) {
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
        }

        return bitmap;
    }


    /**
     * rect must lie inside the decor view's drawing cache or createBitmap throws; the cache is
     * destroyed after the crop is taken.
     */
    public static Bitmap captureActivityRect(final Activity activity, final Rect rect) {

        final Window window = activity.getWindow();
        final View decorView = window.getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        final Bitmap src = decorView.getDrawingCache();

        final Bitmap result = Bitmap.createBitmap(src, rect.left, rect.top, rect.width(), rect.height());
        decorView.destroyDrawingCache();
        return result;
    }

    /**
     * Returns the given views drawn into one scaled bitmap, JPEG encoded.
     * <p/>
     * Falls back to the encoded error bitmap if drawing fails, or null if
     * there is none.
     */
    private static byte[] captureViewsBytes(final View[] viewArray) {

        byte[] imageData = null;

        try {
            final Bitmap capture = drawViews(viewArray);
            final ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            // Real captures use quality 70, and the capture is recycled once its bytes are
            // written.
            capture.compress(Bitmap.CompressFormat.JPEG, 70, compressed);
            capture.recycle();
            imageData = compressed.toByteArray();
            compressed.close();
        } catch (Exception e) {
            // This path is also taken when drawViews runs before init; the fallback is encoded at
            // quality 50.
            if (errorBitmap != null) {
                final ByteArrayOutputStream compressed = new ByteArrayOutputStream();
                errorBitmap.compress(Bitmap.CompressFormat.JPEG, 50, compressed);
                imageData = compressed.toByteArray();
            }
        }

        return imageData;
    }

    static Bitmap drawViews(final View[] viewArray) {
        // The size comes from init; with the -1 defaults createBitmap throws.
        final Bitmap capture = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(capture);
        // Scaling first lets each view be placed in full screen pixels: a view at x 540 lands at
        // 360 with scale 0.667.
        canvas.scale((float) scale, (float) scale);
        int[] location = new int[2];
        // Passed to isViewVisible for each view below.
        final boolean multipleWindows = ViewUtil.getWindowCount(viewArray) > 1;

        // Views are painted in array order, so later windows cover earlier ones.
        for (View view : viewArray) {
            //如果view为自己sdk内部的窗口
            if (view instanceof ContextFrameLayout) {
                continue;
            }

            if (view.getVisibility() == View.VISIBLE
                    && view.getWidth() != 0 && view.getHeight() != 0) {
                final String viewPath = ActivityLifecycleListener.getInstance().getViewPath(view, null);
                // Views tagged DO_NOT_DRAW are also left out.
                if (ViewUtil.isViewVisible(view, viewPath, multipleWindows)
                        && !"DO_NOT_DRAW".equals(view.getTag())) {

                    view.getLocationOnScreen(location);
                    // save and restore undo the per-view translation, so the next view starts from
                    // the scaled origin.
                    canvas.save(Canvas.MATRIX_SAVE_FLAG);
                    canvas.translate(location[0], location[1]);
                    view.draw(canvas);
                    canvas.restore();
                }
            }
        }
        return capture;
    }

    private static float density;

    @TargetApi(13)
    static byte[] captureViewsJpeg(final View[] viewArray) {

        byte[] data = ScreenCapture.captureViewsBytes(viewArray);
        // Never returns null: a missing image becomes an empty array.
        if (data == null) {
            data = new byte[0];
        }

        return data;
    }

    static int getScreenWidth() {
        return screenWidth;
    }

    static int getScaledWidth() {
        return scaledWidth;
    }

    static int getScreenHeight() {
        return screenHeight;
    }

    static int getScaledHeight() {
        return scaledHeight;
    }

    public static double getScale() {
        return scale;
    }

    public static float getDensity() {
        return density;
    }
}
