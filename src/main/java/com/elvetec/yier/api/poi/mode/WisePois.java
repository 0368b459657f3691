/*
 * Holds a PageBean together with a list of AlbumsPoi entries, parsed by Gson and passed between
 * components as a Parcelable.
 */
package com.elvetec.yier.api.poi.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvetec.yier.api.PageBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WisePois implements Parcelable {
    @SerializedName("page")
    public PageBean page;
    @SerializedName("list")
    public List<AlbumsPoi> list;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The page goes first through writeParcelable, which records its class name so the
        // constructor can rebuild it with PageBean's class loader. The list follows as a typed
        // list, read back with AlbumsPoi.CREATOR.
        dest.writeParcelable(this.page, flags);
        dest.writeTypedList(this.list);
    }

    public WisePois() {
    }

    protected WisePois(Parcel in) {
        this.page = in.readParcelable(PageBean.class.getClassLoader());
        this.list = in.createTypedArrayList(AlbumsPoi.CREATOR);
    }

    public static final Creator<WisePois> CREATOR = new Creator<WisePois>() {
        @Override
        public WisePois createFromParcel(Parcel source) {return new WisePois(source);}

        @Override
        public WisePois[] newArray(int size) {return new WisePois[size];}
    };
}
