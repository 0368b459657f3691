/*
 * Carries a search box's display text and target url, read from the JSON keys text and url, and
 * passed between Android components as a Parcelable.
 */
package com.elvetec.yier.api.home.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 搜索placeholder
 */

public class SearchPlaceHolder implements Parcelable {

    @SerializedName("text")
    public String text;
    @SerializedName("url")
    public String url;

    public SearchPlaceHolder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes text then url, and the Parcel constructor reads them back in this same order;
        // reordering only one side would swap the two values.
        dest.writeString(this.text);
        dest.writeString(this.url);
    }

    protected SearchPlaceHolder(Parcel in) {
        this.text = in.readString();
        this.url = in.readString();
    }

    /**
     * The platform calls this factory to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<SearchPlaceHolder> CREATOR = new Creator<SearchPlaceHolder>() {
        @Override
        public SearchPlaceHolder createFromParcel(Parcel source) {
            return new SearchPlaceHolder(source);
        }

        @Override
        public SearchPlaceHolder[] newArray(int size) {
            return new SearchPlaceHolder[size];
        }
    };
}
