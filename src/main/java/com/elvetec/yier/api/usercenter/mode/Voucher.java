package com.elvetec.yier.api.usercenter.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.poi.mode.ShopBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 优惠券: status is one of available, expired, redeemed, notstarted; amount is in cents; an empty
 * shops list means every shop.
 */
public class Voucher implements Parcelable {

    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("amount")
    public String amount;
    @SerializedName("status")
    public String status;
    @SerializedName("validFrom")
    public String validFrom;
    @SerializedName("validTo")
    public String validTo;
    @SerializedName("shops")
    public List<ShopBean> shops;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.amount);
        dest.writeString(this.status);
        dest.writeString(this.validFrom);
        dest.writeString(this.validTo);
        dest.writeTypedList(this.shops);
    }

    public Voucher() {
    }

    protected Voucher(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.amount = in.readString();
        this.status = in.readString();
        this.validFrom = in.readString();
        this.validTo = in.readString();
        this.shops = in.createTypedArrayList(ShopBean.CREATOR);
    }

    public static final Creator<Voucher> CREATOR = new Creator<Voucher>() {
        @Override
        public final Voucher createFromParcel(Parcel source) {
            return new Voucher(source);
        }

        @Override
        public final Voucher[] newArray(int size) {
            return new Voucher[size];
        }
    };
}
