/*
 * A Parcelable.Creator that rebuilds ScreenshotParcelable objects through their Parcel constructor
 * and allocates typed arrays of the requested size.
 */
package com.prilania.cysdk.beans;

import android.os.Parcel;
import android.os.Parcelable;

public final class ScreenshotParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ScreenshotParcelable(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ScreenshotParcelable[i];
    }
}
