/*
 * One row of a detail list. Its type field decides which of the many optional fields a row uses;
 * the other fields stay null, 0 or false. The convenience constructors fix type at 35 for a
 * DetailPoi, 30 for name/address/phone/time, and 32 for name/id. The int constructor takes any
 * type. The whole object crosses a Parcel field by field, and writeToParcel and the Parcel
 * constructor must keep exactly the same order and write/read method for each field.
 */
package com.elvetec.yier.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.poi.mode.ContentBean;
import com.elvetec.yier.api.poi.mode.DetailPoi;
import com.elvetec.yier.api.poi.mode.OtherSay;
import com.elvetec.yier.api.poi.mode.PanoBean;
import com.elvetec.yier.api.poi.mode.ShopBean;
import com.elvetec.yier.api.product.mode.Prodcut;
import com.elvetec.yier.api.topic.mode.Topic;
import com.elvetec.yier.api.usercenter.mode.Comment;

import java.util.HashMap;
import java.util.List;

/**
 * detail item
 *
 */

public class DetailItem implements Parcelable {
    public List<Comment> comments;
    public OtherSay.OtherSayBean otherSay;
    public ShopBean shop;
    /**
     * Private with no setter in this class, so it is only carried unchanged through the Parcel.
     */
    private int pos;
    public Prodcut product;
    public DetailPoi poi;
    public PanoBean pano;
    public String description;
    public String text;
    public String id;
    public Comment comment;
    public String time;
    public String phone;
    public String address;
    public String name;
    public String extra;
    public int count;
    public Topic topic;
    public int type;
    public String subtitle;
    public boolean checked;
    public ContentBean content;
    /**
     * Sent with writeSerializable, so the whole map goes through Java serialization and comes back
     * as a HashMap by cast.
     */
    public HashMap<String, String> extras;
    public int rating;
    public String title;

    public final String getId() {
        return id;
    }

    /**
     * Only poi and type are set; the other fields keep their defaults.
     */
    public DetailItem(DetailPoi poi) {
        this.poi = poi;
        this.type = 35;
    }

    /**
     * Sets the four contact-style fields and type 30; id, poi and the rest stay null.
     */
    public DetailItem(String name, String address, String phone, String time) {
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.time = time;
        this.type = 30;
    }

    /**
     * Sets name and id with type 32.
     */
    public DetailItem(String name, String id) {
        this.name = name;
        this.id = id;
        this.type = 32;
    }

    /**
     * Leaves every field except type at its default, for rows whose content the caller fills in
     * later through the public fields.
     */
    public DetailItem(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order and method here must match the Parcel constructor line for line; for example,
        // swapping the name and address writes would swap those values after unparcelling without
        // any error.
        dest.writeString(this.subtitle);
        dest.writeInt(this.type);
        // A boolean is stored as one byte, 1 for true and 0 for false, and read back as "not
        // zero".
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.count);
        dest.writeString(this.extra);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.time);
        dest.writeString(this.id);
        dest.writeString(this.text);
        dest.writeString(this.description);
        dest.writeParcelable(this.pano, flags);
        dest.writeParcelable(this.poi, flags);
        dest.writeParcelable(this.product, flags);
        dest.writeInt(this.pos);
        dest.writeParcelable(this.shop, flags);
        dest.writeParcelable(this.topic, flags);
        dest.writeParcelable(this.content, flags);
        dest.writeSerializable(this.extras);
        dest.writeParcelable(this.comment, flags);
        dest.writeInt(this.rating);
        dest.writeParcelable(this.otherSay, flags);
        dest.writeString(this.title);
        // writeList records each element's class, so readArrayList needs a class loader that can
        // find Comment.
        dest.writeList(this.comments);
    }

    protected DetailItem(Parcel in) {
        this.subtitle = in.readString();
        this.type = in.readInt();
        this.checked = in.readByte() != 0;
        this.count = in.readInt();
        this.extra = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.time = in.readString();
        this.id = in.readString();
        this.text = in.readString();
        this.description = in.readString();
        this.pano = in.readParcelable(PanoBean.class.getClassLoader());
        this.poi = in.readParcelable(DetailPoi.class.getClassLoader());
        this.product = in.readParcelable(Prodcut.class.getClassLoader());
        this.pos = in.readInt();
        this.shop = in.readParcelable(ShopBean.class.getClassLoader());
        this.topic = in.readParcelable(Topic.class.getClassLoader());
        this.content = in.readParcelable(ContentBean.class.getClassLoader());
        // Unchecked cast; it holds only because writeToParcel always writes a HashMap<String,
        // String> in this slot.
        this.extras = (HashMap<String, String>) in.readSerializable();
        this.comment = in.readParcelable(Comment.class.getClassLoader());
        this.rating = in.readInt();
        this.otherSay = in.readParcelable(OtherSay.OtherSayBean.class.getClassLoader());
        this.title = in.readString();
        // Comment's class loader lets Parcel resolve each list element's CREATOR.
        this.comments = in.readArrayList(Comment.class.getClassLoader());
    }

    /**
     * Android finds this field by name to unparcel DetailItem, so it must stay public static and
     * named CREATOR.
     */
    public static final Creator<DetailItem> CREATOR = new Creator<DetailItem>() {
        @Override
        public DetailItem createFromParcel(Parcel source) {
            return new DetailItem(source);
        }

        @Override
        public DetailItem[] newArray(int size) {
            return new DetailItem[size];
        }
    };
}
