/*
 * Carries one trace entry from JSON, made of a content text and a time string, plus an int type.
 * It parcels them in content, time, type order.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LastTraceBean implements Parcelable {

    @SerializedName("content")
    public String content;
    @SerializedName("time")
    public String time;
    /**
     * Has no SerializedName, so Gson maps it under the field name itself. When that key is absent
     * the value stays 0.
     */
    public int type;

    public LastTraceBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.time);
        dest.writeInt(this.type);
    }

    protected LastTraceBean(Parcel in) {
        this.content = in.readString();
        this.time = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<LastTraceBean> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new LastTraceBean(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new LastTraceBean[size];
        }
    };
}
