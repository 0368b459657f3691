/*
 * Represents a POI as listed in albums: name, brief, address, area, a coordinate with distance,
 * cover image, tags, shop, current campaign, counts, one comment, a recommendation reason and a
 * badge, all mapped from JSON by key. It is Parcelable: writeToParcel and the Parcel constructor
 * handle all fifteen fields in one fixed sequence. Nested objects are handed to their own
 * Parcelable implementations and reloaded through their class loaders.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.usercenter.mode.Comment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbumsPoi implements Parcelable {


    /**
     * id
     * name : POI名称
     * brief : POI描述
     * address : POI地址
     * area : 补充描述
     * coordinate : 坐标
     * titleImage : 封面图
     * shop : 商户
     * tags : 标签
     * currentCampaign : 当前活动
     * viewCount
     * member
     * comment : 评论（一条）
     * recommendedReason : 推荐原因
     * badge
     */

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("brief")
    public String brief;
    @SerializedName("address")
    public String address;
    /**
     * area and coordinate are private with no getter here; they are still filled from JSON and
     * carried through the parcel.
     */
    @SerializedName("area")
    private String area;
    @SerializedName("coordinate")
    private CoordinateBean coordinate;
    @SerializedName("titleImage")
    public String titleImage;
    @SerializedName("shop")
    public ShopBean shop;
    @SerializedName("currentCampaign")
    public Campaign currentCampaign;
    @SerializedName("viewCount")
    public int viewCount;
    @SerializedName("member")
    public int member;
    @SerializedName("comment")
    public Comment comment;
    @SerializedName("recommendedReason")
    public String recommendedReason;
    @SerializedName("badge")
    public String badge;
    @SerializedName("tags")
    public List<String> tags;

    /**
     * getId and getTitleImage are final, so subclasses cannot change what they return.
     */
    public final int getId() {
        return id;
    }


    public final String getTitleImage() {
        return titleImage;
    }

    public AlbumsPoi() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order, with area before address and tags
        // right after titleImage. The constructor below follows this exact sequence, so any change
        // must be made on both sides.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.brief);
        dest.writeString(this.area);
        dest.writeString(this.address);
        dest.writeParcelable(this.coordinate, flags);
        dest.writeString(this.titleImage);
        // writeStringList stores the size, or -1 when tags is null, and createStringArrayList
        // reads it back as a new list or as null.
        dest.writeStringList(this.tags);
        dest.writeParcelable(this.shop, flags);
        dest.writeParcelable(this.currentCampaign, flags);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.member);
        dest.writeParcelable(this.comment, flags);
        dest.writeString(this.recommendedReason);
        dest.writeString(this.badge);
    }

    protected AlbumsPoi(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.brief = in.readString();
        this.area = in.readString();
        this.address = in.readString();
        this.coordinate = in.readParcelable(CoordinateBean.class.getClassLoader());
        this.titleImage = in.readString();
        this.tags = in.createStringArrayList();
        this.shop = in.readParcelable(ShopBean.class.getClassLoader());
        this.currentCampaign = in.readParcelable(Campaign.class.getClassLoader());
        this.viewCount = in.readInt();
        this.member = in.readInt();
        this.comment = in.readParcelable(Comment.class.getClassLoader());
        this.recommendedReason = in.readString();
        this.badge = in.readString();
    }

    public static final Creator<AlbumsPoi> CREATOR = new Creator<AlbumsPoi>() {
        // createFromParcel and newArray lack @Override but still implement Creator.
        public AlbumsPoi createFromParcel(Parcel source) {
            return new AlbumsPoi(source);
        }

        public AlbumsPoi[] newArray(int size) {
            return new AlbumsPoi[size];
        }
    };

    /**
     * Position of the POI as private lat and lng doubles plus a public int distance, all carried
     * by JSON and by the parcel.
     */
    public static class CoordinateBean implements Parcelable {
        /**
         * lat
         * lng
         * distance
         */
        @SerializedName("lat")
        private double lat;
        @SerializedName("lng")
        private double lng;
        @SerializedName("distance")
        public int distance;

        public CoordinateBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes two doubles, then one int, and the constructor reads them in this order, so
            // lat and lng must keep the same positions on both sides.
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lng);
            dest.writeInt(this.distance);
        }

        protected CoordinateBean(Parcel in) {
            this.lat = in.readDouble();
            this.lng = in.readDouble();
            this.distance = in.readInt();
        }

        public static final Creator<CoordinateBean> CREATOR = new Creator<CoordinateBean>() {
            @Override
            public CoordinateBean createFromParcel(Parcel source) {
                return new CoordinateBean(source);
            }

            @Override
            public CoordinateBean[] newArray(int size) {
                return new CoordinateBean[size];
            }
        };
    }
}
