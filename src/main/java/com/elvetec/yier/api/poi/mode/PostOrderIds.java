/*
 * Wraps a list of order id strings under the JSON key orderIds and parcels it as a string list.
 * createStringArrayList returns null for a list written as null, so null and empty stay distinct
 * after a round trip.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostOrderIds implements Parcelable {

    @SerializedName("orderIds")
    public List<String> orderIds;

    public PostOrderIds() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.orderIds);
    }

    protected PostOrderIds(Parcel in) {
        this.orderIds = in.createStringArrayList();
    }

    public static final Creator<PostOrderIds> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new PostOrderIds(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new PostOrderIds[size];
        }
    };
}
