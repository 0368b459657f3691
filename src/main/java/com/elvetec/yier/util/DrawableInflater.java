package com.elvetec.yier.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Declares a callback that builds a Drawable from an XML pull parser and its attribute set,
 * passing parse and I/O failures to the caller.
 */
interface DrawableInflater {
    Drawable inflate(Context context, XmlPullParser xmlPullParser, AttributeSet attributeSet) throws IOException, XmlPullParserException;
}
