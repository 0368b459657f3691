/*
 * A FrameLayout that keeps the Context it was built with in a public field for callers to read.
 */
package com.prilania.cysdk.circle;

import android.content.Context;
import android.widget.FrameLayout;

public class ContextFrameLayout extends FrameLayout {
    public Context context;

    public ContextFrameLayout(Context theContext) {
        super(theContext);
        this.context = theContext;
    }

}
