package com.elvetec.yier.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the attributes of a drawable XML tag for the drawable parsers.
 */
final class DrawableAttrUtils {

    /**
     * The android:drawable of the tag, or null when it has none.
     */
    static Drawable getDrawable(Context context, AttributeSet attrs) {
        int resId = getResourceId(context, attrs, android.R.attr.drawable);
        return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }

    /**
     * Inflates the tag the parser stands on: a layer-list here, anything else by the framework.
     */
    static Drawable inflateDrawable(Context context, XmlPullParser parser, AttributeSet attrs)
            throws IOException, XmlPullParserException {
        if ("layer-list".equals(parser.getName())) {
            return new LayerDrawableParser().inflate(context, parser, attrs);
        }
        return Drawable.createFromXmlInner(context.getResources(), parser, attrs, context.getTheme());
    }

    static ColorStateList getColorStateList(Context context, AttributeSet attrs, int attr) {
        int resId = getResourceId(context, attrs, attr);
        return resId == 0 ? null : ColorStateListParser.resolveColorStateList(context, resId);
    }

    /**
     * android:tintMode, SRC_IN when unset.
     */
    static PorterDuff.Mode getTintMode(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.tintMode});
        try {
            switch (a.getInt(0, -1)) {
                case 3: return PorterDuff.Mode.SRC_OVER;
                case 5: return PorterDuff.Mode.SRC_IN;
                case 9: return PorterDuff.Mode.SRC_ATOP;
                case 14: return PorterDuff.Mode.MULTIPLY;
                case 15: return PorterDuff.Mode.SCREEN;
                case 16: return PorterDuff.Mode.ADD;
                default: return PorterDuff.Mode.SRC_IN;
            }
        } finally {
            a.recycle();
        }
    }

    static int getDimensionPixelOffset(Context context, AttributeSet attrs, int attr) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return a.getDimensionPixelOffset(0, 0);
        } finally {
            a.recycle();
        }
    }

    static int getResourceId(Context context, AttributeSet attrs, int attr) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
    }
}
