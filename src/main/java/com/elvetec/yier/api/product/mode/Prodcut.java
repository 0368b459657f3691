/*
 * Models a product as the product endpoints return it, together with nested SKU, option and brand
 * classes. Gson fills the public fields from JSON by their @SerializedName keys, and the client
 * keeps some state of its own, such as selectedSku and the selection flags on each SKU. SkusBean
 * and OptionsBean also carry LiteOrm annotations so they can be stored in the SkuInfo and
 * OptionsInfo tables. Every class here is Parcelable: writeToParcel and the Parcel constructor
 * walk the fields in one shared order, and any added field must follow that order on both sides.
 */
package com.elvetec.yier.api.product.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.home.mode.BusinessUnits;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.google.gson.annotations.SerializedName;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import com.elvetec.yier.view.recycler.selection.Selectable;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品
 */
public class Prodcut implements Parcelable{

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("coverImage")
    public String coverImage;
    @SerializedName("composition")
    public String composition;
    @SerializedName("price")
    public String price;
    @SerializedName("brand")
    public BrandBean brand;
    @SerializedName("shop")
    public ShopBean shop;
    @SerializedName("brief")
    public String brief;
    @SerializedName("isInWishes")
    public boolean inWishes;
    @SerializedName("recommendedReason")
    public String recommendedReason;
    @SerializedName("images")
    public List<String> images;
    @SerializedName("availableOptions")
    public List<AvailableOptionsBean> availableOptions;
    @SerializedName("specifications")
    public List<OptionsBean> specifications;
    @SerializedName("services")
    public List<String> services;
    @SerializedName("skus")
    public List<SkusBean> skus;
    @SerializedName("names")
    public List<String> names;
    @SerializedName("tags")
    public List<String> tags;
    public BusinessUnits.Category category;
    @SerializedName("promotion")
    public Promotion promotion;
    @SerializedName("status")
    public String status;
    /**
     * Client-side state: Gson fills it only from a key named exactly like the field, and otherwise
     * it stays false.
     */
    public boolean available;
    /**
     * Holds the SKU set through setSelectedSku; it is written to the parcel, so it survives
     * passing the product to another component.
     */
    public SkusBean selectedSku;

    public final String getBrief() {
        return brief;
    }

