/*
 * Describes hot-search data: a placeholder object, a list of keyword strings, and lists of pois,
 * topics and products. Gson fills it from the JSON keys. The Parcelable code writes the
 * placeholder first, then the keywords, then the three typed lists, and reads them back in that
 * order.
 */
package com.elvetec.yier.api.home.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.api.topic.mode.Topic;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description:Hot Search .
 */
public class HotSearch implements Parcelable {
  /**
   * placeholder : search placeholder message
   * keywords : hot search keyword
   * pois : poi
   * products : product
   * topics : topic
   */

  @SerializedName("placeholder")
  public SearchPlaceHolder placeholder;
  @SerializedName("keywords")
  public List<String> keywords;
  @SerializedName("pois")
  public List<DetailPoi> pois;
  @SerializedName("topics")
  public List<Topic> topics;
  @SerializedName("products")
  public List<Prodcut> products;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The constructor passes SearchPlaceHolder's class loader so readParcelable can resolve the
    // stored class. A null placeholder is read back as null.
    dest.writeParcelable(this.placeholder, flags);
    dest.writeStringList(this.keywords);
    dest.writeTypedList(this.pois);
    dest.writeTypedList(this.topics);
    dest.writeTypedList(this.products);
  }

  public HotSearch() {
  }

  protected HotSearch(Parcel in) {
    this.placeholder = in.readParcelable(SearchPlaceHolder.class.getClassLoader());
    this.keywords = in.createStringArrayList();
    // These pois are DetailPoi, not the AlbumsPoi type the home results use, so rebuilding them
    // needs DetailPoi's CREATOR.
    this.pois = in.createTypedArrayList(DetailPoi.CREATOR);
    this.topics = in.createTypedArrayList(Topic.CREATOR);
    this.products = in.createTypedArrayList(Prodcut.CREATOR);
  }

  public static final Parcelable.Creator<HotSearch> CREATOR = new Parcelable.Creator<HotSearch>() {
    @Override
    public HotSearch createFromParcel(Parcel source) {
      return new HotSearch(source);
    }

    @Override
    public HotSearch[] newArray(int size) {
      return new HotSearch[size];
    }
  };
}
