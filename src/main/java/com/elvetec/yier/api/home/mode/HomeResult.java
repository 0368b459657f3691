/*
 * Models the combined home payload: carousels, pois, topics, product topics, products and ads. A
 * nested ProductTopicsBean holds the slimmer product-topic entries. Gson fills the lists from
 * JSON, and the Parcelable code writes and reads all six in one fixed order.
 */
package com.elvetec.yier.api.home.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.Carousel;
import com.elvetec.yier.api.poi.mode.AlbumsPoi;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.api.topic.mode.Topic;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description:home result .
 */
public class HomeResult implements Parcelable {

  @SerializedName("carousels")
  private List<Carousel> carousels;
  @SerializedName("pois")
  private List<AlbumsPoi> pois;
  @SerializedName("topics")
  private List<Topic> topics;
  @SerializedName("productTopics")
  private List<ProductTopicsBean> productTopics;
  @SerializedName("products")
  private List<Prodcut> products;
  @SerializedName("ads")
  public List<HomeAds> ads;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.carousels);
    dest.writeTypedList(this.pois);
    dest.writeTypedList(this.topics);
    dest.writeTypedList(this.productTopics);
    dest.writeTypedList(this.products);
    dest.writeTypedList(this.ads);
  }

  public HomeResult() {
  }

  /**
   * A list written as null is read back as null, and an empty list is read back empty.
   */
  protected HomeResult(Parcel in) {
    this.carousels = in.createTypedArrayList(Carousel.CREATOR);
    this.pois = in.createTypedArrayList(AlbumsPoi.CREATOR);
    this.topics = in.createTypedArrayList(Topic.CREATOR);
    this.productTopics = in.createTypedArrayList(ProductTopicsBean.CREATOR);
    this.products = in.createTypedArrayList(Prodcut.CREATOR);
    this.ads = in.createTypedArrayList(HomeAds.CREATOR);
  }

  public static final Parcelable.Creator<HomeResult> CREATOR = new Parcelable.Creator<HomeResult>() {
    @Override
    public HomeResult createFromParcel(Parcel source) {
      return new HomeResult(source);
    }

    @Override
    public HomeResult[] newArray(int size) {
      return new HomeResult[size];
    }
  };

  /**
   * A lightweight product-topic entry, also used by HomeInfo.Item for its productTopic and
   * productTopics fields. It is written as an int id followed by two strings.
   */
  public static class ProductTopicsBean implements Parcelable {

    @SerializedName("id") public int id;
    @SerializedName("titleImage") private String titleImage;
    @SerializedName("recommendedReason") private String recommendedReason;

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.id);
      dest.writeString(this.titleImage);
      dest.writeString(this.recommendedReason);
    }

    public ProductTopicsBean() {
    }

    /**
     * Reads id, titleImage and recommendedReason in the order writeToParcel writes them;
     * reordering either side would put the strings in the wrong fields.
     */
    protected ProductTopicsBean(Parcel in) {
      this.id = in.readInt();
      this.titleImage = in.readString();
      this.recommendedReason = in.readString();
    }

    public static final Parcelable.Creator<ProductTopicsBean> CREATOR = new Parcelable.Creator<ProductTopicsBean>() {
      @Override
      public ProductTopicsBean createFromParcel(Parcel source) {
        return new ProductTopicsBean(source);
      }

      @Override
      public ProductTopicsBean[] newArray(int size) {
        return new ProductTopicsBean[size];
      }
    };
  }
}
