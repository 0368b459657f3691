/*
 * Builds the body for placing one order at a shop: the shop id, a comment text and a list of
 * items, each with a count and an optional promotion. Items are ItemsBean values built through
 * their constructor, because skuId and count are private. The whole object parcels shopId,
 * shippingAddressId, comments and items in that order, and the Parcel constructor reads them back
 * the same way.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostOrder implements Parcelable {


    @SerializedName("shopId")
    public int shopId;
    /**
     * Marked deprecated and private, with no setter in this class, so it stays 0 unless Gson or a
     * Parcel fills it. It is still serialized and parcelled. PostOrders carries its own
     * shippingAddressId for a whole batch of orders.
     */
    @Deprecated
    @SerializedName("shippingAddressId")
    private int shippingAddressId;
    @SerializedName("comments")
    public String comments;
    @SerializedName("items")
    public List<ItemsBean> items;


    public PostOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.shopId);
        dest.writeInt(this.shippingAddressId);
        dest.writeString(this.comments);
        dest.writeTypedList(this.items);
    }

    protected PostOrder(Parcel in) {
        this.shopId = in.readInt();
        this.shippingAddressId = in.readInt();
        this.comments = in.readString();
        // Each item is rebuilt through ItemsBean.CREATOR, and a null items list comes back as
        // null.
        this.items = in.createTypedArrayList(ItemsBean.CREATOR);
    }

    public static final Creator<PostOrder> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new PostOrder(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new PostOrder[size];
        }
    };

    /**
     * One line of the order: a SKU id, a count and a promotion id that may be null. It is
     * parcelled as two ints followed by a string.
     */
    public static class ItemsBean implements Parcelable {
        @SerializedName("skuId")
        private int skuId;
        @SerializedName("count")
        private int count;
        @SerializedName("promotionId")
        public String promotionId;

        /**
         * This constructor is the only way outside code sets skuId and count. The values are
         * stored exactly as given.
         */
        public ItemsBean(int skuId, int count, String promotionId) {
            this.skuId = skuId;
            this.count = count;
            this.promotionId = promotionId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.skuId);
            dest.writeInt(this.count);
            dest.writeString(this.promotionId);
        }

        /**
         * Reads skuId, count and promotionId in the same order writeToParcel wrote them.
         */
        protected ItemsBean(Parcel in) {
            this.skuId = in.readInt();
            this.count = in.readInt();
            this.promotionId = in.readString();
        }

        public static final Creator<ItemsBean> CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel source) {
                return new ItemsBean(source);
            }

            @Override
            public Object[] newArray(int size) {
                return new ItemsBean[size];
            }
        };
    }
}
