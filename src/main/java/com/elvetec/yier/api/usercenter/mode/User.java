package com.elvetec.yier.api.usercenter.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户资料 (profile); type is the login type that UserPrefs.saveLogin records.
 */
public class User implements Parcelable {

    @SerializedName("id")
    public int id;
    @SerializedName("alias")
    public String alias;
    @SerializedName("name")
    public String name;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("gender")
    public String gender;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("type")
    public int type;

    public final String getAlias() {
        return alias;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final String getGender() {
        return gender;
    }

    public final String getBirthday() {
        return birthday;
    }

    public final String getMobile() {
        return mobile;
    }

    public User() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.alias);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.mobile);
        dest.writeInt(this.type);
    }

    protected User(Parcel in) {
        this.id = in.readInt();
        this.alias = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.gender = in.readString();
        this.birthday = in.readString();
        this.mobile = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public final User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public final User[] newArray(int size) {
            return new User[size];
        }
    };
}
