/*
 * Express record with a vendor name, an express number and a list of LastTraceBean trace entries,
 * parsed by Gson and parceled. The two strings come first in the parcel and the list comes last,
 * and the constructor reads them back in that order.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Traces implements Parcelable {
    @SerializedName("vendorName")
    public String vendorName;
    @SerializedName("expressNo")
    public String expressNo;
    @SerializedName("traces")
    public List<LastTraceBean> traces;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vendorName);
        dest.writeString(this.expressNo);
        // writeTypedList writes a null marker for a null list, and createTypedArrayList turns that
        // marker back into null, so the list's null state survives the round trip.
        dest.writeTypedList(this.traces);
    }

    public Traces() {
    }

    protected Traces(Parcel in) {
        this.vendorName = in.readString();
        this.expressNo = in.readString();
        this.traces = in.createTypedArrayList(LastTraceBean.CREATOR);
    }

    public static final Creator<Traces> CREATOR = new Creator<Traces>() {
        @Override
        public Traces createFromParcel(Parcel source) {return new Traces(source);}

        @Override
        public Traces[] newArray(int size) {return new Traces[size];}
    };
}
