/*
 * Holds a tint color list and blend mode, each flagged as set or not.
 */
package com.elvetec.yier.util;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintInfo {
    public boolean mHasTintList;
    public ColorStateList mTintList;

    public boolean mHasTintMode;
    public PorterDuff.Mode mTintMode;
}
