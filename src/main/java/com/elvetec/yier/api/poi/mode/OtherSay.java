/*
 * Models a paged list of posts. Each OtherSayBean holds an id, link, title, text, publish time and
 * image URLs from JSON, plus two extra fields. The outer class parcels the page and then the list,
 * handing each post to OtherSayBean's writeToParcel and rebuilding it through
 * OtherSayBean.CREATOR.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.PageBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OtherSay implements Parcelable {

    public static class OtherSayBean implements Parcelable {
        @SerializedName("id")
        public int id;
        @SerializedName("url")
        public String url;
        @SerializedName("title")
        public String title;
        @SerializedName("text")
        public String text;
        @SerializedName("publishedAt")
        private String publishedAt;
        @SerializedName("images")
        public List<String> images;

        /**
         * isChecked and currentPos carry no SerializedName, so Gson maps them under their own
         * field names. Both are also parcelled, so a value set on an instance survives being
         * passed through a Parcel.
         */
        public boolean isChecked;

        private int currentPos;


        public OtherSayBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.url);
            // text is written before title, the reverse of declaration order. The constructor
            // reads text and then title in the same sequence. Swapping only one side would put
            // each value into the other field.
            dest.writeString(this.text);
            dest.writeString(this.title);
            dest.writeString(this.publishedAt);
            dest.writeStringList(this.images);
            dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
            dest.writeInt(this.currentPos);
        }

        protected OtherSayBean(Parcel in) {
            this.id = in.readInt();
            this.url = in.readString();
            this.text = in.readString();
            this.title = in.readString();
            this.publishedAt = in.readString();
            // A null images list comes back as null, and an empty one comes back empty.
            this.images = in.createStringArrayList();
            this.isChecked = in.readByte() != 0;
            this.currentPos = in.readInt();
        }

        public static final Creator<OtherSayBean> CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel source) {
                return new OtherSayBean(source);
            }

            @Override
            public Object[] newArray(int size) {
                return new OtherSayBean[size];
            }
        };
    }

    @SerializedName("page")
    private PageBean page;
    @SerializedName("list")
    public List<OtherSayBean> list;

    public OtherSay() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // page is private, yet it is still parcelled first so the constructor can read it before
        // the list.
        dest.writeParcelable(this.page, flags);
        dest.writeTypedList(this.list);
    }

    protected OtherSay(Parcel in) {
        this.page = in.readParcelable(PageBean.class.getClassLoader());
        this.list = in.createTypedArrayList(OtherSayBean.CREATOR);
    }

    public static final Creator<OtherSay> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new OtherSay(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new OtherSay[size];
        }
    };
}
