/*
 * Describes a promotion attached to a product or a SKU: its validity window, price, discount, link
 * and the SKUs it covers. Every value stays the string that the JSON holds, and none is parsed
 * here. Instances come from Gson and travel between components as Parcelables.
 */
package com.elvetec.yier.api.product.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Promotion implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("validFrom")
    public String validFrom;
    @SerializedName("validTo")
    public String validTo;
    @SerializedName("price")
    public String price;
    @SerializedName("discount")
    public String discount;
    @SerializedName("brief")
    public String brief;
    @SerializedName("url")
    public String url;
    /**
     * SkusBean also has a promotion field, so a promotion's SKUs may carry promotions of their own
     * when the JSON nests them.
     */
    @SerializedName("skus")
    public List<Prodcut.SkusBean> skus;

    public Promotion() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values in a fixed order that the Parcel constructor repeats; skus goes last as a
     * typed list and needs SkusBean.CREATOR to read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.validFrom);
        dest.writeString(this.validTo);
        dest.writeString(this.price);
        dest.writeString(this.discount);
        dest.writeString(this.brief);
        dest.writeString(this.url);
        dest.writeTypedList(this.skus);
    }

    protected Promotion(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.validFrom = in.readString();
        this.validTo = in.readString();
        this.price = in.readString();
        this.discount = in.readString();
        this.brief = in.readString();
        this.url = in.readString();
        this.skus = in.createTypedArrayList(Prodcut.SkusBean.CREATOR);
    }

    public static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>() {
        public final Promotion createFromParcel(Parcel source) {
            return new Promotion(source);
        }

        public final Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };
}
