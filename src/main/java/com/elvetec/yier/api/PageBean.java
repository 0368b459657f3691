/*
 * Paging position that Gson fills and that crosses a Parcel as two ints, current then total.
 */
package com.elvetec.yier.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Page对象
 *
 */
public class PageBean implements Parcelable {

    @SerializedName("current")
    public int current;
    @SerializedName("total")
    public int total;

    public final int getCurrent() {
        return current;
    }

    public final int getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The protected Parcel constructor reads these back in the same order, current first.
        dest.writeInt(this.current);
        dest.writeInt(this.total);
    }

    /**
     * Lets code create an empty page directly; the Parcel constructor is used only through
     * CREATOR.
     */
    public PageBean() {
    }

    protected PageBean(Parcel in) {
        this.current = in.readInt();
        this.total = in.readInt();
    }

    /**
     * Android finds this field by name to unparcel PageBean, so it must stay public static and
     * named CREATOR.
     */
    public static final Creator<PageBean> CREATOR = new Creator<PageBean>() {
        @Override
        public final PageBean createFromParcel(Parcel source) {
            return new PageBean(source);
        }

        @Override
        public final PageBean[] newArray(int size) {
            return new PageBean[size];
        }
    };
}
