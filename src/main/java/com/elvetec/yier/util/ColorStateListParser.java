/*
 * Builds a ColorStateList from a color resource id. A plain color value becomes a single-color
 * list; otherwise the resource's XML file is opened, its root must be selector, and each direct
 * item child gives one color and one state set. Ids of zero or less, non-XML paths, empty
 * selectors and parse or I/O errors all yield null.
 */
package com.elvetec.yier.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.util.LinkedList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListParser {

  static ColorStateList resolveColorStateList(Context context, int colorId) {
    ColorStateList colorStateList = null;
    if (colorId > 0) {
      TypedValue value = new TypedValue();
      Resources resources = context.getResources();
      // resolveRefs true follows references, so value.type describes the final value rather than a
      // reference.
      resources.getValue(colorId, value, true);
      if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
          value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
        colorStateList =
            ColorStateList.valueOf(ThemeHelper.resolveColorRes(context, value.resourceId));
      } else {
        String path = value.string.toString();
        try {
          if (path.endsWith("xml")) {
            int c;
            XmlResourceParser xrp = context.getResources().getAssets().openXmlResourceParser(value.assetCookie, path);
            try {
            AttributeSet attrSet = Xml.asAttributeSet(xrp);
            // Skips the prolog and any text up to the root element; reaching the end of the
            // document first means the file has no element.
            while (true) {
              c = xrp.next();
              if (c == XmlPullParser.START_TAG) break;
              if (c == XmlPullParser.END_DOCUMENT) break;
            }
            if (c != XmlPullParser.START_TAG) {
              throw new XmlPullParserException("No start SEARCH_TAG found");
            }
            String name = xrp.getName();
            boolean isColor = false;
            if (name.equals("selector")) {
              isColor = true;
            }
            if (!isColor) {
              throw new XmlPullParserException(
                  xrp.getPositionDescription() + ": invalid color state list SEARCH_TAG " + name);
            }
            // attrSet is a live view of xrp, so as the parser advances it reports the attributes
            // of whichever tag is current, which is how each item's attributes are read below.
            colorStateList = parseColorStateList(context, xrp, attrSet);
            return colorStateList;
            } finally {
              xrp.close();
            }
          }
        } catch (IOException e) {
          e.printStackTrace();
        } catch (XmlPullParserException xe) {
          xe.printStackTrace();
        }
      }
    }
    return colorStateList;
  }

  private static ColorStateList parseColorStateList(Context context, XmlPullParser parser, AttributeSet attrs) throws IOException, XmlPullParserException {
    // Items are read only one level below the selector, e.g. a selector at depth 1 gives
    // innerDepth 2.
    final int innerDepth = parser.getDepth() + 1;
    int depth;
    int type;

    LinkedList<int[]> stateSetList = new LinkedList<int[]>();
    LinkedList<Integer> colorList = new LinkedList<Integer>();

    // Stops at the end of the document or at an END_TAG shallower than innerDepth, which is the
    // selector's own closing tag.
    while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
        && ((depth = parser.getDepth()) >= innerDepth || type != XmlPullParser.END_TAG)) {
      if (type != XmlPullParser.START_TAG) {
        continue;
      }

      if (depth > innerDepth || !parser.getName().equals("item")) {
        continue;
      }

      TypedArray a =
          context.obtainStyledAttributes(attrs, new int[]{android.R.attr.color});
      // 0xffff00ff is the default for getResourceId; if the color attribute is not a resource
      // reference it stays as the item's color, otherwise the id goes through
      // ThemeHelper.resolveColorRes.
      int baseColor = a.getResourceId(0, 0xffff00ff);
      if (baseColor != 0xffff00ff) {
        baseColor = ThemeHelper.resolveColorRes(context, baseColor);
      }
      a.recycle();

      a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.alpha});
      final float defaultAlphaMod = a.getFloat(0, 1.0f);
      float baseAlphaMod = defaultAlphaMod;
      a.recycle();

      // Alpha scales the existing alpha channel, e.g. alpha 0.5 on a fully opaque color gives
      // round(255 * 0.5) = 128.
      if (baseAlphaMod != 1.0f) {
        final float alphaMod = baseAlphaMod;
        final int baseAlpha = Color.alpha(baseColor);
        baseColor = ColorUtils.setAlphaComponent(baseColor, Math.round(baseAlpha * alphaMod));
      }

      colorList.add(baseColor);
      stateSetList.add(extractStateSet(attrs));
    }

    ColorStateList colorStateList;
    // An empty selector gives null instead of an empty list.
    if (stateSetList.size() > 0 && stateSetList.size() == colorList.size()) {
      int[] colors = new int[colorList.size()];
      for (int i = 0; i < colorList.size(); i++) {
        colors[i] = colorList.get(i);
      }
      int[][] stateSet = stateSetList.toArray(new int[stateSetList.size()][]);
      colorStateList = new ColorStateList(stateSet, colors);
    } else {
      colorStateList = null;
    }
    return colorStateList;
  }

  private static int[] extractStateSet(AttributeSet attrs) {
    int j = 0;
    final int count = attrs.getAttributeCount();
    int[] states = new int[count];
    for (int i = 0; i < count; i++) {
      // Attributes without a framework resource id, and the color and alpha attributes, are not
      // states.
      final int stateResId = attrs.getAttributeNameResource(i);
      switch (stateResId) {
        case 0:
          break;
        case android.R.attr.alpha:
        case android.R.attr.color:
          break;
        default:
          final boolean stateValue = attrs.getAttributeBooleanValue(i, false);
          // A true state is stored as its id and a false one as the negated id, e.g.
          // state_pressed=true and state_enabled=false give {pressed, -enabled}.
          states[j++] = stateValue ? stateResId : -stateResId;
      }
    }
    // Cuts the array to the j entries filled, dropping slots left by skipped attributes.
    states = StateSet.trimStateSet(states, j);
    return states;
  }
}
