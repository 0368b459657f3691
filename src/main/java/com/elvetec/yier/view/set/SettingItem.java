/*
 * Carries one settings entry, made of a type code, a title, a content text and a sort order, and
 * can be passed between Android components as a Parcelable.
 */
package com.elvetec.yier.view.set;

import android.os.Parcel;
import android.os.Parcelable;

public class SettingItem implements Parcelable {
    public int type;
    public String title, content;

    public int sortOrder;

    public SettingItem() {
    }

    public SettingItem(int type) {
        this.type = type;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Fields are written as int, string, string, and the Parcel constructor must read them back in
     * this same order.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    protected SettingItem(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
    }

    public static final Creator<SettingItem> CREATOR = new Creator<SettingItem>() {
        @Override public SettingItem createFromParcel(Parcel source) {
            return new SettingItem(source);
        }

        @Override public SettingItem[] newArray(int size) {
            return new SettingItem[size];
        }
    };
}
