/*
 * Holds one page of products from the listing, search, brand and shop endpoints, with paging data
 * in page and the products in list. It is decoded by Gson and is Parcelable so it can be passed
 * between components.
 */
package com.elvetec.yier.api.product.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.PageBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商品列表
 */
public class Products implements Parcelable {

    @SerializedName("page")
    public PageBean page;

    @SerializedName("list")
    public List<Prodcut> list;

    public Products() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.page, flags);
        dest.writeTypedList(this.list);
    }

    protected Products(Parcel in) {
        // page is read with readParcelable to match writeParcelable, then list is read with
        // Prodcut.CREATOR; changing the order on only one side breaks the rebuild.
        this.page = in.readParcelable(PageBean.class.getClassLoader());
        this.list = in.createTypedArrayList(Prodcut.CREATOR);
    }

    public static final Parcelable.Creator<Products> CREATOR = new Parcelable.Creator<Products>() {
        public final Products createFromParcel(Parcel source) {
            return new Products(source);
        }

        public final Products[] newArray(int size) {
            return new Products[size];
        }
    };
}
