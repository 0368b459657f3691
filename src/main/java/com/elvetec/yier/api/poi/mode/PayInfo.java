/*
 * Holds a payment record of id, channel, transaction number and payment time, all strings from
 * JSON. Every field is private with no accessor in this class, so values arrive only through Gson
 * or the Parcel constructor. That constructor reads them back in the id, channel, transactionNo,
 * paidAt order that writeToParcel uses.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayInfo implements Parcelable {


    @SerializedName("id")
    private String id;
    @SerializedName("channel")
    private String channel;
    @SerializedName("transactionNo")
    private String transactionNo;
    @SerializedName("paidAt")
    private String paidAt;

    public PayInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.channel);
        dest.writeString(this.transactionNo);
        dest.writeString(this.paidAt);
    }

    protected PayInfo(Parcel in) {
        this.id = in.readString();
        this.channel = in.readString();
        this.transactionNo = in.readString();
        this.paidAt = in.readString();
    }

    public static final Creator<PayInfo> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new PayInfo(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new PayInfo[size];
        }
    };
}
