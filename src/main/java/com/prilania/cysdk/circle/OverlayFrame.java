/*
 * A FrameLayout that both rule dialogs use as the outer wrapper for their inflated layouts.
 */
package com.prilania.cysdk.circle;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 辅助类
 */
public final class OverlayFrame extends FrameLayout {

    public OverlayFrame(Context context) {
        super(context);
    }
}
