/*
 * Holds a home-screen ad made of an image and a url, filled by Gson and passed through a Parcel as
 * two strings.
 */
package com.elvetec.yier.api.home.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HomeAds implements Parcelable {
    @SerializedName("image")
    public String image;
    @SerializedName("url")
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.url);
    }

    public HomeAds() {
    }

    /**
     * Reads image and then url, the order in which writeToParcel writes them; reordering either
     * side would swap the two values.
     */
    protected HomeAds(Parcel in) {
        this.image = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<HomeAds> CREATOR = new Parcelable.Creator<HomeAds>() {
        @Override
        public HomeAds createFromParcel(Parcel source) {
            return new HomeAds(source);
        }

        @Override
        public HomeAds[] newArray(int size) {
            return new HomeAds[size];
        }
    };
}
