/*
 * Wraps a JSON orders array of DetailOrder and makes the whole list Parcelable.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailOrderList implements Parcelable {


    /**
     * orders : 订单列表
     */

    @SerializedName("orders")
    public List<DetailOrder> orders;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each order, with its items, is written by DetailOrder.writeToParcel through
        // writeTypedList, and a null list is stored as -1.
        dest.writeTypedList(this.orders);
    }

    public DetailOrderList() {
    }

    protected DetailOrderList(Parcel in) {
        // Rebuilds each order with DetailOrder.CREATOR; a list written as null comes back as null.
        this.orders = in.createTypedArrayList(DetailOrder.CREATOR);
    }

    public static final Creator<DetailOrderList> CREATOR = new Creator<DetailOrderList>() {
        @Override
        public DetailOrderList createFromParcel(Parcel source) {
            return new DetailOrderList(source);
        }

        @Override
        public DetailOrderList[] newArray(int size) {
            return new DetailOrderList[size];
        }
    };
}
