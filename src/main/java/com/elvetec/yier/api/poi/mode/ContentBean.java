/*
 * Describes one content module of a location: id, title, brief, a composition type string, a
 * panorama and a list of images, mapped from JSON by key. writeToParcel and the Parcel constructor
 * serialize these six values in declaration order. They use PanoBean's class loader and
 * ImageItem's CREATOR for the nested parts.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentBean implements Parcelable {


    /**
     * title : 位置标题
     * id: 模块 id
     * composition: 模块类型
     * brief : 位置简介
     */

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("brief")
    public String brief;
    /**
     * composition holds the module type as a plain string; nothing here restricts its values.
     */
    @SerializedName("composition")
    public String composition;
    @SerializedName("pano")
    public PanoBean pano;
    @SerializedName("images")
    public List<ImageItem> images;

    public ContentBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.brief);
        dest.writeString(this.composition);
        dest.writeParcelable(this.pano, flags);
        // A null images list is written as -1 and read back as null by createTypedArrayList.
        dest.writeTypedList(this.images);
    }

    protected ContentBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.brief = in.readString();
        this.composition = in.readString();
        this.pano = in.readParcelable(PanoBean.class.getClassLoader());
        this.images = in.createTypedArrayList(ImageItem.CREATOR);
    }

    public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
        @Override
        public ContentBean createFromParcel(Parcel source) {
            return new ContentBean(source);
        }

        @Override
        public ContentBean[] newArray(int size) {
            return new ContentBean[size];
        }
    };
}
