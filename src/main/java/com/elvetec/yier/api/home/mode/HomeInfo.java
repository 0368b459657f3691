/*
 * Models a paged home feed as a list of Item rows plus a PageBean for paging. Each Item carries an
 * int type code and many optional payload fields, such as a topic, a product, carousels, weather
 * or a poi. Fields it does not set keep their defaults: null, false or 0. The fields have no
 * @SerializedName, so any Gson mapping uses their Java names. The Parcelable code lets a whole
 * feed be written to and rebuilt from a Parcel.
 */
package com.elvetec.yier.api.home.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.Carousel;
import com.elvetec.yier.api.PageBean;
import com.elvetec.yier.api.poi.mode.AlbumsPoi;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.api.topic.mode.Author;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.api.usercenter.mode.Weather;

import java.util.List;

/**
 * description:homeinfo
 */
public class HomeInfo implements Parcelable {

  /**
   * Written with writeTypedList and rebuilt with Item.CREATOR, so a null list is still null after
   * a Parcel round trip.
   */
  private List<Item> items;
  private PageBean page;

  public HomeInfo() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.items);
    dest.writeParcelable(this.page, flags);
  }

  protected HomeInfo(Parcel in) {
    this.items = in.createTypedArrayList(Item.CREATOR);
    this.page = in.readParcelable(PageBean.class.getClassLoader());
  }

  public static final Parcelable.Creator<HomeInfo> CREATOR =
      new Parcelable.Creator<HomeInfo>() {
        @Override public HomeInfo createFromParcel(Parcel source) {
          return new HomeInfo(source);
        }

        @Override public HomeInfo[] newArray(int size) {
          return new HomeInfo[size];
        }
      };

  /**
   * One feed row. type is a code set by whoever builds the row, and every other field is optional.
   */
  public static class Item implements Parcelable {

    public int type;
    public boolean selected;
    public boolean highlighted;
    public boolean pinned;
    public Topic topic;
    public HomeResult.ProductTopicsBean productTopic;
    public List<HomeResult.ProductTopicsBean> productTopics;
    public Prodcut product;
    public List<Carousel> carousels;
    @Deprecated
    public BusinessUnits businessUnits;
    public Author author;
    public List<HomeAds> ads;
    public List<AlbumsPoi> pois;
    public List<Prodcut.BrandBean> brands;
    public List<String> tags;
    public List<Topic> topics;
    public Weather weather;
    public AlbumsPoi poi;
    public String summary;
    public String title;
    public String subtitle;
    public Carousel carousel;
    public List<Prodcut> products;
    public List<ShopBean.CategoriesBean> categories;
    public int index;
    public boolean visible;

    /**
     * rank is written last and read last. A new field must go at the same position in both
     * writeToParcel and the Parcel constructor, or every later read shifts.
     */
    public int rank;

    public Item(int type) {
      this.type = type;
    }

    /**
     * Both title-and-subtitle constructors assign the same fixed type code, so rows built this way
     * differ only in their text and, for the overload below, their index.
     */
    public Item(String title, String subtitle) {
      this.title = title;
      this.subtitle = subtitle;
      this.type = 1048583;
    }

    public Item(String title, String subtitle, int index) {
      this.title = title;
      this.subtitle = subtitle;
      this.index = index;
      this.type = 1048583;
    }

    @Override public int describeContents() {
      return 0;
    }

    /**
     * The write order is not the declaration order: selected, pinned and highlighted are
     * interleaved with the objects. The Parcel constructor therefore follows this sequence field
     * by field, not the field list above. Each boolean is written as one byte, 1 for true and 0
     * for false.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.type);
      dest.writeParcelable(this.topic, flags);
      dest.writeParcelable(this.productTopic, flags);
      dest.writeTypedList(this.productTopics);
      dest.writeParcelable(this.product, flags);
      dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
      dest.writeByte(this.pinned ? (byte) 1 : (byte) 0);
      dest.writeTypedList(this.carousels);
      dest.writeByte(this.highlighted ? (byte) 1 : (byte) 0);
      dest.writeParcelable(this.businessUnits, flags);
      dest.writeParcelable(this.author, flags);
      dest.writeTypedList(this.ads);
      dest.writeTypedList(this.pois);
      dest.writeTypedList(this.brands);
      dest.writeStringList(this.tags);
      dest.writeTypedList(this.topics);
      dest.writeParcelable(this.weather, flags);
      dest.writeParcelable(this.poi, flags);
      dest.writeString(this.summary);
      dest.writeString(this.title);
      dest.writeString(this.subtitle);
      dest.writeParcelable(this.carousel, flags);
      dest.writeTypedList(this.products);
      dest.writeTypedList(this.categories);
      dest.writeInt(this.index);
      dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
      dest.writeInt(this.rank);
    }

    /**
     * Reads each field in exactly the sequence writeToParcel wrote it. Class loaders are passed to
     * readParcelable so that nested types resolve.
     */
    protected Item(Parcel in) {
      this.type = in.readInt();
      this.topic = in.readParcelable(Topic.class.getClassLoader());
      this.productTopic =
          in.readParcelable(HomeResult.ProductTopicsBean.class.getClassLoader());
      this.productTopics = in.createTypedArrayList(HomeResult.ProductTopicsBean.CREATOR);
      this.product = in.readParcelable(Prodcut.class.getClassLoader());
      // Any nonzero byte reads as true, which matches the 1 or 0 written for selected.
      this.selected = in.readByte() != 0;
      this.pinned = in.readByte() != 0;
      this.carousels = in.createTypedArrayList(Carousel.CREATOR);
      this.highlighted = in.readByte() != 0;
      this.businessUnits = in.readParcelable(BusinessUnits.class.getClassLoader());
      this.author = in.readParcelable(Author.class.getClassLoader());
      this.ads = in.createTypedArrayList(HomeAds.CREATOR);
      this.pois = in.createTypedArrayList(AlbumsPoi.CREATOR);
      this.brands = in.createTypedArrayList(Prodcut.BrandBean.CREATOR);
      this.tags = in.createStringArrayList();
      this.topics = in.createTypedArrayList(Topic.CREATOR);
      this.weather = in.readParcelable(Weather.class.getClassLoader());
      this.poi = in.readParcelable(AlbumsPoi.class.getClassLoader());
      this.summary = in.readString();
      this.title = in.readString();
      this.subtitle = in.readString();
      this.carousel = in.readParcelable(Carousel.class.getClassLoader());
      this.products = in.createTypedArrayList(Prodcut.CREATOR);
      this.categories = in.createTypedArrayList(ShopBean.CategoriesBean.CREATOR);
      this.index = in.readInt();
      this.visible = in.readByte() != 0;
      this.rank = in.readInt();
    }

    public static final Parcelable.Creator<Item> CREATOR =
        new Parcelable.Creator<Item>() {
          @Override public Item createFromParcel(Parcel source) {
            return new Item(source);
          }

          @Override public Item[] newArray(int size) {
            return new Item[size];
          }
        };
  }
}
