/*
 * Pairs paging data with a list of DetailOrder objects for one page of orders. The page is
 * parcelled first and the list second, and the constructor reads them back in that order. Each
 * order is rebuilt through DetailOrder.CREATOR, and a null list comes back as null instead of
 * empty.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.PageBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderList implements Parcelable {

    @SerializedName("page")
    public PageBean page;
    @SerializedName("list")
    public List<DetailOrder> list;

    public OrderList() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.page, flags);
        dest.writeTypedList(this.list);
    }

    protected OrderList(Parcel in) {
        this.page = in.readParcelable(PageBean.class.getClassLoader());
        this.list = in.createTypedArrayList(DetailOrder.CREATOR);
    }

    public static final Creator<OrderList> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new OrderList(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new OrderList[size];
        }
    };
}
