/*
 * Shop record that Gson parses and that is passed between Android components as a Parcelable,
 * holding lists of product-model objects next to its nested categories. Product and category lists
 * go through typed-list calls using each element type's CREATOR, while the Integer poiIds go
 * through the generic list calls. The nested CategoriesBean also implements Selectable, so each
 * category carries a selected flag that is parceled too. Write and read order must match field by
 * field.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.view.recycler.selection.Selectable;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShopBean implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("hotCategories")
    public String hotCategories;
    @SerializedName("showcase")
    public List<Prodcut> showcase;
    @SerializedName("categories")
    public List<CategoriesBean> categories;
    @SerializedName("poiIds")
    public List<Integer> poiIds;
    public List<Prodcut.SkusBean> skus;

    @SerializedName("name")
    public String name;
    @SerializedName("logoImage")
    public String logoImage;
    public String message;

    @SerializedName("onsaleCount")
    private int onsaleCount;

    public final int getId() {
        return id;
    }

    public ShopBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.hotCategories);
        dest.writeTypedList(this.showcase);
        dest.writeTypedList(this.categories);
        dest.writeString(this.name);
        dest.writeString(this.logoImage);
        // writeList tags each element with its type, unlike the typed lists around it, and that is
        // why the read side needs a class loader.
        dest.writeList(this.poiIds);
        dest.writeTypedList(this.skus);
        dest.writeString(this.message);
        dest.writeInt(this.onsaleCount);
    }

    /**
     * Reads in the order writeToParcel writes: id, hotCategories, showcase, categories, name,
     * logoImage, poiIds, skus, message, onsaleCount.
     */
    protected ShopBean(Parcel in) {
        this.id = in.readInt();
        this.hotCategories = in.readString();
        this.showcase = in.createTypedArrayList(Prodcut.CREATOR);
        this.categories = in.createTypedArrayList(CategoriesBean.CREATOR);
        this.name = in.readString();
        this.logoImage = in.readString();
        // readList adds into an existing list, so an empty ArrayList is created first; as a result
        // poiIds is never null after unparceling.
        this.poiIds = new ArrayList<Integer>();
        in.readList(this.poiIds, Integer.class.getClassLoader());
        this.skus = in.createTypedArrayList(Prodcut.SkusBean.CREATOR);
        this.message = in.readString();
        this.onsaleCount = in.readInt();
    }

    public static final Creator<ShopBean> CREATOR = new Creator<ShopBean>() {
        @Override
        public ShopBean createFromParcel(Parcel source) {return new ShopBean(source);}

        @Override
        public ShopBean[] newArray(int size) {return new ShopBean[size];}
    };

    public static class CategoriesBean implements Parcelable, Selectable {
        @SerializedName("id")
        public int id;
        public boolean selected;
        @SerializedName("name")
        public String name;
        @SerializedName("iconImage")
        public String iconImage;
        @SerializedName("bu")
        private String bu;
        @SerializedName("badge")
        public String badge;

        public final int getId() {
            return id;
        }

        /**
         * Sets id to -1 instead of 0, so a reset category can be told apart from a new bean whose
         * id is still the default 0.
         */
        public final void resetId() {
            id = -1;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getIconImage() {
            return iconImage;
        }

        public final void setIconImage(String iconImage) {
            this.iconImage = iconImage;
        }

        public CategoriesBean() {
        }

        @Override
        public final boolean isSelected() {
            return selected;
        }

        @Override
        public final void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.iconImage);
            dest.writeString(this.bu);
            dest.writeString(this.badge);
            // selected is written last as a byte, after the four strings, and read back last; any
            // nonzero byte means true.
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        protected CategoriesBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.iconImage = in.readString();
            this.bu = in.readString();
            this.badge = in.readString();
            this.selected = in.readByte() != 0;
        }

        public static final Creator<CategoriesBean> CREATOR = new Creator<CategoriesBean>() {
            @Override
            public CategoriesBean createFromParcel(Parcel source) {return new CategoriesBean(source);}

            @Override
            public CategoriesBean[] newArray(int size) {return new CategoriesBean[size];}
        };
    }
}
