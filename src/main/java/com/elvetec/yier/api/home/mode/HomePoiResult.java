/*
 * Carries the poi section of the home screen: carousels, pois, ads and recommended pois, each a
 * list that Gson fills from the matching JSON key. The four lists go into a Parcel with
 * writeTypedList and come back through each element type's CREATOR in the same order.
 */
package com.elvetec.yier.api.home.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.Carousel;
import com.elvetec.yier.api.poi.mode.AlbumsPoi;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description:home poi .
 */
public class HomePoiResult implements Parcelable {

  /**
   * carousels : banners
   * pois : pois
   * ads : adses
   */

  @SerializedName("carousels")
  public List<Carousel> carousels;
  @SerializedName("pois")
  public List<AlbumsPoi> pois;
  @SerializedName("ads")
  public List<HomeAds> ads;
  @SerializedName("recommendedPois") public List<AlbumsPoi> recommendedPois;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.carousels);
    dest.writeTypedList(this.pois);
    dest.writeTypedList(this.ads);
    dest.writeTypedList(this.recommendedPois);
  }

  public HomePoiResult() {
  }

  /**
   * A list written as null is read back as null, not as an empty list, so callers still need a
   * null check after a round trip.
   */
  protected HomePoiResult(Parcel in) {
    this.carousels = in.createTypedArrayList(Carousel.CREATOR);
    this.pois = in.createTypedArrayList(AlbumsPoi.CREATOR);
    this.ads = in.createTypedArrayList(HomeAds.CREATOR);
    this.recommendedPois = in.createTypedArrayList(AlbumsPoi.CREATOR);
  }

  public static final Parcelable.Creator<HomePoiResult> CREATOR = new Parcelable.Creator<HomePoiResult>() {
    @Override
    public HomePoiResult createFromParcel(Parcel source) {
      return new HomePoiResult(source);
    }

    @Override
    public HomePoiResult[] newArray(int size) {
      return new HomePoiResult[size];
    }
  };
}
