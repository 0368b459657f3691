/*
 * Models an after-sale record: status, remark, content, refund amount, creation time, order id,
 * the order's items, the shop, paging info and a list of entries, all read from JSON by key. It is
 * Parcelable, so writeToParcel and the Parcel constructor move the same twelve values in one fixed
 * sequence. Nested values reuse the CREATORs or class loaders of DetailOrder.ItemsBean, ShopBean,
 * PageBean and AfterSaleBean.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.PageBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AfterSaleDetail implements Parcelable {

    /**
     * id
     * status
     * remark
     * content
     * userAction : 同 status
     * refundAmount
     * createdAt
     * orderId
     * orderItems
     * shop: 商户信息
     * page: 分页信息
     */

    @SerializedName("id")
    public int id;
    @SerializedName("status")
    public String status;
    @SerializedName("remark")
    public String remark;
    @SerializedName("content")
    public String content;
    @SerializedName("userAction")
    public String userAction;
    @SerializedName("refundAmount")
    public String refundAmount;
    @SerializedName("createdAt")
    public String createdAt;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("orderItems")
    public List<DetailOrder.ItemsBean> orderItems;
    @SerializedName("shop")
    public ShopBean shop;
    @SerializedName("page")
    public PageBean page;
    /**
     * Entries of this record, each an AfterSaleBean with content, owner, createdAt and type; kept
     * apart from orderItems, which hold the order's goods.
     */
    @SerializedName("items")
    public List<AfterSaleBean> items;

    public AfterSaleDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is not the declaration order: status is followed by userAction, content,
        // then remark. The Parcel constructor reads in exactly this sequence, so changing one side
        // without the other puts strings into the wrong fields.
        dest.writeInt(this.id);
        dest.writeString(this.status);
        dest.writeString(this.userAction);
        dest.writeString(this.content);
        dest.writeString(this.remark);
        dest.writeString(this.refundAmount);
        dest.writeString(this.createdAt);
        dest.writeString(this.orderId);
        // writeTypedList stores the list size, or -1 for a null list, so createTypedArrayList can
        // rebuild the list with the ItemsBean CREATOR.
        dest.writeTypedList(this.orderItems);
        // writeParcelable stores the class name ahead of the object, which is why the reader
        // passes the ShopBean and PageBean class loaders.
        dest.writeParcelable(this.shop, flags);
        dest.writeParcelable(this.page, flags);
        dest.writeTypedList(this.items);
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel; lists come back as new
     * ArrayLists, and a list written as null is read back as null.
     */
    protected AfterSaleDetail(Parcel in) {
        this.id = in.readInt();
        this.status = in.readString();
        this.userAction = in.readString();
        this.content = in.readString();
        this.remark = in.readString();
        this.refundAmount = in.readString();
        this.createdAt = in.readString();
        this.orderId = in.readString();
        this.orderItems = in.createTypedArrayList(DetailOrder.ItemsBean.CREATOR);
        this.shop = in.readParcelable(ShopBean.class.getClassLoader());
        this.page = in.readParcelable(PageBean.class.getClassLoader());
        this.items = in.createTypedArrayList(AfterSaleBean.CREATOR);
    }

    public static final Creator<AfterSaleDetail> CREATOR = new Creator<AfterSaleDetail>() {
        @Override
        public AfterSaleDetail createFromParcel(Parcel source) {
            return new AfterSaleDetail(source);
        }

        @Override
        public AfterSaleDetail[] newArray(int size) {
            return new AfterSaleDetail[size];
        }
    };

    /**
     * One entry of items; its four strings are parceled in declaration order, and the constructor
     * reads them in that same order.
     */
    public static class AfterSaleBean implements Parcelable {

        /**
         * content
         * owner
         * createdAt
         */
        @SerializedName("content")
        public String content;
        @SerializedName("owner")
        public String owner;
        @SerializedName("createdAt")
        public String createdAt;
        public String type;

        public AfterSaleBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.owner);
            dest.writeString(this.createdAt);
            dest.writeString(this.type);
        }

        protected AfterSaleBean(Parcel in) {
            this.content = in.readString();
            this.owner = in.readString();
            this.createdAt = in.readString();
            this.type = in.readString();
        }

        public static final Creator<AfterSaleBean> CREATOR = new Creator<AfterSaleBean>() {
            @Override
            public AfterSaleBean createFromParcel(Parcel source) {
                return new AfterSaleBean(source);
            }

            @Override
            public AfterSaleBean[] newArray(int size) {
                return new AfterSaleBean[size];
            }
        };
    }
}
