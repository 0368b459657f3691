/*
 * Holds one topic article as Gson fills it from JSON, including its author and counters, and
 * passes it between screens as a Parcelable. Gson only uses the JSON names, so the Java field
 * names can differ from the keys. The list and search wrappers rebuild their Topic elements
 * through CREATOR. Counts such as favorites, comments and views are kept as Strings, so callers
 * must parse them before doing arithmetic.
 */
package com.elvetec.yier.api.topic.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Topic implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("brief")
    public String brief;
    @SerializedName("text")
    private String text;
    @SerializedName("type")
    public String type;
    @SerializedName("titleImage")
    public String titleImage;
    @SerializedName("composition")
    public String composition;
    @SerializedName("author")
    public Author author;
    @SerializedName("copyright")
    private String copyright;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("releasedAt")
    public String releasedAt;
    @SerializedName("isInFavorites")
    public boolean inFavorites;
    @SerializedName("bu")
    public String banner;

    // 专题参数
    @SerializedName("favCount")
    public String favCount;
    @SerializedName("commentCount")
    public String commentCount;
    @SerializedName("viewCount")
    public String viewCount;
    @SerializedName("recommendedReason")
    public String recommendedReason;

    public final String getReleasedAt() {
        return releasedAt;
    }

    public final int getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    public final String getBrief() {
        return brief;
    }

    public final String getTitleImage() {
        return titleImage;
    }

    public final Author getAuthor() {
        return author;
    }

    public Topic() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The constructor below must read every value in exactly this order. If a field is added to
     * one side only, each later field is read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.brief);
        dest.writeString(this.text);
        dest.writeString(this.type);
        dest.writeString(this.titleImage);
        dest.writeString(this.composition);
        // The author is written as a nested Parcelable, which also writes that author's topics
        // list, so the parcel grows with the author's topic count.
        dest.writeParcelable(this.author, flags);
        dest.writeString(this.copyright);
        dest.writeString(this.createdAt);
        dest.writeString(this.releasedAt);
        dest.writeByte(this.inFavorites ? (byte) 1 : (byte) 0);
        dest.writeString(this.banner);

        // 专题参数
        dest.writeString(this.favCount);
        dest.writeString(this.commentCount);
        dest.writeString(this.viewCount);
        dest.writeString(this.recommendedReason);
    }

    protected Topic(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.brief = in.readString();
        this.text = in.readString();
        this.type = in.readString();
        this.titleImage = in.readString();
        this.composition = in.readString();
        // Passing Author's class loader lets Parcel find Author.CREATOR. A null author that was
        // written comes back as null.
        this.author = in.readParcelable(Author.class.getClassLoader());
        this.copyright = in.readString();
        this.createdAt = in.readString();
        this.releasedAt = in.readString();
        this.inFavorites = in.readByte() != 0;
        this.banner = in.readString();

        // 专题参数
        this.favCount = in.readString();
        this.commentCount = in.readString();
        this.viewCount = in.readString();
        this.recommendedReason = in.readString();
    }

    public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel source) {
            return new Topic(source);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
