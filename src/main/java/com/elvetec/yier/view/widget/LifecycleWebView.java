package com.elvetec.yier.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * Base of the app's X5 web views; subclasses pause and resume it with their screen.
 */
public class LifecycleWebView extends WebView {
    public LifecycleWebView(Context context) {
        super(context);
    }

    public LifecycleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LifecycleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
