/*
 * Holds the topic section of the home screen: authors, topics, recommended topics and plain string
 * tags. Gson maps each from the matching JSON key, and all four move through a Parcel in one fixed
 * order.
 */
package com.elvetec.yier.api.home.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.api.topic.mode.Topic;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description:home topic .
 */
public class HomeTopicResult implements Parcelable {

  /**
   * authors : authors
   * topics : topics
   * recommendedTopics : topics
   * tags : tags
   */

  @SerializedName("authors")
  public List<Author> authors;
  @SerializedName("topics")
  public List<Topic> topics;
  /**
   * Has the same element type as topics, so the two lists are told apart in a Parcel only by
   * position. topics must stay before recommendedTopics on both sides.
   */
  @SerializedName("recommendedTopics")
  public List<Topic> recommendedTopics;
  @SerializedName("tags")
  public List<String> tags;

  public HomeTopicResult() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.authors);
    dest.writeTypedList(this.topics);
    dest.writeTypedList(this.recommendedTopics);
    // tags are plain strings, so they use writeStringList and createStringArrayList rather than a
    // typed list with a CREATOR.
    dest.writeStringList(this.tags);
  }

  protected HomeTopicResult(Parcel in) {
    this.authors = in.createTypedArrayList(Author.CREATOR);
    this.topics = in.createTypedArrayList(Topic.CREATOR);
    this.recommendedTopics = in.createTypedArrayList(Topic.CREATOR);
    this.tags = in.createStringArrayList();
  }

  public static final Parcelable.Creator<HomeTopicResult> CREATOR = new Parcelable.Creator<HomeTopicResult>() {
    @Override
    public HomeTopicResult createFromParcel(Parcel source) {
      return new HomeTopicResult(source);
    }

    @Override
    public HomeTopicResult[] newArray(int size) {
      return new HomeTopicResult[size];
    }
  };
}
