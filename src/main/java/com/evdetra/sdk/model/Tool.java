package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A pay tool of an order, e.g. quickPay, balancePay, weixinSDKPay, alipaySDKPay or offlinePay,
 * with the brands it supports.
 */
public class Tool implements Parcelable {
    private String code;
    private String name;
    private List<Brand> brands;

    protected Tool(Parcel in) {
        code = in.readString();
        name = in.readString();
        brands = in.createTypedArrayList(Brand.CREATOR);
    }

    public static final Creator<Tool> CREATOR = new Creator<Tool>() {
        @Override
        public Tool createFromParcel(Parcel in) {
            return new Tool(in);
        }

        @Override
        public Tool[] newArray(int size) {
            return new Tool[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeTypedList(brands);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<Brand> getBrands() {
        return brands;
    }
}
