/*
 * Holds an author profile that Gson fills from the JSON keys named in @SerializedName, and passes
 * it between Android components as a Parcelable. The writer and the Parcel constructor must handle
 * the same fields in the same order and types, and Parcel rebuilds the object through CREATOR. The
 * topics list holds Topic objects, and each Topic carries its own Author, so parcelling one nests
 * the other.
 */
package com.elvetec.yier.api.topic.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Author implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("avatarImage")
    public String avatar;
    @SerializedName("description")
    public String description;
    @SerializedName("topicCount")
    public int topicCount;

    @SerializedName("isFollowed")
    public boolean followed;
    @SerializedName("followersCount")
    private int followersCount;
    @SerializedName("topics")
    public List<Topic> topics;

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final String getDescription() {
        return description;
    }

    public Author() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is not the field declaration order: followed comes before topicCount.
     * The constructor below reads in this same order, so any change must be made in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.description);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.topicCount);
        dest.writeInt(this.followersCount);
        // A null list is written as a marker that createTypedArrayList turns back into null, so a
        // missing topics array survives the round trip.
        dest.writeTypedList(this.topics);
    }

    protected Author(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.avatar = in.readString();
        this.description = in.readString();
        // A boolean is stored as one byte, with 1 for true and 0 for false, and any nonzero byte
        // reads back as true.
        this.followed = in.readByte() != 0;
        this.topicCount = in.readInt();
        this.followersCount = in.readInt();
        this.topics = in.createTypedArrayList(Topic.CREATOR);
    }

    public static final Parcelable.Creator<Author> CREATOR = new Parcelable.Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel source) {
            return new Author(source);
        }

        @Override
        public Author[] newArray(int size) {
            return new Author[size];
        }
    };
}
