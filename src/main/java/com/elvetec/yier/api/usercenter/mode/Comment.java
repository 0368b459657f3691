package com.elvetec.yier.api.usercenter.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 评论: posted with its text only; the server adds the id, author, date and summary.
 */
public class Comment implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("text")
    public String text;
    @SerializedName("summary")
    public String summary;
    @SerializedName("createdAt")
    public String createdAt;
    @SerializedName("user")
    public User user;

    public Comment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.text);
        dest.writeString(this.summary);
        dest.writeString(this.createdAt);
        dest.writeParcelable(this.user, flags);
    }

    protected Comment(Parcel in) {
        this.id = in.readString();
        this.text = in.readString();
        this.summary = in.readString();
        this.createdAt = in.readString();
        this.user = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public final Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public final Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
