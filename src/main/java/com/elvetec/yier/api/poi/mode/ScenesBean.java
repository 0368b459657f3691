/*
 * Scene entry that Gson parses from JSON and that travels between Android components as a
 * Parcelable, with a nested ViewBean for the view settings. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must handle fields in exactly the same order. The
 * nested ViewBean is written with writeParcelable and read back using its own class loader. The
 * boolean fake travels as a single byte.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ScenesBean implements Parcelable {
    @SerializedName("name")
    public String name;
    @SerializedName("title")
    public String title;
    @SerializedName("view")
    public ViewBean view;
    @SerializedName("time")
    public String time;
    @SerializedName("thumburl")
    private String thumburl;

    /**
     * true表示当前场景是我们假造出来得，空白照片
     */
    @SerializedName("fake")
    public boolean fake;

    /**
     * View settings for a scene, each kept as the raw JSON string without converting it to a
     * number; only fov, fovMin and fovMax are public.
     */
    public static class ViewBean implements Parcelable {
        @SerializedName("hlookat")
        private String hLookAt;
        @SerializedName("vlookat")
        private String vLookAt;
        @SerializedName("fovtype")
        private String fovType;
        @SerializedName("fov")
        public String fov;
        @SerializedName("maxpixelzoom")
        private String maxPixelZoom;
        @SerializedName("fovmin")
        public String fovMin;
        @SerializedName("fovmax")
        public String fovMax;
        @SerializedName("limitview")
        private String limitView;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.hLookAt);
            dest.writeString(this.vLookAt);
            dest.writeString(this.fovType);
            dest.writeString(this.fov);
            dest.writeString(this.maxPixelZoom);
            dest.writeString(this.fovMin);
            dest.writeString(this.fovMax);
            dest.writeString(this.limitView);
        }

        public ViewBean() {
        }

        protected ViewBean(Parcel in) {
            this.hLookAt = in.readString();
            this.vLookAt = in.readString();
            this.fovType = in.readString();
            this.fov = in.readString();
            this.maxPixelZoom = in.readString();
            this.fovMin = in.readString();
            this.fovMax = in.readString();
            this.limitView = in.readString();
        }

        public static final Creator<ViewBean> CREATOR = new Creator<ViewBean>() {
            @Override
            public ViewBean createFromParcel(Parcel source) {return new ViewBean(source);}

            @Override
            public ViewBean[] newArray(int size) {return new ViewBean[size];}
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.title);
        // writeParcelable writes the class name before ViewBean's own fields, or a null marker
        // when view is null, so a null view comes back as null.
        dest.writeParcelable(this.view, flags);
        dest.writeString(this.time);
        dest.writeString(this.thumburl);
        // Stores fake as 1 or 0; the constructor treats any nonzero byte as true.
        dest.writeByte(this.fake ? (byte) 1 : (byte) 0);
    }

    public ScenesBean() {
    }

    protected ScenesBean(Parcel in) {
        this.name = in.readString();
        this.title = in.readString();
        // readParcelable uses this class loader to resolve the ViewBean class name that
        // writeParcelable recorded.
        this.view = in.readParcelable(ViewBean.class.getClassLoader());
        this.time = in.readString();
        this.thumburl = in.readString();
        this.fake = in.readByte() != 0;
    }

    public static final Creator<ScenesBean> CREATOR = new Creator<ScenesBean>() {
        @Override
        public ScenesBean createFromParcel(Parcel source) {return new ScenesBean(source);}

        @Override
        public ScenesBean[] newArray(int size) {return new ScenesBean[size];}
    };
}
