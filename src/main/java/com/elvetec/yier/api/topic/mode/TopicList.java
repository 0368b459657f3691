package com.elvetec.yier.api.topic.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.PageBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds one page of the home topic list, with a caption, paging data and the topics. Gson fills
 * it, and it can be parcelled. The caption has no getter, but it is still written and read so it
 * survives a parcel round trip. The writer and the Parcel constructor both use the order caption,
 * page, list.
 */
public class TopicList implements Parcelable {
    @SerializedName("caption")
    private String caption;
    @SerializedName("page")
    private PageBean page;
    @SerializedName("list")
    private List<Topic> list;

    public final PageBean getPage() {
        return page;
    }

    /**
     * Returns the list itself and not a copy, so changes made by callers affect this object.
     */
    public final List<Topic> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.caption);
        dest.writeParcelable(this.page, flags);
        dest.writeTypedList(this.list);
    }

    public TopicList() {
    }

    protected TopicList(Parcel in) {
        this.caption = in.readString();
        this.page = in.readParcelable(PageBean.class.getClassLoader());
        this.list = in.createTypedArrayList(Topic.CREATOR);
    }

    public static final Parcelable.Creator<TopicList> CREATOR = new Parcelable.Creator<TopicList>() {
        @Override
        public TopicList createFromParcel(Parcel source) {
            return new TopicList(source);
        }

        @Override
        public TopicList[] newArray(int size) {
            return new TopicList[size];
        }
    };
}
