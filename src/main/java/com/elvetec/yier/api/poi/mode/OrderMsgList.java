/*
 * One page of order messages together with an unread total from the server. totalUnread is read
 * straight from JSON and is not computed from the isRead flags in list, so it can differ from what
 * the current page contains.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.PageBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderMsgList implements Parcelable {

    @SerializedName("page")
    public PageBean page;
    @SerializedName("totalUnread")
    public int totalUnread;
    @SerializedName("list")
    public List<OrderMsg> list;

    public OrderMsgList() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is page, totalUnread, list, and the Parcel constructor reads them the same
        // way. Inserting a field on one side only would make the int read consume list data.
        dest.writeParcelable(this.page, flags);
        dest.writeInt(this.totalUnread);
        dest.writeTypedList(this.list);
    }

    protected OrderMsgList(Parcel in) {
        this.page = in.readParcelable(PageBean.class.getClassLoader());
        this.totalUnread = in.readInt();
        this.list = in.createTypedArrayList(OrderMsg.CREATOR);
    }

    public static final Creator<OrderMsgList> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new OrderMsgList(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new OrderMsgList[size];
        }
    };
}
