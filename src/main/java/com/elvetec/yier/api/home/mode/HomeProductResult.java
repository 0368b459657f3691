/*
 * Holds the product section of the home screen: product topics, catalogs, brands, recommended
 * products, products and carousels, each mapped by Gson from its JSON key. writeToParcel and the
 * Parcel constructor move the six lists in one fixed order.
 */
package com.elvetec.yier.api.home.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.Carousel;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.api.topic.mode.Topic;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description:home product .
 */
public class HomeProductResult implements Parcelable {

  /**
   * productTopics : topics
   * productCatalogs : categories
   * brands : brands
   * products : products
   * carousels : banners
   */

  @SerializedName("productTopics")
  public List<Topic> productTopics;
  /**
   * The JSON key productCatalogs is stored as ShopBean.CategoriesBean entries, the same element
   * type BusinessUnits.Category uses for its catalogs.
   */
  @SerializedName("productCatalogs")
  public List<ShopBean.CategoriesBean> productCatalogs;
  @SerializedName("brands")
  public List<Prodcut.BrandBean> brands;
  /**
   * Shares the Prodcut element type and CREATOR with products, so the two lists are told apart
   * only by their position in the Parcel. recommendedProducts must stay before products on both
   * sides.
   */
  @SerializedName("recommendedProducts") public List<Prodcut> recommendedProducts;
  @SerializedName("products")
  public List<Prodcut> products;
  @SerializedName("carousels")
  public List<Carousel> carousels;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.productTopics);
    dest.writeTypedList(this.productCatalogs);
    dest.writeTypedList(this.brands);
    dest.writeTypedList(this.recommendedProducts);
    dest.writeTypedList(this.products);
    dest.writeTypedList(this.carousels);
  }

  public HomeProductResult() {
  }

  protected HomeProductResult(Parcel in) {
    // productTopics is typed as Topic here, while HomeResult uses ProductTopicsBean for the same
    // JSON key, so the two classes' Parcel layouts differ.
    this.productTopics = in.createTypedArrayList(Topic.CREATOR);
    this.productCatalogs = in.createTypedArrayList(ShopBean.CategoriesBean.CREATOR);
    this.brands = in.createTypedArrayList(Prodcut.BrandBean.CREATOR);
    this.recommendedProducts = in.createTypedArrayList(Prodcut.CREATOR);
    this.products = in.createTypedArrayList(Prodcut.CREATOR);
    this.carousels = in.createTypedArrayList(Carousel.CREATOR);
  }

  public static final Parcelable.Creator<HomeProductResult> CREATOR = new Parcelable.Creator<HomeProductResult>() {
    @Override
    public HomeProductResult createFromParcel(Parcel source) {
      return new HomeProductResult(source);
    }

    @Override
    public HomeProductResult[] newArray(int size) {
      return new HomeProductResult[size];
    }
  };
}
