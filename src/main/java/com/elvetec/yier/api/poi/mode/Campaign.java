package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 活动: a POI's campaign, opened by its url.
 */
public class Campaign implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("coverImage")
    public String coverImage;
    @SerializedName("url")
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.coverImage);
        dest.writeString(this.url);
    }

    public Campaign() {
    }

    protected Campaign(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
        this.coverImage = in.readString();
        this.url = in.readString();
    }

    public static final Creator<Campaign> CREATOR = new Creator<Campaign>() {
        @Override
        public final Campaign createFromParcel(Parcel source) {
            return new Campaign(source);
        }

        @Override
        public final Campaign[] newArray(int size) {
            return new Campaign[size];
        }
    };
}
