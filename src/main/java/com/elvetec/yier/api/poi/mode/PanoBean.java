/*
 * Holds one panorama project: a name, project id, list of scenes and two untyped lists for info
 * spots and products, plus a current position and a night flag. Scenes are parcelled as typed
 * Parcelables rebuilt through ScenesBean.CREATOR. The two Object lists go through writeList and
 * readList, which store each element with Parcel's generic value encoding.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 全景图的数据封装类
 */
public class PanoBean implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("projectId")
    public String projectId;
    @SerializedName("scenes")
    public List<ScenesBean> scenes;
    @SerializedName("infoSpots")
    private List<Object> infoSpots;
    @SerializedName("products")
    private List<Object> products;
    /**
     * currentPos and isNight have no SerializedName, so Gson maps them under their own names. Both
     * are parcelled last, in that order.
     */
    private int currentPos;
    public boolean isNight;

    public PanoBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.projectId);
        dest.writeTypedList(this.scenes);
        // writeList passes each element to Parcel's generic value writer. Every element must be a
        // type that encoding supports, or the write throws at runtime.
        dest.writeList(this.infoSpots);
        dest.writeList(this.products);
        dest.writeInt(this.currentPos);
        dest.writeByte(this.isNight ? (byte) 1 : (byte) 0);
    }

    protected PanoBean(Parcel in) {
        this.name = in.readString();
        this.projectId = in.readString();
        this.scenes = in.createTypedArrayList(ScenesBean.CREATOR);
        // The lists are created empty before readList fills them, so a list written as null comes
        // back empty instead of null.
        this.infoSpots = new ArrayList<Object>();
        in.readList(this.infoSpots, Object.class.getClassLoader());
        this.products = new ArrayList<Object>();
        in.readList(this.products, Object.class.getClassLoader());
        this.currentPos = in.readInt();
        this.isNight = in.readByte() != 0;
    }

    public static final Creator<PanoBean> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new PanoBean(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new PanoBean[size];
        }
    };
}
