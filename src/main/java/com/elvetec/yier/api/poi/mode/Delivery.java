/*
 * Shipping details for an order: carrier name, tracking number, a checked flag held as an int,
 * creation time and the latest trace, mapped from JSON and Parcelable.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Delivery implements Parcelable {


    /**
     * vendorName : 物流公司
     * expressNo : 运单号
     * checked : 是否已检查物流
     * lastTrace : 最新物流信息
     */

    @SerializedName("checked")
    private int checked;
    @SerializedName("vendorName")
    public String vendorName;
    @SerializedName("expressNo")
    public String expressNo;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("lastTrace")
    public LastTraceBean lastTrace;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the five values in declaration order, and the Parcel constructor reads them back
        // in the same order. lastTrace goes through writeParcelable, so LastTraceBean's class
        // loader is needed on read.
        dest.writeInt(this.checked);
        dest.writeString(this.vendorName);
        dest.writeString(this.expressNo);
        dest.writeString(this.createdAt);
        dest.writeParcelable(this.lastTrace, flags);
    }

    public Delivery() {
    }

    protected Delivery(Parcel in) {
        this.checked = in.readInt();
        this.vendorName = in.readString();
        this.expressNo = in.readString();
        this.createdAt = in.readString();
        this.lastTrace = in.readParcelable(LastTraceBean.class.getClassLoader());
    }

    public static final Creator<Delivery> CREATOR = new Creator<Delivery>() {
        @Override
        public Delivery createFromParcel(Parcel source) {
            return new Delivery(source);
        }

        @Override
        public Delivery[] newArray(int size) {
            return new Delivery[size];
        }
    };
}
