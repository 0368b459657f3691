/*
 * Draws an arc sized from the screen width: a solid segment of sweepAngle degrees starting at 210
 * degrees, a dashed remainder, and a bitmap placed at the end of the solid segment. The height is
 * measured exactly from the arc, not from the parent's spec. Callers drive it through the public
 * fields; assigning them does not trigger a redraw.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ViewInflater;

public class TimeIndicatorView extends View {

    private Paint dashedPaint;
    private Paint solidPaint;

    private RectF mRectF;
    private Path mPath;
    private Path dashPath;

    private PathMeasure pathMeasure;
    private float[] position;

    public Bitmap indicatorBitmap;
    public Bitmap nightBitmap;
    public Bitmap dayBitmap;

    private int arcSize;
    private int arcInset;

    public int sweepAngle = 1;

    public float offsetX;
    public float offsetY;

    public TimeIndicatorView(Context context) {
        this(context, null);
    }

    public TimeIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TimeIndicatorView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs, defStyle);

        final float density = getResources().getDisplayMetrics().density;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeIndicatorView, defStyle, 0);
        // Index 1 is the day color and index 0 the night color, with the hex defaults used when an
        // attribute is missing. Only the theme current at construction picks the color.
        int indicatorPaintDayColor = a.getColor(1, Color.parseColor("#1a000000"));
        int indicatorPaintNightColor = a.getColor(0, Color.parseColor("#1aFFFFFF"));
        a.recycle();

        arcSize = ViewInflater.getScreenWidth(context);
        mRectF = new RectF();

        dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashedPaint.setColor(ThemeHelper.isNightTheme() ? indicatorPaintNightColor : indicatorPaintDayColor);
        dashedPaint.setStyle(Paint.Style.FILL);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setStrokeWidth(density);

        mPath = new Path();

        dashPath = new Path();

        pathMeasure = new PathMeasure();
        position = new float[]{0, 0};

        // Copied before the dash effect is set, so the solid paint shares color and stroke width
        // but draws unbroken.
        solidPaint = new Paint(dashedPaint);

        dashedPaint.setPathEffect(new DashPathEffect(new float[] { 10, 10, 10, 10 }, 1));

        // Both bitmaps are decoded but never drawn directly. onDraw uses only indicatorBitmap,
        // which must be set before the first draw.
        nightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_night);
        dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_day);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With radius equal to half the screen width, arcHeight is the radius divided by the sine
        // of the fixed angle, and arcInset is how far arcHeight exceeds the radius. The oval
        // extends arcInset past both sides and is arcSize tall, so it is wider than high.
        double radians = Math.sin(2.0943951648110333);
        float radius = 0.5f * arcSize;
        double arcHeight = radius / radians;
        arcInset = (int) (arcHeight - 0.5f * arcSize);

        mRectF.set(-arcInset, getPaddingTop(), arcSize + arcInset, arcSize + getPaddingTop());
        // Width keeps the given spec; height is forced to half of paddingTop plus arcHeight.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec((int) (0.5 * (getPaddingTop() + arcHeight)),
                        MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        dashPath.reset();

        // The solid and dashed arcs together span 210 to 331 degrees, with a one-degree gap
        // between them. Example: sweepAngle 30 gives solid 210–240 and dashed 241–331. Values
        // above 120 make the dashed sweep negative.
        mPath.addArc(mRectF, 210, sweepAngle);
        dashPath.addArc(mRectF, 210 + sweepAngle + 1, 120 - sweepAngle);

        pathMeasure.setPath(mPath, false);

        canvas.drawPath(mPath,solidPaint);
        canvas.drawPath(dashPath, dashedPaint);

        // The position at full length is the end point of the solid arc. offsetX and offsetY shift
        // the bitmap's top-left corner so its anchor point sits there.
        pathMeasure.getPosTan(pathMeasure.getLength(), position, null);
        canvas.drawBitmap(indicatorBitmap, position[0] - offsetX, position[1] - offsetY, null);

        super.onDraw(canvas);
    }

}
