/*
 * Models one configurable option of a product: its name, its type and its allowed values, decoded
 * by Gson and passed between Android components as a Parcelable. Each class writes its fields in a
 * fixed order in writeToParcel, and its Parcel constructor reads them back in that same order, so
 * the two must change together. CREATOR is what Android calls to rebuild instances.
 */
package com.elvetec.yier.api.product.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品可选规格
 */
public class AvailableOptionsBean implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;
    @SerializedName("values")
    public List<ValuesBean> values;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
        // writeList stores each element together with its class, so the reading side needs
        // ValuesBean's class loader to rebuild them.
        dest.writeList(this.values);
    }

    public AvailableOptionsBean() {
    }

    protected AvailableOptionsBean(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        // readList fills an existing list, which is why a fresh ArrayList is created first; a list
        // that was null when written comes back empty.
        this.values = new ArrayList<ValuesBean>();
        in.readList(this.values, ValuesBean.class.getClassLoader());
    }

    public static class ValuesBean implements Parcelable {

        @SerializedName("name")
        public String name;
        @SerializedName("color")
        public String color;
        public boolean selected = false;
        public boolean hidden = false;

        public ValuesBean() {
        }

        protected ValuesBean(Parcel in) {
            this.name = in.readString();
            this.color = in.readString();
            this.selected = in.readByte() != 0;
            this.hidden = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.color);
            // Each boolean travels as one byte, 1 or 0, and any non-zero byte reads back as true.
            dest.writeByte(selected ? (byte) 1 : (byte) 0);
            dest.writeByte(hidden ? (byte) 1 : (byte) 0);
        }

        public static final Parcelable.Creator<ValuesBean> CREATOR = new Parcelable.Creator<ValuesBean>() {
            public final ValuesBean createFromParcel(Parcel source) {
                return new ValuesBean(source);
            }

            public final ValuesBean[] newArray(int size) {
                return new ValuesBean[size];
            }
        };
    }

    public static final Parcelable.Creator<AvailableOptionsBean> CREATOR = new Parcelable.Creator<AvailableOptionsBean>() {
        public final AvailableOptionsBean createFromParcel(Parcel source) {
            return new AvailableOptionsBean(source);
        }

        public final AvailableOptionsBean[] newArray(int size) {
            return new AvailableOptionsBean[size];
        }
    };
}
