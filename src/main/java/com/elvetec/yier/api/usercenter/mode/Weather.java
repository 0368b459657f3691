package com.elvetec.yier.api.usercenter.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 天气: the weather text with the day's low and high temperature.
 */
public class Weather implements Parcelable {

    @SerializedName("weather")
    public String weather;
    @SerializedName("lowTmp")
    public String lowTmp;
    @SerializedName("highTmp")
    public String highTmp;

    public Weather() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.weather);
        dest.writeString(this.lowTmp);
        dest.writeString(this.highTmp);
    }

    protected Weather(Parcel in) {
        this.weather = in.readString();
        this.lowTmp = in.readString();
        this.highTmp = in.readString();
    }

    public static final Creator<Weather> CREATOR = new Creator<Weather>() {
        @Override
        public final Weather createFromParcel(Parcel source) {
            return new Weather(source);
        }

        @Override
        public final Weather[] newArray(int size) {
            return new Weather[size];
        }
    };
}
