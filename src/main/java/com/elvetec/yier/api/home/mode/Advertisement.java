/*
 * Holds a boot-screen advertisement that Gson fills from JSON through the field annotations. It
 * can be flattened to and rebuilt from an Android Parcel so it can be passed between components.
 * writeToParcel and the Parcel constructor must handle the six fields in the same order, the int
 * id first and then the five strings, or values would land in the wrong fields.
 */
package com.elvetec.yier.api.home.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Advertisement implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("text")
    public String text;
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
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.text);
        dest.writeString(this.image);
        dest.writeString(this.url);
    }

    public Advertisement() {
    }

    protected Advertisement(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.text = in.readString();
        this.image = in.readString();
        this.url = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Parcelable.Creator<Advertisement> CREATOR = new Parcelable.Creator<Advertisement>() {
        @Override
        public Advertisement createFromParcel(Parcel source) {
            return new Advertisement(source);
        }

        @Override
        public Advertisement[] newArray(int size) {
            return new Advertisement[size];
        }
    };
}
