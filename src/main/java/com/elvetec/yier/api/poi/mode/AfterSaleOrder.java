/*
 * Carries an order id, content, remark and a list of DetailOrder.ItemsBean, mapped by JSON key and
 * made Parcelable so it can be passed between Android components.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AfterSaleOrder implements Parcelable {

    /**
     * orderId
     * content
     * remark
     * orderItems
     */
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("content")
    public String content;
    @SerializedName("remark")
    public String remark;
    @SerializedName("orderItems")
    public List<DetailOrder.ItemsBean> orderItems;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the three strings, then the item list; the Parcel constructor reads the same four
        // values in the same order.
        dest.writeString(this.orderId);
        dest.writeString(this.content);
        dest.writeString(this.remark);
        dest.writeTypedList(this.orderItems);
    }

    public AfterSaleOrder() {
    }

    protected AfterSaleOrder(Parcel in) {
        this.orderId = in.readString();
        this.content = in.readString();
        this.remark = in.readString();
        // Items are rebuilt with the ItemsBean CREATOR, so each keeps the selected flag and
        // sortOrder it was parceled with.
        this.orderItems = in.createTypedArrayList(DetailOrder.ItemsBean.CREATOR);
    }

    public static final Creator<AfterSaleOrder> CREATOR = new Creator<AfterSaleOrder>() {
        @Override
        public AfterSaleOrder createFromParcel(Parcel source) {
            return new AfterSaleOrder(source);
        }

        @Override
        public AfterSaleOrder[] newArray(int size) {
            return new AfterSaleOrder[size];
        }
    };
}
