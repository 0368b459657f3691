/*
 * Carousel entry filled by Gson that can also travel through an Android Parcel. writeToParcel and
 * the Parcel constructor must handle the fields in the same order: pano, image, title, text, url.
 * A field added to one must be added to the other at the same position, or every later field is
 * read from the wrong slot.
 */
package com.elvetec.yier.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.poi.mode.PanoBean;
import com.google.gson.annotations.SerializedName;

/**
 * 轮播图
 *
 */
public class Carousel implements Parcelable {

    @SerializedName("pano")
    public PanoBean pano;
    @SerializedName("image")
    public String image;
    @SerializedName("title")
    public String title;
    @SerializedName("text")
    private String text;
    @SerializedName("url")
    public String url;

    public final String getImage() {
        return image;
    }

    public final String getTitle() {
        return title;
    }

    public final String getText() {
        return text;
    }

    public final String getUrl() {
        return url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.pano, flags);
        dest.writeString(this.image);
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.url);
    }


    protected Carousel(Parcel in) {
        // PanoBean's class loader is passed so Parcel can find PanoBean's CREATOR when rebuilding
        // the nested object.
        this.pano = in.readParcelable(PanoBean.class.getClassLoader());
        this.image = in.readString();
        this.title = in.readString();
        this.text = in.readString();
        this.url = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel Carousel, so it must stay
     * public static and named CREATOR.
     */
    public static final Parcelable.Creator<Carousel> CREATOR = new Parcelable.Creator<Carousel>() {
        @Override
        public final Carousel createFromParcel(Parcel source) {
            return new Carousel(source);
        }

        @Override
        public final Carousel[] newArray(int size) {
            return new Carousel[size];
        }
    };
}
