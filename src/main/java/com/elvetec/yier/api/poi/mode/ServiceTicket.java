/*
 * Ticket record that Gson parses and that is passed between Android components as a Parcelable: an
 * int id, a status, a user action and a nested latest item. In the parcel, userAction comes before
 * latestItem, which differs from the declaration order. The write and read methods must match each
 * other, not the declarations.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceTicket implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("status")
    public String status;
    @SerializedName("latestItem")
    public LatestItemBean latestItem;
    @SerializedName("userAction")
    public String userAction;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is a primitive, so a ticket whose JSON has no id keeps the default 0.
        dest.writeInt(this.id);
        dest.writeString(this.status);
        dest.writeString(this.userAction);
        // The nested item is written last, and the constructor reads it last using
        // LatestItemBean's class loader; a null item comes back as null.
        dest.writeParcelable(this.latestItem, flags);
    }

    public ServiceTicket() {
    }

    protected ServiceTicket(Parcel in) {
        this.id = in.readInt();
        this.status = in.readString();
        this.userAction = in.readString();
        this.latestItem = in.readParcelable(LatestItemBean.class.getClassLoader());
    }

    public static final Creator<ServiceTicket> CREATOR = new Creator<ServiceTicket>() {
        @Override
        public ServiceTicket createFromParcel(Parcel source) {return new ServiceTicket(source);}

        @Override
        public ServiceTicket[] newArray(int size) {return new ServiceTicket[size];}
    };

    /**
     * Latest entry on a ticket: its content and creation time as raw strings, parceled as two
     * strings in that order.
     */
    public static class LatestItemBean implements Parcelable {
        @SerializedName("content")
        public String content;
        @SerializedName("createdAt")
        public String createdAt;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.createdAt);
        }

        public LatestItemBean() {
        }

        protected LatestItemBean(Parcel in) {
            this.content = in.readString();
            this.createdAt = in.readString();
        }

        public static final Creator<LatestItemBean> CREATOR = new Creator<LatestItemBean>() {
            @Override
            public LatestItemBean createFromParcel(Parcel source) {return new LatestItemBean(source);}

            @Override
            public LatestItemBean[] newArray(int size) {return new LatestItemBean[size];}
        };
    }
}
