/*
 * Describes one image by its URL, width, height and caption, all kept as strings exactly as the
 * JSON carries them. It parcels the four strings in the order image, width, height, comment.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageItem implements Parcelable {

    @SerializedName("image")
    public String image;
    @SerializedName("width")
    public String width;
    @SerializedName("height")
    public String height;
    @SerializedName("comment")
    public String comment;

    public ImageItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.width);
        dest.writeString(this.height);
        dest.writeString(this.comment);
    }

    /**
     * Reads back in the order writeToParcel used, and a null string comes back as null. Changing
     * the order on only one side would swap values, for example width into height.
     */
    protected ImageItem(Parcel in) {
        this.image = in.readString();
        this.width = in.readString();
        this.height = in.readString();
        this.comment = in.readString();
    }

    public static final Creator<ImageItem> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new ImageItem(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
