/*
 * Builds a LayerDrawable from the children of a layer-list style XML element. Each direct item
 * child contributes four insets, an id and a drawable. The drawable comes either from the item's
 * drawable attribute, tinted when drawableTint is set, or from the first child element inflated in
 * place. The inset rows and layer slots start with room for two and grow one at a time. After the
 * starting element closes, layers get their insets and ids; null is returned when no layer was
 * read or any item yielded no drawable.
 */
package com.elvetec.yier.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import com.elvetec.yier.R;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class LayerDrawableParser implements DrawableInflater {

    /**
     * Indexes 0 to 3 are read as pixel insets and index 4 as a resource id, the order
     * readLayerAttrs and the assembly loop rely on.
     */
    static final int[] ATTRS = new int[] {
        android.R.attr.left,
        android.R.attr.top,
        android.R.attr.right,
        android.R.attr.bottom,
        android.R.attr.id
    };

    @Override
    public Drawable inflate(Context context, XmlPullParser parser, AttributeSet attrs) throws IOException, XmlPullParserException {
        // Items must sit exactly one level below the element the parser is on when called; deeper
        // tags are skipped.
        int innerDepth = parser.getDepth() + 1;
        int depth;
        int type;
        // NA counts items whose attributes were read, layerCount the drawables actually obtained;
        // the two must match at the end.
        int NA = 0;
        int layerCount = 0;
        int[][] padding = (int[][]) Array.newInstance(int.class, 2, ATTRS.length);
        Drawable[] layers = new Drawable[2];

        // Stops at document end or at the end tag that closes the starting element, that is an
        // END_TAG found shallower than innerDepth.
        while ((type=parser.next()) != XmlPullParser.END_DOCUMENT
            && ((depth=parser.getDepth()) >= innerDepth
                || type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            if (depth > innerDepth || !parser.getName().equals("item")) {
                continue;
            }

            int[][] paddingT = padding;
            // Example: on the third item NA is 2 and padding has 2 rows, so a new array with
            // layers.length + 1 rows, 3 here, is allocated and the old rows copied in.
            if (NA >= paddingT.length) {
                paddingT = (int[][]) Array.newInstance(int.class, layers.length + 1, ATTRS.length);
                System.arraycopy(padding, 0, paddingT, 0, padding.length);
                padding = paddingT;
            }
            readLayerAttrs(context, attrs, paddingT[NA++]);

            Drawable dr = DrawableAttrUtils.getDrawable(context, attrs);
            if (dr == null) {
                // skip text until the child tag that defines the drawable
                while ((type=parser.next()) == XmlPullParser.TEXT) {
                }
                // Anything other than a start tag after the text, such as the item's own end tag,
                // means the item defines no drawable at all.
                if (type != XmlPullParser.START_TAG) {
                    throw new XmlPullParserException(
                        parser.getPositionDescription()
                            + ": <item> SEARCH_TAG requires a 'drawable' attribute or "
                            + "child SEARCH_TAG defining a drawable");
                }
                dr = DrawableAttrUtils.inflateDrawable(context, parser, attrs);
            } else {
                // Tint applies only to drawables named by attribute; an inline child drawable is
                // used as inflated.
                ColorStateList tintList = DrawableAttrUtils.getColorStateList(context, attrs, R.attr.drawableTint);
                if (tintList != null) {
                    dr = ThemeHelper.tintDrawable(dr, tintList, DrawableAttrUtils.getTintMode(context, attrs));
                }
            }
            if (dr != null) {
                if (layerCount >= layers.length) {
                    Drawable[] t = new Drawable[layers.length + 1];
                    System.arraycopy(layers, 0, t, 0, layers.length);
                    layers = t;
                }
                layers[layerCount++] = dr;
            }
        }

        LayerDrawable drawable = null;
        // A null drawable for any item leaves layerCount below NA, so the whole result is null
        // rather than a layer list with a missing layer.
        if (layers[0] != null && layerCount == NA) {
            // Trims the spare slots so LayerDrawable receives exactly layerCount layers.
            layers = Arrays.copyOf(layers, layerCount);
            drawable = new LayerDrawable(layers);

            for (int i = 0; i < layers.length; ++i) {
                int[] j = padding[i];

                // Insets are applied only when at least one side is non-zero, and an id of 0 is
                // skipped.
                if (j[0] != 0 || j[1] != 0 || j[2] != 0 || j[3] != 0) {
                    drawable.setLayerInset(i, j[0], j[1], j[2], j[3]);
                }

                int k = padding[i][4];
                if (k != 0) {
                    drawable.setId(i, k);
                }
            }
        }

        return drawable;
    }

    /**
     * Fills dv in ATTRS order: four insets as pixel offsets, then the id resource.
     */
    static void readLayerAttrs(Context context, AttributeSet attrs, int[] dv) {
        dv[0] = DrawableAttrUtils.getDimensionPixelOffset(context, attrs, ATTRS[0]);
        dv[1] = DrawableAttrUtils.getDimensionPixelOffset(context, attrs, ATTRS[1]);
        dv[2] = DrawableAttrUtils.getDimensionPixelOffset(context, attrs, ATTRS[2]);
        dv[3] = DrawableAttrUtils.getDimensionPixelOffset(context, attrs, ATTRS[3]);
        dv[4] = DrawableAttrUtils.getResourceId(context, attrs, ATTRS[4]);
    }
}
