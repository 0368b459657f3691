/*
 * Holds one page of an author's topics together with its paging data, as returned by the author
 * topics endpoint. It can be parcelled, and the constructor reads the page and then the list in
 * the same order the writer uses.
 */
package com.elvetec.yier.api.topic.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.PageBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthorTopics implements Parcelable {
    @SerializedName("page")
    public PageBean page;
    @SerializedName("list")
    public List<Topic> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.page, flags);
        dest.writeTypedList(this.list);
    }

    public AuthorTopics() {
    }

    protected AuthorTopics(Parcel in) {
        // The page is read with PageBean's class loader so Parcel can find its CREATOR.
        this.page = in.readParcelable(PageBean.class.getClassLoader());
        this.list = in.createTypedArrayList(Topic.CREATOR);
    }

    public static final Parcelable.Creator<AuthorTopics> CREATOR = new Parcelable.Creator<AuthorTopics>() {
        @Override
        public AuthorTopics createFromParcel(Parcel source) {
            return new AuthorTopics(source);
        }

        @Override
        public AuthorTopics[] newArray(int size) {
            return new AuthorTopics[size];
        }
    };
}
