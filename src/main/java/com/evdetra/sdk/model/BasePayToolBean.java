package com.evdetra.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the pay tool list. type is pay_balance_param (data: the balance, a BigDecimal),
 * pay_card_param (data: a Card) or pay_tool_param (data: a Tool).
 */
public class BasePayToolBean implements Parcelable {
    private String type;
    private Object data;
    private boolean enable;

    public BasePayToolBean(String type, Object data, boolean enable) {
        this.type = type;
        this.data = data;
        this.enable = enable;
    }

    protected BasePayToolBean(Parcel in) {
        type = in.readString();
        data = in.readValue(BasePayToolBean.class.getClassLoader());
        enable = in.readByte() != 0;
    }

    public static final Creator<BasePayToolBean> CREATOR = new Creator<BasePayToolBean>() {
        @Override
        public BasePayToolBean createFromParcel(Parcel in) {
            return new BasePayToolBean(in);
        }

        @Override
        public BasePayToolBean[] newArray(int size) {
            return new BasePayToolBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeValue(data);
        dest.writeByte((byte) (enable ? 1 : 0));
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
