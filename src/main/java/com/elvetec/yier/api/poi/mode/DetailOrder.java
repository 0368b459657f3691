/*
 * Models one order with its shop, shipping address, string amounts, timestamps, line items,
 * payment, delivery and service ticket, all mapped from JSON by key. DetailOrder and its nested
 * ItemsBean are both Parcelable, so orders can be passed between Android components. Each
 * writeToParcel must stay in step with its Parcel constructor. ItemsBean also implements
 * Selectable, keeping a selected flag and a sortOrder that have no SerializedName annotation but
 * survive parceling.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.api.product.mode.Promotion;
import com.elvetec.yier.api.usercenter.mode.Address;
import com.elvetec.yier.view.recycler.selection.Selectable;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailOrder implements Parcelable {

    /**
     * id
     * userId
     * status
     * shop : 商户
     * delivery: 物流（单号、物流公司）
     * payment: 付款信息
     * serviceTicket: 服务券
     * shippingAddress : 收货地址
     * brief
     * createdAt
     * completedAt
     * closedAt
     * totalPrice
     * freight
     * discount
     * orderAmount
     * items : 订单商品
     */
    @SerializedName("id")
    public String id;
    /**
     * userId, brief, completedAt, closedAt and payment are private with no getter shown, yet they
     * are still read from JSON and parceled.
     */
    @SerializedName("userId")
    private int userId;
    @SerializedName("status")
    public String status;
    @SerializedName("shop")
    public ShopBean shop;
    @SerializedName("shippingAddress")
    public Address.AddressBean shippingAddress;
    @SerializedName("brief")
    private String brief;
    @SerializedName("createdAt")
    public String createdAt;
    @SerializedName("completedAt")
    private String completedAt;
    @SerializedName("closedAt")
    private String closedAt;
    /**
     * Money values are strings, so any arithmetic on totalPrice, freight, discount or orderAmount
     * must parse them first.
     */
    @SerializedName("totalPrice")
    public String totalPrice;
    @SerializedName("freight")
    public String freight;
    @SerializedName("discount")
    public String discount;
    @SerializedName("orderAmount")
    public String orderAmount;
    @SerializedName("comments")
    public String comments;
    @SerializedName("items")
    public List<ItemsBean> items;
    @SerializedName("payment")
    private PayInfo payment;
    @SerializedName("delivery")
    public Delivery delivery;
    @SerializedName("serviceTicket")
    public ServiceTicket serviceTicket;

    /**
     * Final getters over public fields; subclasses cannot override them.
     */
    public final String getId() {
        return id;
    }

    public final String getStatus() {
        return status;
    }

    public final List<ItemsBean> getItems() {
        return items;
    }

    public DetailOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is id, status, userId, shop, shippingAddress, totalPrice, freight,
        // orderAmount, comments, brief, the three timestamps, items, payment, delivery,
        // serviceTicket and finally discount. The constructor reads in exactly this order, so a
        // new field must be added at the same spot on both sides.
        dest.writeString(this.id);
        dest.writeString(this.status);
        dest.writeInt(this.userId);
        dest.writeParcelable(this.shop, flags);
        dest.writeParcelable(this.shippingAddress, flags);
        dest.writeString(this.totalPrice);
        dest.writeString(this.freight);
        dest.writeString(this.orderAmount);
        dest.writeString(this.comments);
        dest.writeString(this.brief);
        dest.writeString(this.createdAt);
        dest.writeString(this.completedAt);
        dest.writeString(this.closedAt);
        // writeTypedList stores a count, or -1 for null, followed by each ItemsBean's own
        // writeToParcel output.
        dest.writeTypedList(this.items);
        dest.writeParcelable(this.payment, flags);
        dest.writeParcelable(this.delivery, flags);
        dest.writeParcelable(this.serviceTicket, flags);
        // discount is written last even though it is declared among the money fields, and the
        // constructor reads it last to match.
        dest.writeString(this.discount);
    }

    protected DetailOrder(Parcel in) {
        this.id = in.readString();
        this.status = in.readString();
        this.userId = in.readInt();
        this.shop = in.readParcelable(ShopBean.class.getClassLoader());
        this.shippingAddress = in.readParcelable(Address.AddressBean.class.getClassLoader());
        this.totalPrice = in.readString();
        this.freight = in.readString();
        this.orderAmount = in.readString();
        this.comments = in.readString();
        this.brief = in.readString();
        this.createdAt = in.readString();
        this.completedAt = in.readString();
        this.closedAt = in.readString();
        this.items = in.createTypedArrayList(ItemsBean.CREATOR);
        this.payment = in.readParcelable(PayInfo.class.getClassLoader());
        this.delivery = in.readParcelable(Delivery.class.getClassLoader());
        this.serviceTicket = in.readParcelable(ServiceTicket.class.getClassLoader());
        this.discount = in.readString();
    }

    public static final Creator<DetailOrder> CREATOR = new Creator<DetailOrder>() {
        @Override
        public DetailOrder createFromParcel(Parcel source) {
            return new DetailOrder(source);
        }

        @Override
        public DetailOrder[] newArray(int size) {
            return new DetailOrder[size];
        }
    };


    /**
     * One order line: product, price, count, options, discount, promotion, cover image and a
     * remain integer from JSON, plus a selection state and sort position exposed through
     * Selectable.
     */
    public static class ItemsBean implements Parcelable, Selectable {
        /**
         * id
         * product : 商品
         * promotion : 促销
         * price
         * discount
         * remain
         * coverImage
         * count
         */
        @SerializedName("id")
        public String id;
        @SerializedName("product")
        public Prodcut product;
        @SerializedName("price")
        public String price;
        @SerializedName("count")
        public int count;
        @SerializedName("options")
        public List<String> options;//商品规格
        @SerializedName("discount")
        public String discount;
        @SerializedName("promotion")
        public Promotion promotion;
        @SerializedName("coverImage")
        public String coverImage;
        @SerializedName("remain")
        public int remain;

        public final Prodcut getProduct() {
            return product;
        }

        public final String getPrice() {
            return price;
        }

        public final int getCount() {
            return count;
        }

        /**
         * setCount changes count in place and accepts any int, including zero or a negative value;
         * the new count is parceled with the item.
         */
        public final void setCount(int number) {
            this.count = number;
        }

        public final List<String> getOptions() {
            return options;
        }

        /**
         * isSelected and setSelected implement Selectable over the public selected field, which
         * starts false for a new ItemsBean.
         */
        @Override
        public final boolean isSelected() {
            return selected;
        }

        @Override
        public final void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean selected;

        public ItemsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeParcelable(this.product, flags);
            dest.writeString(this.price);
            dest.writeInt(this.count);
            dest.writeStringList(this.options);
            dest.writeString(this.discount);
            dest.writeParcelable(this.promotion, flags);
            dest.writeString(this.coverImage);
            dest.writeInt(this.remain);
            // selected is stored as one byte, 1 or 0, and the constructor treats any nonzero byte
            // as true.
            dest.writeByte(selected ? (byte) 1 : (byte) 0);
            // sortOrder is written last, and the constructor reads it last, after selected.
            dest.writeInt(this.sortOrder);
        }

        /**
         * Reads the fields in the order writeToParcel wrote them; product and promotion need their
         * own classes' loaders.
         */
        protected ItemsBean(Parcel in) {
            this.id = in.readString();
            this.product = in.readParcelable(Prodcut.class.getClassLoader());
            this.price = in.readString();
            this.count = in.readInt();
            this.options = in.createStringArrayList();
            this.discount = in.readString();
            this.promotion = in.readParcelable(Promotion.class.getClassLoader());
            this.coverImage = in.readString();
            this.remain = in.readInt();
            this.selected = in.readByte() != 0;
            this.sortOrder = in.readInt();
        }

        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel source) {
                return new ItemsBean(source);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };

        /**
         * Declared after CREATOR but still an instance field; it defaults to 0 and is kept across
         * parceling.
         */
        public int sortOrder;
    }
}
