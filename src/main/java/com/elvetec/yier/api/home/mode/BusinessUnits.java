/*
 * Groups the per-category content returned for business units, with one Category per JSON key such
 * as cafe or art. Each Category carries an image, a list of product catalogs and a tag. Gson fills
 * the fields from JSON, and the Parcelable code writes and reads the seven categories in one fixed
 * order so the object can travel inside a Parcel.
 */
package com.elvetec.yier.api.home.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.poi.mode.ShopBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusinessUnits implements Parcelable {

  @SerializedName("cafe")
  private Category cafe;

  @SerializedName("art")
  private Category art;

  @SerializedName("house")
  private Category house;

  @SerializedName("book")
  private Category book;

  @SerializedName("fashion")
  private Category fashion;

  @SerializedName("home")
  public Category home;

  public Category misc;

  public BusinessUnits() {
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * writeParcelable records each value's class name and writes a marker for null, so an absent
   * category is read back as null.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.cafe, flags);
    dest.writeParcelable(this.art, flags);
    dest.writeParcelable(this.house, flags);
    dest.writeParcelable(this.book, flags);
    dest.writeParcelable(this.fashion, flags);
    dest.writeParcelable(this.home, flags);
    dest.writeParcelable(this.misc, flags);
  }

  /**
   * Must read in the same order writeToParcel writes. The Category class loader lets
   * readParcelable find the class.
   */
  protected BusinessUnits(Parcel in) {
    this.cafe = in.readParcelable(Category.class.getClassLoader());
    this.art = in.readParcelable(Category.class.getClassLoader());
    this.house = in.readParcelable(Category.class.getClassLoader());
    this.book = in.readParcelable(Category.class.getClassLoader());
    this.fashion = in.readParcelable(Category.class.getClassLoader());
    this.home = in.readParcelable(Category.class.getClassLoader());
    this.misc = in.readParcelable(Category.class.getClassLoader());
  }

  public static final Parcelable.Creator<BusinessUnits> CREATOR =
      new Parcelable.Creator<BusinessUnits>() {
        @Override public BusinessUnits createFromParcel(Parcel source) {
          return new BusinessUnits(source);
        }

        @Override public BusinessUnits[] newArray(int size) {
          return new BusinessUnits[size];
        }
      };

  public static class Category implements Parcelable {

    @SerializedName("image") private String image;

    /**
     * Written with writeTypedList and read back with the CategoriesBean CREATOR, so a null list is
     * still null after a Parcel round trip.
     */
    @SerializedName("productCatalogs") public List<ShopBean.CategoriesBean> productCatalogs;

    public String tag;

    public Category() {
    }

    @Override public int describeContents() {
      return 0;
    }

    /**
     * The order image, productCatalogs, tag must match the Parcel constructor below.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.image);
      dest.writeTypedList(productCatalogs);
      dest.writeString(this.tag);
    }

    protected Category(Parcel in) {
      this.image = in.readString();
      this.productCatalogs = in.createTypedArrayList(ShopBean.CategoriesBean.CREATOR);
      this.tag = in.readString();
    }

    public static final Parcelable.Creator<Category> CREATOR =
        new Parcelable.Creator<Category>() {
          @Override public Category createFromParcel(Parcel source) {
            return new Category(source);
          }

          @Override public Category[] newArray(int size) {
            return new Category[size];
          }
        };
  }
}