    public final void setSelectedSku(SkusBean sku) {
        selectedSku = sku;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getCoverImage() {
        return coverImage;
    }

    public final ShopBean getShop() {
        return shop;
    }

    public final List<SkusBean> getSkus() {
        return skus;
    }

    public Prodcut() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format: the Parcel constructor reads the same 22 fields in the
     * same sequence, and a single mismatch shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.coverImage);
        dest.writeString(this.composition);
        dest.writeString(this.price);
        // writeParcelable stores the class name before the object, so null values are allowed and
        // the reader needs a class loader to find the class.
        dest.writeParcelable(this.brand, flags);
        dest.writeParcelable(this.shop, flags);
        dest.writeString(this.brief);
        dest.writeByte(inWishes ? (byte) 1 : (byte) 0);
        dest.writeString(this.recommendedReason);
        dest.writeStringList(this.images);
        // Typed lists write only the contents of their elements, so the reading side must supply
        // the matching CREATOR; a null list reads back as null.
        dest.writeTypedList(this.availableOptions);
        dest.writeTypedList(this.specifications);
        dest.writeStringList(this.services);
        dest.writeTypedList(this.skus);
        dest.writeStringList(this.names);
        dest.writeStringList(this.tags);
        dest.writeParcelable(this.category, flags);
        dest.writeParcelable(this.promotion, flags);
        dest.writeString(this.status);
        // selectedSku comes before available here and in the constructor, and both sides must stay
        // in step.
        dest.writeParcelable(this.selectedSku, flags);
        dest.writeByte(available ? (byte) 1 : (byte) 0);
    }

    protected Prodcut(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.coverImage = in.readString();
        this.composition = in.readString();
        this.price = in.readString();
        this.brand = in.readParcelable(BrandBean.class.getClassLoader());
        this.shop = in.readParcelable(ShopBean.class.getClassLoader());
        this.brief = in.readString();
        this.inWishes = in.readByte() != 0;
        this.recommendedReason = in.readString();
        this.images = in.createStringArrayList();
        this.availableOptions = in.createTypedArrayList(AvailableOptionsBean.CREATOR);
        this.specifications = in.createTypedArrayList(OptionsBean.CREATOR);
        this.services = in.createStringArrayList();
        this.skus = in.createTypedArrayList(SkusBean.CREATOR);
        this.names = in.createStringArrayList();
        this.tags = in.createStringArrayList();
        this.category = in.readParcelable(BusinessUnits.Category.class.getClassLoader());
        this.promotion = in.readParcelable(Promotion.class.getClassLoader());
        this.status = in.readString();
        this.selectedSku = in.readParcelable(SkusBean.class.getClassLoader());
        this.available = in.readByte() != 0;
    }

    /**
     * This is Android's entry point for rebuilding a product from a Parcel; Products also passes
     * it to createTypedArrayList for its list.
     */
    public static final Parcelable.Creator<Prodcut> CREATOR = new Parcelable.Creator<Prodcut>() {
        public final Prodcut createFromParcel(Parcel source) {
            return new Prodcut(source);
        }

        public final Prodcut[] newArray(int size) {
            return new Prodcut[size];
        }
    };

    @Table("SkuInfo")
    public static class SkusBean implements Parcelable, Selectable {

        @SerializedName("product")
        @Ignore
        public Prodcut product;

        @SerializedName("id")
        @Column("id")
        @PrimaryKey(AssignType.BY_MYSELF)
        @Unique
        public int id;
        @SerializedName("name")
        @Column("name")
        public String name;
        @SerializedName("coverImage")
        @Column("coverImage")
        public String coverImage;
        @SerializedName("price")
        @Column("price")
        public String price;
        @SerializedName("stock")
        @Column("stock")
        public int stock;
        @SerializedName("options")
        @Ignore()
        public ArrayList<OptionsBean> options;
        /**
         * These fields have no annotations, so Gson maps them only from keys with these exact
         * names; both are parceled.
         */
        public String attribute1;
        public String attribute2;
        /**
         * The active promotion's id and this SKU's price in it, set by the order confirm screen.
         */
        @Ignore()
        public String promotionId;
        @Ignore()
        public String promotionPrice;

        /**
         * Stored as a column, so a SkuInfo row can name its product even though the product object
         * itself is not saved.
         */
        @SerializedName("productId")
        @Column("productId")
        public int productId;

        @SerializedName("count")
        @Column("count")
        public int count;

        public final int getCount(){return count;}
        public final void setCount(int count){this.count = count;}

        public final int getId() {
            return id;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final String getCoverImage() {
            return coverImage;
        }

        public final String getPrice(){return price;}

        public final int getStock(){return stock;}

        public final List<OptionsBean> getOptions() {
            return options;
        }

        /**
         * Excluded from the database but parceled, so its value survives passing the SKU between
         * components.
         */
        @Ignore()
        public boolean isOk;

        @SerializedName("promotion")
        @Ignore()
        public Promotion promotion;

        /**
         * Backs isSelected and setSelected; Gson reads and writes it under the key isSelect, and
         * it is parceled.
         */
        @SerializedName("isSelect")
        public boolean selected;

        @Override
        public final boolean isSelected() {
            return selected;
        }

        @Override
        public final void setSelected(boolean b) {
            selected = b;
        }

        /**
         * Stored in the table but has no JSON key; Gson fills it only from a key named createAt,
         * and otherwise it stays 0.
         */
        @Column("createAt")
        public long createAt;

        /**
         * Starts true from the initializer when a SKU is built with the no-arg constructor, which
         * Gson uses; the Parcel constructor overwrites it with the stored byte.
         */
        public boolean defaultSelected = true;

        public SkusBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 15 fields, and the Parcel constructor must read them in the identical order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.coverImage);
            dest.writeString(this.price);
            dest.writeInt(this.stock);
            dest.writeTypedList(this.options);
            dest.writeString(this.attribute1);
            dest.writeString(this.attribute2);
            dest.writeInt(this.productId);
            dest.writeInt(this.count);
            dest.writeByte(isOk ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.promotion, flags);
            dest.writeByte(selected ? (byte) 1 : (byte) 0);
            dest.writeLong(this.createAt);
            dest.writeByte(defaultSelected ? (byte) 1 : (byte) 0);
        }

        protected SkusBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.coverImage = in.readString();
            this.price = in.readString();
            this.stock = in.readInt();
            // options is declared as an ArrayList, and createTypedArrayList returns one, so no
            // cast is needed.
            this.options = in.createTypedArrayList(OptionsBean.CREATOR);
            this.attribute1 = in.readString();
            this.attribute2 = in.readString();
            this.productId = in.readInt();
            this.count = in.readInt();
            this.isOk = in.readByte() != 0;
            this.promotion = in.readParcelable(Promotion.class.getClassLoader());
            this.selected = in.readByte() != 0;
            this.createAt = in.readLong();
            this.defaultSelected = in.readByte() != 0;
        }

        public static final Parcelable.Creator<SkusBean> CREATOR = new Parcelable.Creator<SkusBean>() {
            public final SkusBean createFromParcel(Parcel source) {
                return new SkusBean(source);
            }

            public final SkusBean[] newArray(int size) {
                return new SkusBean[size];
            }
        };
    }

    /**
     * Holds an option name and value pair. In the OptionsInfo table LiteOrm assigns the private id
     * by auto-increment, and that id is neither parceled nor exposed.
     */
    @Table("OptionsInfo")
    public static class OptionsBean implements Parcelable {

        @SerializedName("name")
        @Column("name")
        public String name;
        @SerializedName("value")
        @Column("value")
        public String value;

        /**
         * 数据库使用
         */
        @PrimaryKey(AssignType.AUTO_INCREMENT)
        private long id;

        public final String getValue(){return value;}

        public OptionsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Only name and value are parceled; the database id is left out, so an option rebuilt from
         * a Parcel has id 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.value);
        }

        protected OptionsBean(Parcel in) {
            this.name = in.readString();
            this.value = in.readString();
        }

        public static final Parcelable.Creator<OptionsBean> CREATOR = new Parcelable.Creator<OptionsBean>() {
            public final OptionsBean createFromParcel(Parcel source) {
                return new OptionsBean(source);
            }

            public final OptionsBean[] newArray(int size) {
                return new OptionsBean[size];
            }
        };
    }

    /**
     * A brand as it appears inside a product and in the brand endpoints; pinyin and letter come
     * from the JSON as strings.
     */
    public static class BrandBean implements Parcelable {

        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("logoImage")
        public String logoImage;

        @SerializedName("text")
        public String text;

        @SerializedName("image")
        public String image;

        @SerializedName("pinyin")
        public String pinyin;

        public final int getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final String getLogoImage() {
            return logoImage;
        }

        public final String getText() {
            return text;
        }

        public BrandBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * letter is declared last in the class but is still written seventh, after pinyin, which
         * matches the read order below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.logoImage);
            dest.writeString(this.text);
            dest.writeString(this.image);
            dest.writeString(this.pinyin);
            dest.writeString(this.letter);
        }

        protected BrandBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.logoImage = in.readString();
            this.text = in.readString();
            this.image = in.readString();
            this.pinyin = in.readString();
            this.letter = in.readString();
        }

        public static final Parcelable.Creator<BrandBean> CREATOR = new Parcelable.Creator<BrandBean>() {
            public final BrandBean createFromParcel(Parcel source) {
                return new BrandBean(source);
            }

            public final BrandBean[] newArray(int size) {
                return new BrandBean[size];
            }
        };

        @SerializedName("letter")
        public String letter;
    }
}
