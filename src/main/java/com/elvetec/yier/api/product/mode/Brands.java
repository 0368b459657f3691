/*
 * Wraps the brand list that ProductService.brands decodes from the list key, and makes it
 * Parcelable so it can be passed between components.
 */
package com.elvetec.yier.api.product.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 品牌
 */
public class Brands implements Parcelable {

    @SerializedName("list")
    public List<Prodcut.BrandBean> list;

    public Brands() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    protected Brands(Parcel in) {
        // Must mirror writeTypedList and uses BrandBean.CREATOR; a null list is written as a
        // negative count and reads back as null.
        this.list = in.createTypedArrayList(Prodcut.BrandBean.CREATOR);
    }

    public static final Parcelable.Creator<Brands> CREATOR = new Parcelable.Creator<Brands>() {
        public final Brands createFromParcel(Parcel source) {
            return new Brands(source);
        }

        public final Brands[] newArray(int size) {
            return new Brands[size];
        }
    };
}
