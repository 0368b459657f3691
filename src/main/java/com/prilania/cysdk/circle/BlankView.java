/*
 * A View subclass that adds nothing beyond its Context constructor.
 */
package com.prilania.cysdk.circle;

import android.content.Context;
import android.view.View;

public final class BlankView extends View {
    public BlankView(Context context) {
        super(context);
    }
}
