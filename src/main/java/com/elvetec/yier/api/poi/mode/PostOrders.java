/*
 * Groups several PostOrder entries under one shipping address id for a single request body. The
 * address id is parcelled before the orders. Each order is rebuilt through PostOrder.CREATOR,
 * which in turn rebuilds its own ItemsBean list.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostOrders implements Parcelable {

    @SerializedName("shippingAddressId")
    public int shippingAddressId;
    @SerializedName("orders")
    public List<PostOrder> orders;

    public PostOrders() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shippingAddressId);
        dest.writeTypedList(this.orders);
    }

    /**
     * The int is read first because writeToParcel wrote it first. Reading the list first would
     * misread the address id as list data.
     */
    protected PostOrders(Parcel in) {
        this.shippingAddressId = in.readInt();
        this.orders = in.createTypedArrayList(PostOrder.CREATOR);
    }

    public static final Creator<PostOrders> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new PostOrders(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new PostOrders[size];
        }
    };
}
