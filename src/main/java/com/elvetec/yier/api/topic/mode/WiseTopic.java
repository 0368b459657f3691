package com.elvetec.yier.api.topic.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.PageBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds a page of topics with paging data. UserService uses it for the favorite topics list and
 * TopicService uses it for search results. It can be parcelled, and the writer and the Parcel
 * constructor both handle the page first and then the list.
 */
public class WiseTopic implements Parcelable {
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

    public WiseTopic() {
    }

    protected WiseTopic(Parcel in) {
        this.page = in.readParcelable(PageBean.class.getClassLoader());
        // Each element is rebuilt through Topic.CREATOR, so Topic's own write and read order also
        // has to match for this list to read back correctly.
        this.list = in.createTypedArrayList(Topic.CREATOR);
    }

    public static final Parcelable.Creator<WiseTopic> CREATOR = new Parcelable.Creator<WiseTopic>() {
        @Override
        public WiseTopic createFromParcel(Parcel source) {
            return new WiseTopic(source);
        }

        @Override
        public WiseTopic[] newArray(int size) {
            return new WiseTopic[size];
        }
    };
}
