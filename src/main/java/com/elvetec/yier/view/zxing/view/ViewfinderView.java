/*
 * Draws the scanner overlay on top of the camera preview. XML attributes set the frame size, top,
 * colour, corner size, line speed and point display, and the frame width, height and top go
 * straight into CameraManager's static fields. onDraw reads the framing rectangle back from
 * CameraManager and shades everything outside it. Inside, it draws either a result bitmap or the
 * corner marks, a moving laser image and candidate points from ResultPointCollector. Without a
 * result bitmap, each draw schedules a redraw of the frame 100 ms later, which animates the line.
 */
package com.elvetec.yier.view.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ViewInflater;
import com.elvetec.yier.view.widget.TintView;
import com.elvetec.yier.view.zxing.ScanConfig;
import com.elvetec.yier.view.zxing.camera.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends TintView {

    /**
     * applyTheme replaces this with the night or day image.
     */
    private Bitmap laserBitmap;
    private final int maskColor;
    private final int resultColor;
    private int resultPointColor;
    /**
     * Top of the laser image in view pixels; 0 means not yet placed, so the first draw starts it
     * at frame.top.
     */
    private int scannerLineY;
    private int scannerSpeed;
    private boolean drawResultPoints;
    /**
     * When this is non-null, the mask uses resultColor, the bitmap is drawn at the frame's
     * top-left, and no further animation redraw is scheduled.
     */
    public Bitmap resultBitmap;
    private final Paint paint = new Paint();
    /**
     * Volatile because onDraw swaps in a new set on the UI thread while the decode thread reads
     * this field through ResultPointCollector.
     */
    volatile Collection<ResultPoint> possibleResultPoints;
    /**
     * The batch from the previous draw, drawn faded once; null when the previous draw had no new
     * points.
     */
    private Collection<ResultPoint> lastPossibleResultPoints;
    private int cornerThickness;
    private int cornerLength;
    private int frameColor;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        possibleResultPoints = new HashSet<>(5);
        laserBitmap = BitmapFactory.decodeResource(resources, ThemeHelper.isNightTheme() ? R.drawable.ic_scan_night : R.drawable.ic_scan);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        float topValue = ta.getDimension(2, -1.0F);
        // -1 marks the attribute as absent, in which case CameraManager.frameTop keeps its current
        // value.
        if (topValue != -1.0F) {
            CameraManager.frameTop = (int) topValue;
        }
        // Each side defaults to half of ScanConfig.baseFrameSize; the fields are static, so the
        // last ViewfinderView constructed sets them.
        CameraManager.frameWidth = (int) ta.getDimension(0, ScanConfig.baseFrameSize / 2);
        CameraManager.frameHeight = (int) ta.getDimension(1, ScanConfig.baseFrameSize / 2);
        frameColor = ta.getColor(3, ThemeHelper.getSecondaryColor(getContext()));
        cornerLength = (int) ta.getDimension(4, ViewInflater.dp2px(getContext(), 10.0));
        cornerThickness = (int) ta.getDimension(5, ViewInflater.dp2px(getContext(), 2.0));
        // Pixels the line moves per draw; with a redraw about every 100 ms, the default of 5 gives
        // roughly 50 pixels a second.
        scannerSpeed = ta.getInt(7, 5);
        drawResultPoints = ta.getBoolean(8, true);
        ta.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager cameraManager = CameraManager.getInstance();
        Rect frame = cameraManager.getFramingRect();
        // Draws nothing; the redraw is only scheduled further down, so none is scheduled from
        // here.
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // The four rectangles cover the areas above, left of, right of and below the frame; the +1
        // keeps column frame.right and row frame.bottom unshaded, treating the frame as inclusive.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            paint.setColor(frameColor);
            paint.setStyle(Paint.Style.FILL);
            int lineWidth = cornerThickness;
            int lineHeight = cornerLength;
            // Each corner is two bars, one cornerThickness wide and cornerLength tall, the other
            // cornerLength wide and cornerThickness tall; with the 2dp and 10dp defaults this
            // gives a 10dp L at each corner.
            canvas.drawRect(frame.left, frame.top, frame.left + lineWidth,
                    frame.top + lineHeight, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + lineHeight, frame.top
                    + lineWidth, paint);
            canvas.drawRect(frame.right - lineWidth, frame.top, frame.right,
                    frame.top + lineHeight, paint);
            canvas.drawRect(frame.right - lineHeight, frame.top, frame.right, frame.top
                    + lineWidth, paint);
            canvas.drawRect(frame.left, frame.bottom - lineHeight, frame.left + lineWidth,
                    frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - lineWidth, frame.left + lineHeight,
                    frame.bottom, paint);
            canvas.drawRect(frame.right - lineWidth, frame.bottom - lineHeight, frame.right,
                    frame.bottom, paint);
            canvas.drawRect(frame.right - lineHeight, frame.bottom - lineWidth, frame.right,
                    frame.bottom, paint);

            if (scannerLineY == 0) {
                scannerLineY = frame.top;
            }
            // With frame.top 200, frame.bottom 600 and a 20-pixel image, the line restarts at 200
            // once it reaches y 560, which is two image heights above the bottom.
            if (scannerLineY >= frame.bottom - laserBitmap.getHeight() * 2) {// 动画结束,从头再来.
                scannerLineY = frame.top;
            } else {
                scannerLineY += scannerSpeed; // 间隔时间的移动下一个laserBitmap
            }

            // The image is stretched to the frame's width but keeps its own height.
            Rect drawRect = new Rect(frame.left, scannerLineY, frame.right,
                    scannerLineY + laserBitmap.getHeight());
            canvas.drawBitmap(laserBitmap, null, drawRect, paint);

            // Points collected since the last draw are drawn large. The batch before that is drawn
            // small at half alpha and then dropped. A new set replaces the current one, so the
            // collector adds to a fresh one; a set is read under its own lock, as the decode thread
            // adds to it.
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                possibleResultPoints = new HashSet<>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(255);
                paint.setColor(resultPointColor);
                if (drawResultPoints) {
                    synchronized (currentPossible) {
                        for (ResultPoint point : currentPossible) {
                            // Point coordinates are taken relative to the frame's top-left; new
                            // points get radius 6 and the previous batch radius 3.
                            float x = frame.left + point.getX();
                            float y = frame.top + point.getY();
                            canvas.drawCircle(x, y, 6.0f, paint);
                        }
                    }
                }
            }
            if (currentLast != null) {
                paint.setAlpha(127);
                paint.setColor(resultPointColor);
                if (drawResultPoints) {
                    synchronized (currentLast) {
                        for (ResultPoint point : currentLast) {
                            float x = frame.left + point.getX();
                            float y = frame.top + point.getY();
                            canvas.drawCircle(x, y, 3.0f, paint);
                        }
                    }
                }
            }

            // Only the frame area is redrawn; this delayed call is what keeps the laser line
            // moving.
            postInvalidateDelayed(100L, frame.left, frame.top, frame.right, frame.bottom);
        }

    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // The point colour follows the theme's secondary colour and the laser image follows night
        // mode; invalidate then redraws with both.
        resultPointColor = ThemeHelper.getSecondaryColor(getContext());
        laserBitmap = BitmapFactory.decodeResource(getResources(),
                ThemeHelper.isNightTheme() ? R.drawable.ic_scan_night : R.drawable.ic_scan);
        invalidate();
    }
}
