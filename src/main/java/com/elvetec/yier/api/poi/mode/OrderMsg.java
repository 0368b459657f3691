/*
 * Holds one order message from JSON: id, image, text, link, read time, creation time and a read
 * flag. It parcels all seven fields in declaration order, and the Parcel constructor mirrors that
 * order.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderMsg implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("image")
    public String image;
    @SerializedName("content")
    public String content;
    @SerializedName("url")
    public String url;
    /**
     * The JSON key is all lower case while the field is camel case. Gson matches on the annotation
     * string, so renaming the field is harmless but changing the key string breaks decoding.
     */
    @SerializedName("readtime")
    public String readTime;
    @SerializedName("createdAt")
    public String createdAt;
    @SerializedName("isRead")
    private boolean isRead;

    public OrderMsg() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.image);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.readTime);
        dest.writeString(this.createdAt);
        // The read flag goes out as one byte and comes back true for any non-zero value.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
    }

    protected OrderMsg(Parcel in) {
        this.id = in.readInt();
        this.image = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.readTime = in.readString();
        this.createdAt = in.readString();
        this.isRead = in.readByte() != 0;
    }

    public static final Creator<OrderMsg> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new OrderMsg(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new OrderMsg[size];
        }
    };
}
