/*
 * Draws one segment of a vertical connector: a centred line with a square node near the top, in a
 * shape chosen by ConnectorType. The drawing is rendered once into an off-screen bitmap of the
 * view's size and reused on later draws until the size, type or theme changes. The node's hollow
 * centre is cut with a CLEAR-mode paint on that bitmap, so the cleared pixels become transparent
 * and the parent shows through. setType and applyTheme refresh the paints and drop the cached
 * bitmap so the next onDraw rebuilds it.
 */
package com.elvetec.yier.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import com.elvetec.yier.R;
import com.elvetec.yier.util.ThemeHelper;
import com.elvetec.yier.util.ViewInflater;

/**
 * the connector integrate start node and end node
 */
public final class RectConnectorView extends TintView {

    /**
     * Shared by every instance; it makes the pixels it draws over fully transparent.
     */
    static final PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint startPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Half the node's side in pixels, since nodes span 2 × nodeWidth: 2.5dp gives a 5dp square.
     */
    private int nodeWidth;
    /**
     * Half the side of the transparent hole cut into the node's centre.
     */
    private int innerPadding;
    /**
     * Distance from the view's top edge to the node's top edge.
     */
    private int topOffset;
    /**
     * Cached rendering at the view's size; null means it is rebuilt on the next draw.
     */
    private Bitmap bitmap;
    private ConnectorType type;

    public RectConnectorView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Every constructor sets the type, the node sizes and the paint colours.
     */
    public RectConnectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        type = ConnectorType.NODE;
        nodeWidth = ViewInflater.dpToPx(context, 2.5);
        innerPadding = ViewInflater.dpToPx(context, 2.0);
        topOffset = ViewInflater.dpToPx(context, 5.0);
        linePaint.setColor(ThemeHelper.getColorRes(getContext(), R.color.theme_color_divider_6));
        grayPaint.setColor(0xff84a6c5);
        startPaint.setColor(ThemeHelper.getColorRes(getContext(), R.color.theme_color_secondary));
        // The colour does not matter under CLEAR, because the xfermode wipes the area whatever the
        // colour.
        clearPaint.setColor(0);
        clearPaint.setXfermode(clearXfermode);
    }

    public RectConnectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // A size change recycles the old bitmap so a new one is drawn at the new size.
        if (bitmap != null && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
            bitmap.recycle();
            bitmap = null;
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(bitmap);
            float centerX = width / 2f;
            // The stroke width only affects lines. Rects drawn with linePaint use the paint's
            // default fill style, so nodes are solid before the hole is cut.
            float strokeWidth = ViewInflater.dpToPx(getContext(), 0.8);
            linePaint.setStrokeWidth(strokeWidth);
            switch (type) {
                case NODE:
                    // NODE: a full-height line through the centre, a filled square, then a hollow
                    // middle.
                    tempCanvas.drawLine(centerX, 0, centerX, height, linePaint);
                    tempCanvas.drawRect(centerX - nodeWidth, topOffset, centerX + nodeWidth, topOffset + nodeWidth * 2, linePaint);
                    tempCanvas.drawRect(centerX - innerPadding, topOffset + nodeWidth - innerPadding, centerX + innerPadding, topOffset + nodeWidth + innerPadding, clearPaint);
                    break;
                case START:
                    // START: the line begins at the node's top, so nothing shows above it, and the
                    // node is filled in the secondary colour with no hole.
                    tempCanvas.drawLine(centerX, topOffset, centerX, height, linePaint);
                    tempCanvas.drawRect(centerX - nodeWidth, topOffset, centerX + nodeWidth, topOffset + nodeWidth * 2, startPaint);
                    break;
                case START_END:
                    // START_END: a lone filled node with no line.
                    tempCanvas.drawRect(centerX - nodeWidth, topOffset, centerX + nodeWidth, topOffset + nodeWidth * 2, startPaint);
                    break;
                default:
                    // END, and any type not listed above: a line from the top down to the node
                    // only, then a hollow node.
                    tempCanvas.drawLine(centerX, 0, centerX, topOffset, linePaint);
                    tempCanvas.drawRect(centerX - nodeWidth, topOffset, centerX + nodeWidth, topOffset + nodeWidth * 2, linePaint);
                    tempCanvas.drawRect(centerX - innerPadding, topOffset + nodeWidth - innerPadding, centerX + innerPadding, topOffset + nodeWidth + innerPadding, clearPaint);
                    break;
            }
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    public final void setType(ConnectorType nodeType) {
        // The bitmap is dropped only when the type really changes, but every call refreshes the
        // line colour and redraws the view.
        if (nodeType != type) {
            type = nodeType;
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
        linePaint.setColor(ThemeHelper.getColorRes(getContext(), R.color.theme_color_divider_6));
        invalidate();
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // Cleared so the next onDraw renders again with the new colours.
        bitmap = null;
        linePaint.setColor(ThemeHelper.getColorRes(getContext(), R.color.theme_color_divider_6));
        startPaint.setColor(getResources().getColor(ThemeHelper.getThemedColorId(
                getContext(), R.color.theme_color_secondary)));
        invalidate();
    }

    public enum ConnectorType {START, NODE, END, START_END}
}
