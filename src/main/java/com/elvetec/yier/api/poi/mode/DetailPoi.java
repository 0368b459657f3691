/*
 * Holds one point of interest decoded from JSON by Gson through the SerializedName keys, and lets
 * it travel between Android components as a Parcel. Nested values are themselves Parcelable:
 * coordinate, panorama, shop, campaigns, current campaign, comment and content items. Each one is
 * written and rebuilt through its own writeToParcel and CREATOR, so the whole object graph is
 * flattened in one pass. writeToParcel and the Parcel constructor must visit the fields in exactly
 * the same sequence, which is not the declaration order. A Parcel carries no field names, so one
 * skipped or swapped read shifts every value after it.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.usercenter.mode.Comment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailPoi implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("tags")
    public List<String> tags;
    @SerializedName("category")
    private String category;
    @SerializedName("name")
    public String name;
    @SerializedName("logoImage")
    public String logoImage;
    @SerializedName("titleImage")
    public String titleImage;
    @SerializedName("businessHour")
    public String businessHour;
    @SerializedName("address")
    public String address;
    @SerializedName("tel")
    public String tel;
    @SerializedName("brief")
    public String brief;
    @SerializedName("text")
    private String text;
    @SerializedName("shareUrl")
    private String shareUrl;
    @SerializedName("titlePano")
    public PanoBean titlePano;
    @SerializedName("isInWishes")
    public boolean isInWishes;
    @SerializedName("content")
    public List<ContentBean> contentList;
    @SerializedName("shop")
    public ShopBean shop;
    @SerializedName("hasShop")
    public boolean hasShop;
    /**
     * Starts at -1. The class has a no-argument constructor, which Gson uses to build instances,
     * so a response without a contentId key leaves -1 instead of 0.
     */
    @SerializedName("contentId")
    public int contentId = -1;
    @SerializedName("campaigns")
    public List<Campaign> campaigns;
    @SerializedName("currentCampaign")
    public Campaign currentCampaign;
    @SerializedName("viewCount")
    public String viewCount;
    @SerializedName("member")
    public int member;
    @SerializedName("comment")
    public Comment comment;
    @SerializedName("coordinate")
    public CordinateBean coordinate;
    @SerializedName("recommendedReason")
    public String recommendedReason;
    @SerializedName("badge")
    public String badge;

    /**
     * A longitude and latitude as doubles, plus a distance kept as text. All three are parcelled
     * in lng, lat, distance order and read back in that same order.
     */
    public static class CordinateBean implements Parcelable {
        @SerializedName("lng")
        public double lng;
        @SerializedName("lat")
        public double lat;
        @SerializedName("distance")
        public String distance;

        public CordinateBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.lng);
            dest.writeDouble(this.lat);
            dest.writeString(this.distance);
        }

        protected CordinateBean(Parcel in) {
            this.lng = in.readDouble();
            this.lat = in.readDouble();
            this.distance = in.readString();
        }

        /**
         * Android calls this to rebuild a coordinate. createFromParcel hands the Parcel to the
         * protected constructor, and newArray sizes a typed array for list reads.
         */
        public static final Creator<CordinateBean> CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel source) {
                return new CordinateBean(source);
            }

            @Override
            public Object[] newArray(int size) {
                return new CordinateBean[size];
            }
        };
    }

    /**
     * Used by Gson and by callers building an instance by hand. Every field keeps its Java default
     * except contentId.
     */
    public DetailPoi() {

    }

    /**
     * Reads fields back in the exact order writeToParcel wrote them. readParcelable gets each
     * nested class's loader so it can find that type's CREATOR, and it returns null where null was
     * written.
     */
    protected DetailPoi(Parcel in) {
        this.id = in.readInt();
        this.category = in.readString();
        this.name = in.readString();
        this.logoImage = in.readString();
        this.titleImage = in.readString();
        this.businessHour = in.readString();
        this.address = in.readString();
        this.coordinate = in.readParcelable(CordinateBean.class.getClassLoader());
        this.tel = in.readString();
        // createStringArrayList and createTypedArrayList return null when the written list was
        // null, so tags, contentList and campaigns keep null apart from empty across the round
        // trip.
        this.tags = in.createStringArrayList();
        this.brief = in.readString();
        this.text = in.readString();
        this.shareUrl = in.readString();
        this.titlePano = in.readParcelable(PanoBean.class.getClassLoader());
        // Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        this.isInWishes = in.readByte() != 0;
        this.contentList = in.createTypedArrayList(ContentBean.CREATOR);
        this.shop = in.readParcelable(ShopBean.class.getClassLoader());
        this.hasShop = in.readByte() != 0;
        this.contentId = in.readInt();
        this.campaigns = in.createTypedArrayList(Campaign.CREATOR);
        this.currentCampaign = in.readParcelable(Campaign.class.getClassLoader());
        this.viewCount = in.readString();
        this.member = in.readInt();
        this.comment = in.readParcelable(Comment.class.getClassLoader());
        this.recommendedReason = in.readString();
        this.badge = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.category);
        dest.writeString(this.name);
        dest.writeString(this.logoImage);
        dest.writeString(this.titleImage);
        dest.writeString(this.businessHour);
        dest.writeString(this.address);
        // writeParcelable records the concrete class name before the object's data, or a null
        // marker instead. That record is what lets readParcelable rebuild the right type.
        dest.writeParcelable(this.coordinate, flags);
        dest.writeString(this.tel);
        dest.writeStringList(this.tags);
        dest.writeString(this.brief);
        dest.writeString(this.text);
        dest.writeString(this.shareUrl);
        dest.writeParcelable(this.titlePano, flags);
        dest.writeByte(this.isInWishes ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.contentList);
        dest.writeParcelable(this.shop, flags);
        dest.writeByte(this.hasShop ? (byte) 1 : (byte) 0);
        dest.writeInt(this.contentId);
        dest.writeTypedList(this.campaigns);
        dest.writeParcelable(this.currentCampaign, flags);
        dest.writeString(this.viewCount);
        dest.writeInt(this.member);
        dest.writeParcelable(this.comment, flags);
        dest.writeString(this.recommendedReason);
        dest.writeString(this.badge);
    }

    /**
     * Android calls this to rebuild a DetailPoi. ListPoi also uses it to recreate each list
     * element through createTypedArrayList.
     */
    public static final Creator<DetailPoi> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new DetailPoi(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new DetailPoi[size];
        }
    };
}
