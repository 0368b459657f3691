package com.elvetec.yier.api.usercenter.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 积分记录: type "accumulation" adds the points, any other type spends them.
 */
public class MemberPoint implements Parcelable {

    @SerializedName("createdAt")
    public String createdAt;
    @SerializedName("points")
    public int points;
    @SerializedName("remark")
    public String remark;
    @SerializedName("type")
    public String type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createdAt);
        dest.writeInt(this.points);
        dest.writeString(this.remark);
        dest.writeString(this.type);
    }

    public MemberPoint() {
    }

    protected MemberPoint(Parcel in) {
        this.createdAt = in.readString();
        this.points = in.readInt();
        this.remark = in.readString();
        this.type = in.readString();
    }

    public static final Creator<MemberPoint> CREATOR = new Creator<MemberPoint>() {
        @Override
        public final MemberPoint createFromParcel(Parcel source) {
            return new MemberPoint(source);
        }

        @Override
        public final MemberPoint[] newArray(int size) {
            return new MemberPoint[size];
        }
    };
}
