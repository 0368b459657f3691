/*
 * Carries the result of a successful quick-pay card binding, adding a bound phone number and a pay
 * interaction id to ResultPayOrder, and passes it between components as a Parcelable:
 * writeToParcel writes the two fields and CREATOR rebuilds the object through the Parcel
 * constructor.
 */
package com.evdetra.sdk.model.orderpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>快捷支付绑卡成功</p>
 *
 */
public class ResultQuickPay extends ResultPayOrder implements Parcelable {
    /** 绑卡手机号 */
    private String mobile;

    /**
     * 支付交互id
     */
    private int interactId;

    /**
     * 获取绑卡手机号（脱敏后）
     *
     * @return {@link #mobile}
     */
    public String getMobile() {
        // The stored number is never changed. Null, or a value of four characters or fewer, comes
        // back as is; a longer value passes through the regex replacement.
        return mobile != null && mobile.length() > 4 ? mobile.replaceAll("( \\d{0})(\\d{7})", "$1 *******") : mobile;
    }

    /**
     * 设置绑卡手机号
     *
     * @param mobile {@link #mobile}
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public int getInteractId() {
        return interactId;
    }

    public void setInteractId(int interactId) {
        this.interactId = interactId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the reads in the Parcel constructor: the string first, then the
        // int.
        parcel.writeString(mobile);
        parcel.writeInt(interactId);
    }

    public ResultQuickPay() {
    }

    protected ResultQuickPay(Parcel in) {
        this.mobile = in.readString();
        this.interactId = in.readInt();
    }

    public static final Creator<ResultQuickPay> CREATOR = new Creator<ResultQuickPay>() {
        @Override
        public ResultQuickPay createFromParcel(Parcel source) {
            return new ResultQuickPay(source);
        }

        @Override
        public ResultQuickPay[] newArray(int size) {
            return new ResultQuickPay[size];
        }
    };
}
