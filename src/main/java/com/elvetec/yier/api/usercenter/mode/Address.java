package com.elvetec.yier.api.usercenter.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 收货地址列表
 */
public class Address implements Parcelable {

    @SerializedName("list")
    public List<AddressBean> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
    }

    public Address() {
    }

    protected Address(Parcel in) {
        this.list = in.createTypedArrayList(AddressBean.CREATOR);
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public final Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public final Address[] newArray(int size) {
            return new Address[size];
        }
    };

    /**
     * 收货地址: isDefault is 1 for the default address, 0 otherwise.
     */
    public static class AddressBean implements Parcelable {

        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("recipient")
        public String recipient;
        @SerializedName("cellNumber")
        public String cellNumber;
        @SerializedName("province")
        public String province;
        @SerializedName("city")
        public String city;
        @SerializedName("district")
        public String district;
        @SerializedName("street")
        public String street;
        @SerializedName("address")
        public String address;
        @SerializedName("isDefault")
        public int isDefault;

        public final boolean isDefault() {
            return isDefault == 1;
        }

        public AddressBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.recipient);
            dest.writeString(this.cellNumber);
            dest.writeString(this.province);
            dest.writeString(this.city);
            dest.writeString(this.district);
            dest.writeString(this.street);
            dest.writeString(this.address);
            dest.writeInt(this.isDefault);
        }

        protected AddressBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.recipient = in.readString();
            this.cellNumber = in.readString();
            this.province = in.readString();
            this.city = in.readString();
            this.district = in.readString();
            this.street = in.readString();
            this.address = in.readString();
            this.isDefault = in.readInt();
        }

        public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
            @Override
            public final AddressBean createFromParcel(Parcel source) {
                return new AddressBean(source);
            }

            @Override
            public final AddressBean[] newArray(int size) {
                return new AddressBean[size];
            }
        };
    }
}
